// Stand-in for the RangeSeekBar widget (not served): a small working two-thumb range bar. It
// draws a grey track, the chosen range in the theme's accent colour and two white thumbs;
// dragging a thumb moves it within the range, and the left thumb never passes the right one.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private static final int NONE = -1;
    private static final int LEFT = 0;
    private static final int RIGHT = 1;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;

    private float min = 0f;
    private float max = 100f;
    private float leftValue = 0f;
    private float rightValue = 100f;
    private int draggedThumb = NONE;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go only to View, so none of the library widget's rsb_ attributes take effect:
     * unlike that widget, this stub takes its colours and sizes from fixed values and the theme,
     * and starts at a range of 0 to 100.
     */
    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = dp(10f);
        trackHeight = dp(4f);
        trackPaint.setColor(0xFFBDBDBD);
        rangePaint.setColor(accentColor(context));
        thumbPaint.setColor(Color.WHITE);
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(dp(1.5f));
        thumbBorderPaint.setColor(0xFF616161);
    }

    /** Sets the range; both thumbs are kept inside it. */
    public void setRange(float min, float max) {
        // A reversed or empty range is accepted here, with the bounds swapped if needed, whereas
        // the library's setRange throws IllegalArgumentException when max is not greater than min.
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
        setProgress(leftValue, rightValue);
    }

    /** Places both thumbs, clamped to the range, the left one not past the right one. */
    public void setProgress(float left, float right) {
        rightValue = clamp(Math.max(left, right), min, max);
        leftValue = clamp(Math.min(left, right), min, max);
        invalidate();
    }

    /** The left and right thumbs' states, in that order. */
    public SeekBarState[] getRangeSeekBarState() {
        SeekBarState left = new SeekBarState();
        left.value = leftValue;
        SeekBarState right = new SeekBarState();
        right.value = rightValue;
        return new SeekBarState[]{left, right};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) (2 * thumbRadius + dp(8f)) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float halfTrack = trackHeight / 2f;
        float leftX = valueToX(leftValue);
        float rightX = valueToX(rightValue);
        canvas.drawRect(trackStart(), centerY - halfTrack, trackEnd(), centerY + halfTrack, trackPaint);
        canvas.drawRect(leftX, centerY - halfTrack, rightX, centerY + halfTrack, rangePaint);
        for (float x : new float[]{leftX, rightX}) {
            canvas.drawCircle(x, centerY, thumbRadius, thumbPaint);
            canvas.drawCircle(x, centerY, thumbRadius, thumbBorderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedThumb = nearestThumb(x);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                moveDraggedThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveDraggedThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveDraggedThumb(x);
                draggedThumb = NONE;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The thumb a touch at x takes: the one on its side, or the nearer one between them. */
    private int nearestThumb(float x) {
        float leftX = valueToX(leftValue);
        float rightX = valueToX(rightValue);
        if (x <= leftX) return LEFT;
        if (x >= rightX) return RIGHT;
        return x - leftX <= rightX - x ? LEFT : RIGHT;
    }

    /**
     * Moving a thumb here only redraws the bar. Unlike the library widget, which reports each
     * change to an OnRangeChangedListener, this stub has no listener to tell.
     */
    private void moveDraggedThumb(float x) {
        if (draggedThumb == NONE) return;
        float value = xToValue(x);
        if (draggedThumb == LEFT) {
            leftValue = Math.min(value, rightValue);
        } else {
            rightValue = Math.max(value, leftValue);
        }
        invalidate();
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(float value) {
        float span = max - min;
        float fraction = span > 0f ? (value - min) / span : 0f;
        return trackStart() + fraction * (trackEnd() - trackStart());
    }

    private float xToValue(float x) {
        float length = trackEnd() - trackStart();
        float fraction = length > 0f ? clamp((x - trackStart()) / length, 0f, 1f) : 0f;
        return min + fraction * (max - min);
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The theme's accent colour, or a plain blue when the theme has none. */
    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return 0xFF2196F3;
    }
}
