// Stand-in for the MaterialIntroView of the MaterialIntroView library, which can't be had here:
// after a delay, lays a semi-transparent screen over the activity with the info text beside
// its target, once per usage id; a tap dismisses it.
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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

    private MaterialIntroView(Context context) {
        super(context);
        // The whole window gets this flat tint and nothing else. The library's own view cuts a
        // clear shape around the target so it stays visible, which this stub never draws.
        setBackgroundColor(0xAA000000);
    }

    public static class Builder {

        private final Activity activity;
        private int delayMillis;
        private boolean fadeAnimation;
        private boolean performClick;
        private String infoText;
        private int textColor = Color.BLACK;
        private View target;
        private String usageId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        // The dot, icon, focus and shape settings only tune the real library's highlight; nothing here uses them.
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
