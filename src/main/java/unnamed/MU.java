package unnamed;

import android.view.ViewGroup;

/** Layout params of a list child, with margins. */
public class MU extends ViewGroup.MarginLayoutParams {
    public MU(int width, int height) {
        super(width, height);
    }
}
