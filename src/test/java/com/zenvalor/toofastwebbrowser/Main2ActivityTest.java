/*
 * Robolectric tests of the browser screen Main2Activity, driven through its real layout. Each test
 * builds the activity, then clicks or touches views, calls the WebView's client directly, or edits
 * the default shared preferences. It then checks the loaded URL, label texts, stored preferences,
 * toasts or started activities. Six parallel arrays describe the saved pages in one order, so
 * index i names the same page in each. The Banner shadow replaces the native ad SDK's loading and
 * records its listener and ad in static fields, which clear resets before every test.
 */
package com.zenvalor.toofastwebbrowser;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * instrumentedPackages makes Robolectric instrument the ad SDK's classes so the Banner shadow can
 * replace their methods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.facebook.ads", shadows = Main2ActivityTest.Banner.class)
public class Main2ActivityTest {

    /**
     * Index i across KEYS, SAVES, CARDS, NOWS, NEWS and DEFAULTS refers to one page. Its scroll
     * position is stored under the key plus "scl", for example "homescl".
     */
    private static final String[] KEYS = {"home", "video", "first", "shop", "social", "toon"};
    private static final int[] SAVES = {R.id.imageButton3m2m, R.id.imageButton3m2mv, R.id.imageButton3m2mf,
            R.id.imageButton3m2msh, R.id.imageButton3m2msc, R.id.imageButton3m2mt};
    private static final int[] CARDS = {R.id.btnhomecard, R.id.btnvideocard, R.id.btnfirstcard,
            R.id.btnshopcard, R.id.btnsocialcard, R.id.btntooncard};
    private static final int[] NOWS = {R.id.textView, R.id.textViewv, R.id.textViewf, R.id.textViewsh,
            R.id.textViewsc, R.id.textViewt};
    private static final int[] NEWS = {R.id.textView4, R.id.textView4v, R.id.textView4f, R.id.textView4sh,
            R.id.textView4sc, R.id.textView4t};
    private static final int[] DEFAULTS = {R.string.urlhome, R.string.urlvideo, R.string.firsturl,
            R.string.urlshop, R.string.urlsocial, R.string.urltoon};
    private static final String LONG = "https://example.com/0123456789012345678901234567890";

    /** Records the native banner's listener and load request (the SDK can't load offline). */
    @Implements(NativeAdBase.class)
    public static class Banner {
        /**
         * Static so the test can reach what the activity's ad set; the values stay across
         * activities until clear resets them.
         */
        static NativeAdListener listener;
        static NativeAdBase requested;
        @RealObject NativeAdBase ad;

        @Implementation
        protected void setAdListener(NativeAdListener l) {
            listener = l;
        }

        @Implementation
        protected void loadAd() {
            // Recording the request instead of loading keeps the test offline. The test later
            // feeds the ad back through listener.onAdLoaded.
            requested = ad;
        }
    }

    private Main2Activity activity;
    private ShadowActivity shadow;
    private SharedPreferences prefs;
    private WebView web;

    /**
     * Runs before each test so one test's banner state cannot carry into the next. prefs is the
     * same default store the activity reads.
     */
    @Before
    public void clear() {
        Banner.listener = null;
        Banner.requested = null;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a fresh activity through create, start and resume, so calling it again after editing
     * prefs shows what a restart reads.
     */
    private void start() {
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadow = shadowOf(activity);
        web = activity.findViewById(R.id.web2mdm2);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Calls the activity's WebViewClient as if the WebView had finished loading url, since the
     * shadow WebView loads nothing itself.
     */
    private void finished(String url) {
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    /**
     * A single-pointer event at x 100 and the given y, timed now.
     */
    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0);
    }

    @Test
    public void startsAtSavedHomeAndShowsSavedPages() {
        start();
        assertEquals(activity.getString(R.string.urlhome), shadowOf(web).getLastLoadedUrl());
        // With nothing saved, the video label shows scroll 0 and its default page, cut after the
        // scheme.
        assertEquals("Current: 0, m.youtube.com", text(R.id.textViewv));

        for (int i = 0; i < 6; i++) {
            prefs.edit().putString(KEYS[i], "https://" + KEYS[i] + ".example/abcdefghijklmnopqrstuvwxyz")
                    .putInt(KEYS[i] + "scl", 10 * i).commit();
        }
        start();
        assertEquals("https://home.example/abcdefghijklmnopqrstuvwxyz", shadowOf(web).getLastLoadedUrl());
        for (int i = 0; i < 6; i++) {
            // Matches the label's cut: for home, "home.example/" (13 characters) plus 16 letters
            // gives the 29 shown.
            String page = (KEYS[i] + ".example/abcdefghijklmnopqrstuvwxyz").substring(0, 29);
            assertEquals("Current: " + 10 * i + ", " + page, text(NOWS[i]));
        }
    }

    @Test
    public void addressBarLoadsWhatIsEnteredAndClearsOnTouch() {
        start();
        EditText address = activity.findViewById(R.id.editText);
        address.setText("example.com/a");
        address.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("http://example.com/a", shadowOf(web).getLastLoadedUrl());
        address.setText("https://example.com/b");
        address.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("https://example.com/b", shadowOf(web).getLastLoadedUrl());

        // A touch on the address bar empties it and focuses it for a new address.
        address.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5));
        assertEquals("", address.getText().toString());
        assertTrue(address.hasFocus());
    }

    @Test
    public void finishedPageFillsAddressAndNewLabels() {
        start();
        finished(LONG);
        assertEquals(LONG, ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        for (int id : NEWS) {
            // Every page's "New:" label takes the finished URL, cut to characters 8 to 40.
            assertEquals("New: " + LONG.substring(8, 41), text(id));
        }
        finished("about:blank");
        // A URL without "//" is shown whole rather than cut after a scheme prefix.
        assertEquals("New: about:blank", text(R.id.textView4t));
    }

    @Test
    public void saveButtonsStorePageAndScroll() {
        start();
        finished(LONG);
        web.scrollTo(0, 120);
        // A touch on the scroll view refreshes the "Scroll" label from the WebView's current
        // scroll, here 120.
        activity.findViewById(R.id.scrollview).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5));
        assertEquals("Scroll: 120", text(R.id.textView5sc));

        for (int i = 0; i < 6; i++) {
            // Each save stores the current URL and scroll under its key; for example, i = 2 stores
            // 21 in "firstscl" and shows a "Saved" toast.
            web.scrollTo(0, 10 * i + 1);
            activity.findViewById(SAVES[i]).performClick();
            assertEquals(LONG, prefs.getString(KEYS[i], null));
            assertEquals(10 * i + 1, prefs.getInt(KEYS[i] + "scl", 0));
            assertEquals("Current: " + (10 * i + 1) + ", " + LONG.substring(8, 37), text(NOWS[i]));
            assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void cardsLoadTheirPageAndScrollOnceItFinishes() {
        prefs.edit().putString("social", "https://social.example/").putInt("socialscl", 300).commit();
        start();
        for (int i = 0; i < 6; i++) {
            activity.findViewById(CARDS[i]).performClick();
            // Only social has a saved page, so the other cards load their default URL strings.
            String expected = i == 4 ? "https://social.example/" : activity.getString(DEFAULTS[i]);
            assertEquals(expected, shadowOf(web).getLastLoadedUrl());
        }
        activity.findViewById(R.id.btnsocialcard).performClick();
        finished("https://social.example/");
        // The saved scroll of 300 is applied once the card's own page finishes loading.
        assertEquals(300, web.getScrollY());
        // a link followed from there keeps its own position
        web.scrollTo(0, 0);
        finished("https://social.example/next");
        // A different URL finishing leaves the scroll untouched.
        assertEquals(0, web.getScrollY());
    }

    @Test
    @Config(shadows = MainActivityTest.Pages.class)
    public void linksAreLeftToTheWebViewAndOfflineCancelled() {
        start();
        WebViewClient client = shadowOf(web).getWebViewClient();
        MainActivityTest.Pages.of(web).clear();
        // Online, links return false so the WebView follows them itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.com/link"));
        shadowOf((ConnectivityManager) activity.getSystemService(Main2Activity.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Offline, the client consumes the link, shows a toast and loads nothing, so the recorded
        // pages stay empty.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/off"));
        assertEquals("Please check Internet connection and try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivityTest.Pages.of(web).isEmpty());
    }

    @Test
    @Config(shadows = MainActivityTest.Pages.class)
    public void homeIsLoadedOnceAndRecreationKeepsThePage() {
        ActivityController<Main2Activity> screen = Robolectric.buildActivity(Main2Activity.class).setup();
        web = screen.get().findViewById(R.id.web2mdm2);
        // The first setup loads the home page exactly once.
        assertEquals(1, MainActivityTest.Pages.of(web).size());
        shadowOf(web).pushEntryToHistory("https://example.com/seen");
        web = screen.recreate().get().findViewById(R.id.web2mdm2);
        // After recreate, the WebView still shows the page reached in its history and nothing new
        // is loaded, so recreation does not reload home.
        assertEquals("https://example.com/seen", web.getUrl());
        assertTrue(MainActivityTest.Pages.of(web).isEmpty());
    }

    @Test
    public void pageWithoutSlashesIsSavedAndShownWhole() {
        start();
        finished("about:blank");
        activity.findViewById(R.id.imageButton3m2m).performClick();
        // about:blank is saved as it is and reads back the same after a restart.
        assertEquals("about:blank", prefs.getString("home", null));
        assertEquals("Current: 0, about:blank", text(R.id.textView));
        start();
        assertEquals("Current: 0, about:blank", text(R.id.textView));
    }

    @Test
    public void pullReloadsTheCurrentPage() {
        // the spinner's animation calls the refresh listener only when frames are really drawn
        ShadowView.setUseRealDrawTraversals(true);
        try {
            start();
            finished("https://example.com/now");
            View sw = activity.findViewById(R.id.swipemdm2);
            // A long downward drag from y 10 to 400, released, starts the pull-to-refresh.
            for (MotionEvent e : new MotionEvent[] {touch(MotionEvent.ACTION_DOWN, 10),
                    touch(MotionEvent.ACTION_MOVE, 40), touch(MotionEvent.ACTION_MOVE, 400),
                    touch(MotionEvent.ACTION_UP, 400)}) {
                sw.dispatchTouchEvent(e);
            }
            // Idling a second lets the spinner animation run through to the refresh.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            // Restored in finally so later tests draw without real traversals even if this one
            // fails.
            ShadowView.setUseRealDrawTraversals(false);
        }
        // The refresh reloads the page that finished last.
        assertEquals("https://example.com/now", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void barOpensTheOtherScreens() {
        start();
        activity.findViewById(R.id.button9).performClick();
        // button9 opens the quit question, popend.
        assertEquals(popend.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        int[] buttons = {R.id.imageButtonm2, R.id.imageButton4, R.id.imageButtonm2mong};
        Class<?>[] screens = {MainActivity.class, Main3Activity.class, Main4Activity.class};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent next = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The bar's other screens are brought to the front, so an existing instance is reused.
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        }
    }

    @Test
    public void adsAreRequestedAndFailQuietlyOffline() {
        start();
        // Idling a second lets the posted ad callbacks run, and offline the interstitial's failure
        // is logged first under "Main2Activity".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowLog.getLogsForTag("Main2Activity").get(0).msg.startsWith("Interstitial ad failed to load"));
        assertNotNull(Banner.requested);
        // Feeding the recorded request back as loaded makes the activity inflate the ad's title
        // into its container.
        Banner.listener.onAdLoaded(Banner.requested);
        NativeAdLayout container = activity.findViewById(R.id.native_banner_ad_container);
        assertNotNull(container.findViewById(R.id.native_ad_title));
    }
}
