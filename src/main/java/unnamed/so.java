package unnamed;

/** The owner a qo built without a layout manager belongs to. */
public class so {
}
