package unnamed;

/** Focus helper: g is the search bar view, f the rows container. */
public class B60 {
    public Object f;
    public Object g;
}
