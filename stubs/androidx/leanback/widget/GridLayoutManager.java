// Stand-in for androidx.leanback (not served): the layout manager of a leanback grid, laid out as a vertical grid of numRows columns.
package androidx.leanback.widget;

public final class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public GridLayoutManager() {
        super(null, 1);
    }

    /** Obfuscated setNumRows: the number of items across the grid. */
    public void z1(int numRows) {
        setSpanCount(numRows);
    }
}
