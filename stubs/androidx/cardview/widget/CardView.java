// Stand-in for androidx.cardview (not served): a CardView is a FrameLayout with rounded corners and a background colour.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.telrotec.player.R;

/**
 * Rounds its corners by clipping the outline to radius and paints a GradientDrawable background;
 * unlike androidx CardView, it has no default theme card colour when cardBackgroundColor is
 * absent, and it reads only the all-sides contentPadding, as plain view padding.
 */
public class CardView extends FrameLayout {
    private float radius;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardView, defStyleAttr, 0);
        radius = a.getDimension(R.styleable.CardView_cardCornerRadius, 0f);
        if (a.hasValue(R.styleable.CardView_cardBackgroundColor)) {
            setCardBackgroundColor(a.getColor(R.styleable.CardView_cardBackgroundColor, 0));
        }
        setElevation(a.getDimension(R.styleable.CardView_cardElevation, getElevation()));
        if (a.hasValue(R.styleable.CardView_contentPadding)) {
            int pad = a.getDimensionPixelSize(R.styleable.CardView_contentPadding, 0);
            setPadding(pad, pad, pad, pad);
        }
        a.recycle();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        if (getBackground() instanceof GradientDrawable) ((GradientDrawable) getBackground()).setCornerRadius(radius);
        invalidateOutline();
    }

    public void setCardBackgroundColor(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(radius);
        setBackground(bg);
    }
}
