/*
 * Supplies the wallpaper engine used from API 28 on. onCreateEngine returns an AnimEngine, which
 * keeps GIFEngine's loading, scaling, frame scheduling and lifecycle handling and replaces only
 * decode and drawGif. decode stores the decoded drawable in a field and sets the shared gifWidth
 * and gifHeight that GIFEngine.draw uses to build dst. drawGif then paints that same drawable, so
 * it relies on a successful decode having run first.
 */
package com.zenvalor.toofastwebbrowser;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.RectF;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.io.IOException;
import java.nio.ByteBuffer;

/** The GIF live wallpaper from API 28 on, where ImageDecoder decodes the GIF instead of Movie. */
@TargetApi(Build.VERSION_CODES.P)
public class AnimWallpaper extends GIFWallpaperService {

    @Override
    public GIFEngine onCreateEngine() {
        return new AnimEngine();
    }

    class AnimEngine extends GIFEngine {

        private Drawable drawable;

        @Override
        boolean decode(byte[] bytes) throws IOException {
            // An animated GIF gives an AnimatedImageDrawable, a single-frame one a BitmapDrawable.
            drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
            // Only an animated result is looped and started; a single-frame result is drawn as it
            // is.
            if (drawable instanceof AnimatedImageDrawable) {
                AnimatedImageDrawable animated = (AnimatedImageDrawable) drawable;
                animated.setRepeatCount(AnimatedImageDrawable.REPEAT_INFINITE);
                animated.start();
            }
            gifWidth = drawable.getIntrinsicWidth();
            gifHeight = drawable.getIntrinsicHeight();
            // A drawable with no intrinsic size reports -1, so a zero or negative side makes load
            // report the GIF as not ready, and draw then paints only black.
            return gifWidth > 0 && gifHeight > 0;
        }

        @Override
        void drawGif(Canvas canvas, RectF dst) {
            // setBounds takes whole pixels, so dst is rounded here. The drawable scales itself
            // into these bounds, so no canvas scaling or frame time is set, unlike the Movie path.
            drawable.setBounds(Math.round(dst.left), Math.round(dst.top),
                    Math.round(dst.right), Math.round(dst.bottom));
            drawable.draw(canvas);
        }
    }
}
