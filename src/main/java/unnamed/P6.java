package unnamed;

/** Sparse key/value arrays: g is the size, c the sorted keys, f the values. */
public class P6 {
    public int g;
    public int[] c = new int[0];
    public Object[] f = new Object[0];
}
