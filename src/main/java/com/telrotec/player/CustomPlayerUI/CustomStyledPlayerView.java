package com.telrotec.player.CustomPlayerUI;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.telrotec.player.CustomPlayerUI.dtpv.DoubleTapPlayerView;
import com.telrotec.player.R;

/**
 * The player's view: double-tap seek, a zoomable video surface and an on-screen message (seek
 * time, volume) shown through setCustomErrorMessage in exo_error_message.
 */
public class CustomStyledPlayerView extends DoubleTapPlayerView {
    public TextView messageText;
    public final Runnable hideMessageRunnable = () -> setCustomErrorMessage(null);

    public CustomStyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageText = findViewById(R.id.exo_error_message);
    }

    // Zoom of the video surface, used in RESIZE_MODE_ZOOM
    public void setScale(float scale) {
        View surface = getVideoSurfaceView();
        if (surface != null) {
            surface.setScaleX(scale);
            surface.setScaleY(scale);
        }
    }

    public void setHighlight(boolean highlight) {
        if (messageText != null) messageText.setBackgroundColor(highlight ? Color.argb(160, 255, 255, 255) : Color.argb(160, 0, 0, 0));
    }
}
