// Stand-in for the MaterialIntroView of the MaterialIntroView library, which can't be had here:
// after a delay, lays a semi-transparent screen over the activity with the info text beside
// its target (and a ring around the target), once per usage id; a tap dismisses it.
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

public class MaterialIntroView extends FrameLayout {

    private static final String PREFS = "materialintro_standin";

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private ShapeType shape;

    private MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(0xAA000000);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shape != ShapeType.CIRCLE || target == null) {
            return;
        }
        int[] self = new int[2];
        int[] other = new int[2];
        getLocationInWindow(self);
        target.getLocationInWindow(other);
        float cx = other[0] - self[0] + target.getWidth() / 2f;
        float cy = other[1] - self[1] + target.getHeight() / 2f;
        float radius = Math.max(target.getWidth(), target.getHeight()) / 2f + ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, ringPaint);
    }

    public static class Builder {

        private final Activity activity;
        private int delayMillis;
        private boolean fadeAnimation;
        private boolean performClick;
        private String infoText;
        private int textColor = Color.BLACK;
        private ShapeType shape;
        private View target;
        private String usageId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        // The dot, icon and focus settings only tune the real library's highlight; nothing here uses them.
        public Builder enableDotAnimation(boolean enable) {
            return this;
        }

        public Builder enableIcon(boolean enable) {
            return this;
        }

        public Builder setFocusGravity(FocusGravity focusGravity) {
            return this;
        }

        public Builder setFocusType(Focus focus) {
            return this;
        }

        public Builder setDelayMillis(int delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        public Builder enableFadeAnimation(boolean enable) {
            this.fadeAnimation = enable;
            return this;
        }

        public Builder performClick(boolean performClick) {
            this.performClick = performClick;
            return this;
        }

        public Builder setInfoText(String infoText) {
            this.infoText = infoText;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setShape(ShapeType shape) {
            this.shape = shape;
            return this;
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setUsageId(String usageId) {
            this.usageId = usageId;
            return this;
        }

        public void show() {
            if (alreadyShown()) {
                return;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    attach();
                }
            }, delayMillis);
        }

        private SharedPreferences prefs() {
            return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        private boolean alreadyShown() {
            return usageId != null && prefs().getBoolean(usageId, false);
        }

        private void attach() {
            // checked again: the same intro may have been shown while this one waited
            if (activity.isFinishing() || activity.isDestroyed() || alreadyShown()) {
                return;
            }
            if (usageId != null) {
                prefs().edit().putBoolean(usageId, true).apply();
            }

            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            final MaterialIntroView overlay = new MaterialIntroView(activity);
            overlay.target = target;
            overlay.shape = shape;

            float density = activity.getResources().getDisplayMetrics().density;
            int gap = (int) (16 * density);
            TextView text = new TextView(activity);
            text.setText(infoText);
            text.setTextColor(textColor);
            text.setTextSize(16);
            text.setBackgroundColor(Color.WHITE);
            text.setPadding(gap, gap, gap, gap);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = gap;
            params.rightMargin = gap;
            if (target == null) {
                params.gravity = Gravity.CENTER;
            } else {
                // below the target when it sits in the upper half of the screen, above it otherwise
                int[] decorLocation = new int[2];
                int[] targetLocation = new int[2];
                decor.getLocationInWindow(decorLocation);
                target.getLocationInWindow(targetLocation);
                int top = targetLocation[1] - decorLocation[1];
                if (top + target.getHeight() / 2 < decor.getHeight() / 2) {
                    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    params.topMargin = top + target.getHeight() + gap;
                } else {
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    params.bottomMargin = decor.getHeight() - top + gap;
                }
            }
            overlay.addView(text, params);

            final View clickTarget = target;
            final boolean clickOnDismiss = performClick;
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    decor.removeView(overlay);
                    if (clickOnDismiss && clickTarget != null) {
                        clickTarget.performClick();
                    }
                }
            });

            decor.addView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (fadeAnimation) {
                overlay.setAlpha(0f);
                overlay.animate().alpha(1f).setDuration(300);
            }
        }
    }
}
