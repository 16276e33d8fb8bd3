package unnamed;

/** Fetch2 FetchLogger: whether logging is on (a) and its tag (b). */
public class Br {
    public boolean a;
    public String b;
}
