package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Keeps touches on the player's bottom bar from reaching the player view behind it. */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;

    public TouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
