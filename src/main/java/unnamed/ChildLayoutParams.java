package unnamed;

import android.view.ViewGroup;

/** Layout params of a list child, with margins. */
public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {
    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
