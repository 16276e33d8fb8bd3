package com.telrotec.player.miscelleneious;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView whose size follows the parent's specs rather than the video's aspect ratio.
 */
public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // VideoView measures first, then its result is replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Take the parent's measure specs as the view's size
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
