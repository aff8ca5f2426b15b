/*
 * Robolectric tests of AnimWallpaper's engine. Each test first stores a 20x10 GIF, red on the left
 * half and blue on the right, under the preference keys the engine reads. It then either draws the
 * GIF onto a 10x20 bitmap to check the fill and whole-image scaling, or toggles visibility to
 * check that a frame stays scheduled only while the wallpaper is visible.
 */
package com.zenvalor.toofastwebbrowser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnimWallpaperTest {

    /** An engine of the wallpaper with the GIF (20x10, red left, blue right) stored as wallActivity does. */
    private GIFWallpaperService.GIFEngine engine(boolean full) throws Exception {
        // commit writes synchronously, so the engine's load sees both values.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("gifuriwall", MainActivityTest.gif(RuntimeEnvironment.getApplication()).toString())
                .putBoolean("isfull", full).commit();
        // setupService runs the service's onCreate. No surface is attached, so draw is called
        // directly on a bitmap canvas.
        return Robolectric.setupService(AnimWallpaper.class).onCreateEngine();
    }

    /** Draws the GIF on a 10x20 wallpaper. */
    private Bitmap wallpaper(boolean full) throws Exception {
        GIFWallpaperService.GIFEngine engine = engine(full);
        assertTrue(engine.load());
        Bitmap screen = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
        engine.draw(new Canvas(screen));
        return screen;
    }

    @Test
    public void fullCropsTheGifOverTheScreen() throws Exception {
        Bitmap screen = wallpaper(true);
        // Full mode: sx = 10/20 = 0.5 and sy = 20/10 = 2, and the larger scale 2 makes the GIF
        // 40x20 from x -15 to 25. Red covers x -15 to 5 and blue covers 5 to 25, over every row,
        // so x 1 is red and x 8 is blue at the top and the bottom.
        assertEquals(Color.RED, screen.getPixel(1, 0));
        assertEquals(Color.RED, screen.getPixel(1, 19));
        assertEquals(Color.BLUE, screen.getPixel(8, 19));
    }

    @Test
    public void originalShowsTheWholeGifBetweenBars() throws Exception {
        Bitmap screen = wallpaper(false);
        // Whole mode: the smaller scale 0.5 makes the GIF 10x5 from y 7.5 to 12.5. Rows 0 and 19
        // stay black, and row 10 shows red left of x 5 and blue right of it.
        assertEquals(Color.BLACK, screen.getPixel(1, 0));
        assertEquals(Color.BLACK, screen.getPixel(8, 19));
        assertEquals(Color.RED, screen.getPixel(1, 10));
        assertEquals(Color.BLUE, screen.getPixel(8, 10));
    }

    @Test
    public void animatesWhileVisibleOnly() throws Exception {
        GIFWallpaperService.GIFEngine engine = engine(true);
        engine.onVisibilityChanged(true);
        // Becoming visible loads the GIF and draws a frame, and drawFrame then posts the next
        // frame 30 ms ahead, so a task is pending.
        assertNotEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        engine.onVisibilityChanged(false);
        // Hiding removes the posted frame; with nothing queued, the next scheduled time reads as
        // Duration.ZERO.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
