/*
 * Checks the two small question screens and the fullscreen video path under Robolectric. The quit
 * question is reached from the second browser's back key. It is then built twice from the same
 * intent, so quit and cancel can each be clicked on a fresh instance. The rating prompt records
 * "done" in the default preferences only when the user goes to the store. The last test drives
 * MainActivity's WebChromeClient directly with a plain View.
 */
package com.zenvalor.toofastwebbrowser;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

    @Test
    public void backWithoutHistoryAsksToQuitThenQuitOrCancel() {
        Main2Activity browser = Robolectric.buildActivity(Main2Activity.class).setup().get();
        WebView web = browser.findViewById(R.id.web2mdm2);
        shadowOf(web).setCanGoBack(true);
        MainActivityTest.back(browser);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNull(shadowOf(browser).getNextStartedActivity());

        shadowOf(web).setCanGoBack(false);
        MainActivityTest.back(browser);
        Intent question = shadowOf(browser).getNextStartedActivity();
        assertEquals(popend.class.getName(), question.getComponent().getClassName());

        // Each instance is built from the captured intent; both buttons finish only the question
        // and leave the browser running.
        popend quit = Robolectric.buildActivity(popend.class, question).setup().get();
        quit.findViewById(R.id.popend_quit).performClick();
        assertTrue(quit.isFinishing());

        popend cancel = Robolectric.buildActivity(popend.class, question).setup().get();
        cancel.findViewById(R.id.popend_cancel).performClick();
        assertTrue(cancel.isFinishing());
        assertFalse(browser.isFinishing());
    }

    @Test
    public void ratingPromptRatesOnceOrWaits() {
        popstar later = Robolectric.buildActivity(popstar.class).setup().get();
        later.findViewById(R.id.popstar_later).performClick();
        assertTrue(later.isFinishing());
        // Later finishes without opening anything or setting "done".
        assertNull(shadowOf(later).getNextStartedActivity());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(later).getBoolean("done", false));

        popstar rate = Robolectric.buildActivity(popstar.class).setup().get();
        // Rate opens an ACTION_VIEW whose data ends in id=<package name>, sets "done" and
        // finishes.
        rate.findViewById(R.id.popstar_rate).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith("id=" + rate.getPackageName()));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(rate).getBoolean("done", false));
        assertTrue(rate.isFinishing());
    }

    @Test
    public void pageFullscreenViewIsShownOverTheScreenThenRemoved() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.web2md);
        WebChromeClient client = shadowOf(web).getWebChromeClient();
        View video = new View(activity);
        final boolean[] hidden = {false};

        // The video is wrapped in a container that is added as the decor view's topmost child at
        // full width; hiding it removes that container and calls the callback.
        client.onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                hidden[0] = true;
            }
        });
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View shown = (View) video.getParent();
        assertSame(decor, shown.getParent());
        assertSame(shown, decor.getChildAt(decor.getChildCount() - 1));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, shown.getLayoutParams().width);

        client.onHideCustomView();
        assertNull(shown.getParent());
        assertTrue(hidden[0]);
    }
}
