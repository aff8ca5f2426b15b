package com.zenvalor.toofastwebbrowser;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Live wallpaper that animates the GIF chosen in wallActivity (preference "gifuriwall"), filling
 * the screen (centre-crop) when "isfull" is true, else shown whole and centred. Decodes with
 * Movie (below API 28); AnimWallpaper changes only the decoding and drawing.
 */
public class GIFWallpaperService extends WallpaperService {

    private static final String TAG = "GIFWallpaperService";
    private static final int FRAME_DELAY_MS = 30;

    @Override
    public GIFEngine onCreateEngine() {
        return new GIFEngine();
    }

    class GIFEngine extends Engine {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };
        private final RectF dst = new RectF();
        private boolean visible;
        private boolean ready;
        private boolean full = true;
        private String loadedUri;
        private Movie movie;

        // Size of the decoded GIF, set by decode().
        int gifWidth;
        int gifHeight;

        /** Reads the stored choice and decodes the GIF unless already done; true when it can be drawn. */
        boolean load() {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(GIFWallpaperService.this);
            full = prefs.getBoolean("isfull", true);
            String uri = prefs.getString("gifuriwall", "");
            if (!ready || !uri.equals(loadedUri)) {
                loadedUri = uri;
                ready = false;
                try {
                    ready = !uri.isEmpty() && decode(readBytes(Uri.parse(uri)));
                } catch (Exception e) {
                    Log.w(TAG, "cannot load " + uri, e);
                }
            }
            return ready;
        }

        /** Decodes the GIF and sets gifWidth/gifHeight; false if it cannot be shown. */
        boolean decode(byte[] bytes) throws IOException {
            movie = Movie.decodeByteArray(bytes, 0, bytes.length);
            if (movie == null) {
                return false;
            }
            gifWidth = movie.width();
            gifHeight = movie.height();
            return gifWidth > 0 && gifHeight > 0;
        }

        /** Draws the current frame on a black background, sized to the canvas. */
        void draw(Canvas canvas) {
            canvas.drawColor(Color.BLACK);
            if (!ready) {
                return;
            }
            int cw = canvas.getWidth();
            int ch = canvas.getHeight();
            float sx = cw / (float) gifWidth;
            float sy = ch / (float) gifHeight;
            float scale = full ? Math.max(sx, sy) : Math.min(sx, sy);
            float w = gifWidth * scale;
            float h = gifHeight * scale;
            dst.set((cw - w) / 2, (ch - h) / 2, (cw + w) / 2, (ch + h) / 2);
            drawGif(canvas, dst);
        }

        /** Draws the current frame of the decoded GIF into dst. */
        void drawGif(Canvas canvas, RectF dst) {
            int duration = movie.duration();
            movie.setTime(duration > 0 ? (int) (SystemClock.uptimeMillis() % duration) : 0);
            canvas.save();
            canvas.translate(dst.left, dst.top);
            canvas.scale(dst.width() / gifWidth, dst.height() / gifHeight);
            movie.draw(canvas, 0, 0);
            canvas.restore();
        }

        private byte[] readBytes(Uri uri) throws IOException {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        }

        private void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    draw(canvas);
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            handler.removeCallbacks(drawRunner);
            if (visible && ready) {
                handler.postDelayed(drawRunner, FRAME_DELAY_MS);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                load();
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // draw() takes the size from the canvas, so a redraw is all a new size needs.
            if (visible) {
                drawFrame();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            visible = false;
            handler.removeCallbacks(drawRunner);
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            visible = false;
            handler.removeCallbacks(drawRunner);
            super.onDestroy();
        }
    }
}
