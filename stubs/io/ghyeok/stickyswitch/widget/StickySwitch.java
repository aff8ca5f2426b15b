// Stand-in for the StickySwitch widget of the sticky-switch library, which can't be had here:
// a two-sided switch drawn as a track with a knob on the selected side. A tap moves it to the
// other side and tells the listener; setDirection from code does not.
package io.ghyeok.stickyswitch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A tap flips the selected side, redraws, and reports the side and its text to any listener;
 * setDirection only redraws.
 */
public class StickySwitch extends View {

    public enum Direction {
        LEFT, RIGHT
    }

    public interface OnSelectedChangeListener {
        void onSelectedChange(Direction direction, String text);
    }

    /**
     * Fixed texts; the library reads the left and right texts from layout attributes, which this
     * stub ignores.
     */
    private static final String LEFT_TEXT = "Off";
    private static final String RIGHT_TEXT = "On";

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Direction direction = Direction.LEFT;
    private OnSelectedChangeListener listener;

    public StickySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        setClickable(true);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
        invalidate();
    }

    @Override
    public boolean performClick() {
        direction = direction == Direction.LEFT ? Direction.RIGHT : Direction.LEFT;
        invalidate();
        if (listener != null) {
            listener.onSelectedChange(direction, direction == Direction.LEFT ? LEFT_TEXT : RIGHT_TEXT);
        }
        super.performClick();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (96 * density), widthMeasureSpec),
                resolveSize((int) (40 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        canvas.drawRoundRect(0, 0, w, h, radius, radius, trackPaint);
        boolean left = direction == Direction.LEFT;
        knobPaint.setColor(left ? Color.GRAY : Color.rgb(0x33, 0x99, 0xff));
        canvas.drawCircle(left ? radius : w - radius, radius, radius * 0.8f, knobPaint);
    }
}
