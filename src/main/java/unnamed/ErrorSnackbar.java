/*
 * Builds a snackbar-like bar by hand. make walks up from a view to the nearest FrameLayout
 * ancestor, setAction records an optional button, prepare builds the bar's views, and show
 * attaches them at the bottom. A static field tracks the bar on screen, so showing a new bar
 * removes the old one, and dismiss clears that field only if it still points at this bar. prepare
 * must run before show, because show adds the view that prepare creates.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A playback error bar at the bottom of the screen with an optional action ("Details"). It
 * stays until the action is used or the error bar of a new error replaces it.
 */
public class ErrorSnackbar {
    /**
     * Through this field at most one bar is shown at a time.
     */
    private static ErrorSnackbar shown;

    public final Context context;
    public final ViewGroup parent;
    public final CharSequence message;
    public CharSequence actionText;
    public View.OnClickListener actionListener;
    public LinearLayout view;

    public ErrorSnackbar(ViewGroup parent, CharSequence message) {
        this.parent = parent;
        this.context = parent.getContext();
        this.message = message;
    }

    /** duration is the Snackbar kind (0 = until dismissed). */
    public static ErrorSnackbar make(View view, int duration, CharSequence message) {
        View root = view;
        // Stops at the first FrameLayout or at the top of the hierarchy; if the top is not a
        // ViewGroup, the given view is cast and used as the parent.
        while (!(root instanceof FrameLayout) && root.getParent() instanceof View) {
            root = (View) root.getParent();
        }
        return new ErrorSnackbar(root instanceof ViewGroup ? (ViewGroup) root : (ViewGroup) view, message);
    }

    public ErrorSnackbar setAction(CharSequence text, View.OnClickListener listener) {
        this.actionText = text;
        this.actionListener = listener;
        return this;
    }

    public void prepare() {
        this.view = new LinearLayout(this.context);
        this.view.setOrientation(LinearLayout.HORIZONTAL);
        this.view.setBackgroundColor(0xEE323232);
        this.view.setGravity(Gravity.CENTER_VERTICAL);
        // 12dp converted to pixels by the screen density; a density of 2 gives 24 px.
        int pad = (int) (12 * this.context.getResources().getDisplayMetrics().density);
        this.view.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(this.context);
        text.setText(this.message);
        text.setTextColor(0xFFFFFFFF);
        // Width 0 with weight 1 lets the text take whatever space the action button leaves.
        this.view.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (this.actionText != null) {
            Button action = new Button(this.context);
            action.setText(this.actionText);
            action.setOnClickListener(v -> {
                // The bar is removed before the action runs.
                dismiss();
                this.actionListener.onClick(v);
            });
            this.view.addView(action);
        }
    }

    public void show() {
        if (shown != null) {
            shown.dismiss();
        }
        shown = this;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Only a FrameLayout parent takes the bottom gravity; any other parent gets its default
        // layout params.
        if (this.parent instanceof FrameLayout) {
            this.parent.addView(this.view, params);
        } else {
            this.parent.addView(this.view);
        }
    }

    public void dismiss() {
        if (this.view != null && this.view.getParent() != null) {
            ((ViewGroup) this.view.getParent()).removeView(this.view);
        }
        if (shown == this) {
            shown = null;
        }
    }
}
