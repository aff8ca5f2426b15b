// Stand-in for the LVBlock view of the LoadingView library, which can't be had here:
// a loading indicator of three blocks in a row; while animating, the lit block steps along.
package com.ldoublem.loadingviewlib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LVBlock extends View {

    private static final int BLOCKS = 3;
    private static final int IDLE_COLOR = Color.LTGRAY;
    private static final int ACTIVE_COLOR = Color.rgb(0x33, 0x99, 0xff);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public LVBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (72 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() / (float) BLOCKS, getHeight());
        float left = (getWidth() - size * BLOCKS) / 2f;
        float top = (getHeight() - size) / 2f;
        int active = animator == null ? -1 : Math.min((int) (progress * BLOCKS), BLOCKS - 1);
        for (int i = 0; i < BLOCKS; i++) {
            // the lit block is drawn larger and in the accent colour
            float inset = size * (i == active ? 0.1f : 0.25f);
            paint.setColor(i == active ? ACTIVE_COLOR : IDLE_COLOR);
            float x = left + i * size;
            canvas.drawRect(x + inset, top + inset, x + size - inset, top + size - inset, paint);
        }
    }
}
