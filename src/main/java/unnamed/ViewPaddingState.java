package unnamed;

/** A view's relative padding, adjusted by an insets listener before it is applied. */
public class ViewPaddingState {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public ViewPaddingState(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
