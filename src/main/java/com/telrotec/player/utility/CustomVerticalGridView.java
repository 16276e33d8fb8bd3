package com.telrotec.player.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list for TV remotes: D-pad Up on the first row is handed to a listener (the live screen
 * moves focus to its toolbar) instead of leaving the list at random.
 */
public class CustomVerticalGridView extends RecyclerView {
    public interface UpOnFirstItemListener {
        void onUpOnFirstItem();
    }

    public UpOnFirstItemListener upOnFirstItemListener;

    public CustomVerticalGridView(Context context) {
        super(context);
    }

    public CustomVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpOnFirstItemListener(UpOnFirstItemListener listener) {
        this.upOnFirstItemListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                && upOnFirstItemListener != null && getFocusedChild() != null
                && getChildAdapterPosition(getFocusedChild()) == 0) {
            upOnFirstItemListener.onUpOnFirstItem();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
