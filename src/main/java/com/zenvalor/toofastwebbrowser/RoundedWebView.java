/*
 * A WebView whose drawing is clipped to a rounded rectangle the size of the view, with corners of
 * 10 dp.
 */
package com.zenvalor.toofastwebbrowser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

public class RoundedWebView extends WebView {

    private static final float RADIUS_DP = 10;

    private final float radius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels once; for example, density 2 gives a 20 px corner radius.
        radius = RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        // The canvas is in content coordinates here, so the visible area starts at the scroll offset.
        rect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        // The path is rebuilt on every draw because the scroll offset and size can change between
        // draws.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restoreToCount confine the clip to this view's drawing, so anything drawn on
        // the canvas afterwards is not clipped.
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
