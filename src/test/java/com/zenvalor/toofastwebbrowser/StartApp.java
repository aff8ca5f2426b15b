/*
 * Finds the launcher activity by querying the package manager with a launcher-style intent instead
 * of naming a class, so whatever the manifest marks as MAIN/LAUNCHER is what runs. It then builds
 * that activity with the same explicit intent and drains the main looper. Finally it draws the
 * decor view into a bitmap and writes it as a PNG.
 */
package com.zenvalor.toofastwebbrowser;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the activity the manifest names for MAIN/LAUNCHER, the
 * way a launcher would, lets it settle and saves a picture of its window. Not a test: Surefire's
 * name patterns skip it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        // Making the intent explicit and adding NEW_TASK matches the intent a launcher sends, so
        // the activity sees the same getIntent() it would on a device.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Runs work the activity posted during setup, so the picture shows the settled screen and
        // not the first frame.
        ShadowLooper.idleMainLooper();

        View window = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException for a zero width or height, so this relies
        // on setup() having laid out the window.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, which is where Maven's target folder
        // lives when Surefire runs this class.
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + info.activityInfo.name + "; its window: " + png);
    }
}
