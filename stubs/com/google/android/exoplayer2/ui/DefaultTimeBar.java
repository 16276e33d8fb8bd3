// Stand-in for ExoPlayer (not served): a TimeBar view: draws the played and buffered parts, and scrubs by touch or by D-pad left/right.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.C;

import java.util.concurrent.CopyOnWriteArraySet;

public class DefaultTimeBar extends View implements TimeBar {
    private final CopyOnWriteArraySet<OnScrubListener> listeners = new CopyOnWriteArraySet<>();
    private final Paint played = new Paint();
    private final Paint buffered = new Paint();
    private final Paint unplayed = new Paint();
    private final Paint scrubber = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long position;
    private long bufferedPosition;
    private long duration = C.TIME_UNSET;
    private long keyTimeIncrement = C.TIME_UNSET;
    private boolean scrubbing;
    private long scrubPosition;

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        // XML attributes are not read in this stub, so the colours and sizes are fixed;
        // ExoPlayer's bar takes its colours, bar height and scrubber sizes from attrs.
        super(context, attrs);
        played.setColor(Color.WHITE);
        buffered.setColor(0xCCFFFFFF);
        unplayed.setColor(0x33FFFFFF);
        scrubber.setColor(Color.WHITE);
        setFocusable(true);
    }

    @Override
    public void addListener(OnScrubListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(OnScrubListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setKeyTimeIncrement(long time) {
        keyTimeIncrement = time;
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        invalidate();
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        if (scrubbing && duration == C.TIME_UNSET) stopScrubbing(true);
        invalidate();
    }

    private boolean seekable() {
        return isEnabled() && duration > 0;
    }

    private long positionAt(float x) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) return 0;
        float fraction = Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / width));
        return (long) (fraction * duration);
    }

    private void startScrubbing(long at) {
        scrubbing = true;
        scrubPosition = at;
        setPressed(true);
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        for (OnScrubListener l : listeners) l.onScrubStart(this, at);
    }

    private void moveScrubbing(long at) {
        scrubPosition = Math.max(0, Math.min(duration, at));
        invalidate();
        for (OnScrubListener l : listeners) l.onScrubMove(this, scrubPosition);
    }

    private void stopScrubbing(boolean canceled) {
        scrubbing = false;
        setPressed(false);
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
        invalidate();
        for (OnScrubListener l : listeners) l.onScrubStop(this, scrubPosition, canceled);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!seekable()) return false;
        switch (event.getAction()) {
            // Any touch-down starts a scrub here; ExoPlayer's bar starts one only for a touch
            // inside its seek area.
            case MotionEvent.ACTION_DOWN:
                startScrubbing(positionAt(event.getX()));
                moveScrubbing(positionAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrubbing) moveScrubbing(positionAt(event.getX()));
                return scrubbing;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrubbing) stopScrubbing(event.getAction() == MotionEvent.ACTION_CANCEL);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (seekable() && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            long step = keyTimeIncrement != C.TIME_UNSET ? keyTimeIncrement : Math.max(1, duration / 20);
            if (!scrubbing) startScrubbing(position);
            moveScrubbing(scrubPosition + (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -step : step));
            removeCallbacks(stopKeyScrub);
            postDelayed(stopKeyScrub, 1000);
            return true;
        }
        if (scrubbing && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            removeCallbacks(stopKeyScrub);
            stopScrubbing(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private final Runnable stopKeyScrub = () -> stopScrubbing(false);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height spec gets the full given height here; ExoPlayer caps it at the touch
        // target height, 26dp by default.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (26 * getResources().getDisplayMetrics().density) : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        float density = getResources().getDisplayMetrics().density;
        float barHeight = 4 * density;
        float top = (getHeight() - barHeight) / 2;
        canvas.drawRect(left, top, right, top + barHeight, unplayed);
        if (duration <= 0) return;
        long shown = scrubbing ? scrubPosition : position;
        float bufferedX = left + (right - left) * Math.min(1f, (float) bufferedPosition / duration);
        float playedX = left + (right - left) * Math.min(1f, (float) shown / duration);
        canvas.drawRect(left, top, bufferedX, top + barHeight, buffered);
        canvas.drawRect(left, top, playedX, top + barHeight, played);
        // A disabled bar still draws a 6dp scrubber in this stub; ExoPlayer draws no scrubber when
        // disabled.
        canvas.drawCircle(playedX, getHeight() / 2f, (scrubbing || isFocused() ? 8 : 6) * density, scrubber);
    }
}
