package unnamed;

/** Item position info for animations: a is left, b is top. */
public class dJ {
    public int a;
    public int b;
}
