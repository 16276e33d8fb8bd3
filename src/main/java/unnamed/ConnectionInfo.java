package unnamed;

/** An update of a client's connection. */
public class ConnectionInfo {
}
