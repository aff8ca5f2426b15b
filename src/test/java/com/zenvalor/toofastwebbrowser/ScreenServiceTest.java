/*
 * Checks, under Robolectric, the screen-off behaviour the main activity switches on and off. Its
 * first button starts ScreenService. While that service runs, a screen-off broadcast opens
 * Main2Activity. After the second button stops the service, the same broadcast opens nothing.
 */
package com.zenvalor.toofastwebbrowser;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenServiceTest {

    @Test
    public void onButtonBringsBrowserAtScreenOffUntilOffButton() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        // setup() takes the activity through create, start and resume, so its layout and buttons
        // exist before they are clicked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.button).performClick();
        // Robolectric only records startService calls and creates nothing, so the test reads the
        // recorded intent and builds the service from it.
        Intent started = shadowApp.getNextStartedService();
        assertEquals(ScreenService.class.getName(), started.getComponent().getClassName());
        // the system creates the service the intent names
        ServiceController<ScreenService> service = Robolectric.buildService(ScreenService.class, started)
                .create().startCommand(0, 1);

        // The broadcast reaches receivers through the main looper, so nothing is started until the
        // looper is idled on the next line.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Intent browser = shadowApp.getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), browser.getComponent().getClassName());
        // An activity started from a service, which is not an Activity context, needs
        // FLAG_ACTIVITY_NEW_TASK, so the test requires that bit.
        assertTrue((browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        activity.findViewById(R.id.button2).performClick();
        assertEquals(ScreenService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        // The stop is only recorded, so the test destroys the built service itself; without this
        // its receiver would still answer the next broadcast.
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity consumed the earlier browser intent, so null here means the
        // second broadcast started nothing.
        assertNull(shadowApp.getNextStartedActivity());
    }
}
