// Stand-in for ExoPlayer (not served): the subtitle layer of a player view; it keeps the caption style, text size and bottom padding it is given (no cues arrive without decoding).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;

public class SubtitleView extends FrameLayout {
    public static final float DEFAULT_TEXT_SIZE_FRACTION = 0.0533f;
    public static final float DEFAULT_BOTTOM_PADDING_FRACTION = 0.08f;

    private CaptionStyleCompat style = CaptionStyleCompat.DEFAULT;
    private float textSizeFraction = DEFAULT_TEXT_SIZE_FRACTION;
    private float bottomPaddingFraction = DEFAULT_BOTTOM_PADDING_FRACTION;
    private boolean applyEmbeddedStyles = true;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(CaptionStyleCompat style) {
        this.style = style;
    }

    /** The style the user chose in the system caption settings, or the default one. */
    public void setUserDefaultStyle() {
        CaptioningManager manager = (CaptioningManager) getContext().getSystemService(Context.CAPTIONING_SERVICE);
        setStyle(manager != null && manager.isEnabled() ? CaptionStyleCompat.createFromCaptionStyle(manager.getUserStyle()) : CaptionStyleCompat.DEFAULT);
    }

    public void setApplyEmbeddedStyles(boolean applyEmbeddedStyles) {
        this.applyEmbeddedStyles = applyEmbeddedStyles;
    }

    public void setFractionalTextSize(float fractionOfHeight) {
        textSizeFraction = fractionOfHeight;
    }

    public void setBottomPaddingFraction(float bottomPaddingFraction) {
        this.bottomPaddingFraction = bottomPaddingFraction;
    }
}
