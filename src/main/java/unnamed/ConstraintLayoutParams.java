package unnamed;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/** ConstraintLayout.LayoutParams of a wrap-content view whose constraints the caller sets. */
public class ConstraintLayoutParams extends ConstraintLayout.LayoutParams {
    public ConstraintLayoutParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
