/*
 * Drives wallActivity under Robolectric through its flows: browsing image searches, downloading a
 * long-pressed image, picking a GIF or picture, choosing a scale, and setting a still or live
 * wallpaper. The tests check visibility, loaded URLs, started intents, toasts and stored
 * preferences. Two nested shadows replace WallpaperManager and MediaScannerConnection. They put
 * the wallpaper that was set and the scan listener into static fields, which the tests read and
 * answer. Each test starts from a fresh activity built in start(). pick() and answer() then play
 * the part of the picker the activity asked for.
 */
package com.zenvalor.toofastwebbrowser;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.view.MaterialIntroView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.robolectric.Shadows.shadowOf;

/**
 * The nested shadows apply only because they are listed here; Robolectric then uses them for every
 * test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WallActivityTest.Scanner.class, WallActivityTest.Wallpapers.class})
public class WallActivityTest {

    private wallActivity activity;
    // Records the activities started by the activity under test, including those started for a
    // result, and its permission requests; answer() replies through it.
    private ShadowActivity shadow;
    // The default preferences are where the tests expect the activity to store "gifuriwall" and
    // "isfull".
    private SharedPreferences prefs;

    @Before
    public void start() {
        // The field is static, so a wallpaper set by an earlier test would survive; the tests that
        // assert it is null rely on this reset.
        Wallpapers.wallpaper = null;
        activity = Robolectric.buildActivity(wallActivity.class).setup().get();
        shadow = shadowOf(activity);
        // Drops whatever setup() started, so each test's getNextStartedActivity sees only what its
        // own clicks started.
        shadow.clearNextStartedActivities();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private <T extends View> T view(int id) {
        // The cast to T is unchecked, so a wrong type fails at the caller with ClassCastException;
        // an id not in the layout gives null.
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }

    private int vis(int id) {
        // Tests compare this with VISIBLE and INVISIBLE; GONE would fail both.
        return view(id).getVisibility();
    }

    private WebView web() {
        return view(R.id.wallweb);
    }

    // Writes a solid red 20x10 PNG and returns its file Uri. Tests read pixel (19, 9), the
    // bottom-right corner, from the wallpaper that was set, which proves the whole picture got
    // through.
    private Uri picture(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The parent may not exist yet, as with a download destination; mkdirs reports false when
        // it already does, and that result is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the next picker the activity started; null file: cancelled. */
    private IntentForResult answer(Uri file) {
        // Takes the oldest unanswered request; if the click started no picker this is null and the
        // next line throws NullPointerException.
        IntentForResult picker = shadow.getNextStartedActivityForResult();
        // receiveResult delivers to the activity's onActivityResult with the request code recorded
        // for that intent; RESULT_CANCELED is 0 and RESULT_OK is -1, inherited from Activity.
        shadow.receiveResult(picker.intent, file == null ? wallActivity.RESULT_CANCELED : wallActivity.RESULT_OK,
                file == null ? null : new Intent().setData(file));
        return picker;
    }

    // Clicks, then answers the picker that click started, and returns its intent so tests can
    // check the MIME type it asked for.
    private Intent pick(int button, Uri file) {
        click(button);
        return answer(file).intent;
    }

    private ImageView shown() {
        return view(R.id.imageButton8rwall2);
    }

    private DownloadManager downloads() {
        // Robolectric's download shadow records enqueued requests without fetching anything, so
        // tests read them back by index.
        return (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private int color(int id) {
        // The colour for the view's current state; tests compare it with the selected and
        // unselected colours to tell which scale button is active.
        return ((TextView) view(id)).getCurrentTextColor();
    }

    /** Robolectric's own wallpaper shadow can't load on this SDK (it names an API 36 class). */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * Last bitmap passed to setBitmap, or null after clear(); tests read pixels from it
         * directly.
         */
        static Bitmap wallpaper;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            // Keeps the very object passed, so later pixel checks see what the activity handed
            // over.
            wallpaper = bitmap;
        }

        @Implementation
        protected void clear() {
            // The live-wallpaper test sets a bitmap first and expects it gone after saving a GIF,
            // so it relies on this reset.
            wallpaper = null;
        }
    }

    /** Keeps the scan's listener, which Robolectric's shadow drops, for the test to answer. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        static String path;
        static OnScanCompletedListener listener;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types, OnScanCompletedListener callback) {
            // Only the first path is kept, since each test scans one file. No scan takes place, so
            // the listener fires only when a test calls it.
            path = paths[0];
            listener = callback;
        }
    }

    @Test
    public void startLoadsGifSearchWithBannerHintAndPermissions() {
        // The banner container's first child must be the ad view the activity inserts.
        assertTrue(((LinearLayout) view(R.id.adViewwall)).getChildAt(0) instanceof AdView);
        // The search page the activity loads at start must carry this query.
        assertTrue(shadowOf(web()).getLastLoadedUrl().contains("m_image&mode=column&sm=mtb_opt&query=방탄+움짤"));
        // The first permission in the last request must be the camera.
        assertEquals(android.Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Advances the main looper's clock by 1.5 s, so the intro's postDelayed attach runs; a
        // delay set longer than that would fail the next assert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The intro overlay is added to the decor last, so it is expected as the last child.
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof MaterialIntroView);
    }

    @Test
    public void categoriesLoadTheirSearchAndCloseTheMoreMenu() {
        // Each more button shows the shared menu panel; choosing a category both loads its search
        // and hides the panel again.
        click(R.id.button19_00);
        assertEquals(VISIBLE, vis(R.id.fram_manybtn));
        click(R.id.button19_1_1);
        assertTrue(shadowOf(web()).getLastLoadedUrl().contains("query=방탄+gif"));
        assertEquals(INVISIBLE, vis(R.id.fram_manybtn));

        click(R.id.button19_00_2);
        assertEquals(VISIBLE, vis(R.id.fram_manybtn));
        click(R.id.button_5_1);
        assertTrue(shadowOf(web()).getLastLoadedUrl().contains("query=트와이스"));
        assertEquals(INVISIBLE, vis(R.id.fram_manybtn));

        click(R.id.button19_00_2);
        // A second click on the same more button hides the panel, so two clicks in a row leave it
        // INVISIBLE.
        click(R.id.button19_00_2);
        assertEquals(INVISIBLE, vis(R.id.fram_manybtn));
    }

    @Test
    public void longPressedImageIsDownloadedAndShownWhenComplete() throws Exception {
        ContextMenuBuilder menu = longPress(WebView.HitTestResult.IMAGE_TYPE, "https://example.com/img/cat.png");
        // Item 0 of the image menu starts the download.
        menu.performItemAction(menu.getItem(0), 0);
        DownloadManager.Request request = shadowOf(downloads()).getRequest(0);
        assertEquals("https://example.com/img/cat.png", shadowOf(request).getUri().toString());
        // The loading indicator must show while the download is pending.
        assertEquals(VISIBLE, vis(R.id.aniloadinga2));

        // Robolectric downloads nothing, so the test writes the picture to the destination the
        // request named.
        File file = new File(shadowOf(request).getDestination().getPath());
        picture(file);
        // Id 0 is the id the test expects the single request, recorded at index 0, to have.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // Delivers the completion broadcast, after which the activity is expected to ask for a
        // scan of the file.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(file.getAbsolutePath(), Scanner.path);
        // the scanner reports on a thread of its own
        Thread scanner = new Thread(() -> Scanner.listener.onScanCompleted(Scanner.path, Uri.fromFile(file)));
        // A one-element array lets the handler lambda store the exception.
        Throwable[] failed = new Throwable[1];
        // An exception the listener throws on that thread is kept here and fails the test at
        // assertNull, instead of being lost with the thread.
        scanner.setUncaughtExceptionHandler((thread, e) -> failed[0] = e);
        scanner.start();
        scanner.join();
        assertNull(failed[0]);
        // Runs whatever the listener posted to the main thread, which is where the view changes
        // checked below must happen.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(INVISIBLE, vis(R.id.aniloadinga2));
        assertEquals(VISIBLE, vis(R.id.framel));
        assertTrue(shown().getDrawable() instanceof BitmapDrawable);
        // A still picture hides button13, the same button that a GIF shows.
        assertEquals(INVISIBLE, vis(R.id.button13));
        click(R.id.savebgwall);
        // Saving must set the downloaded red picture; pixel (19, 9) is its bottom-right corner.
        assertEquals(Color.RED, Wallpapers.wallpaper.getPixel(19, 9));
    }

    @Test
    public void longPressOnOtherThanAnImageDownloadsNothing() {
        // A hit that is not an image must add no menu items.
        assertEquals(0, longPress(WebView.HitTestResult.ANCHOR_TYPE, "https://example.com/").size());
        // A data: URI is an image hit with no download URL; the test expects a toast and no
        // enqueued request.
        ContextMenuBuilder menu = longPress(WebView.HitTestResult.IMAGE_TYPE, "data:image/gif;base64,R0lGOD");
        menu.performItemAction(menu.getItem(0), 0);
        assertEquals("No image", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(downloads()).getRequestCount());
        assertEquals(INVISIBLE, vis(R.id.aniloadinga2));
    }

    private ContextMenuBuilder longPress(int type, String url) {
        // The activity reads this hit result from the WebView when building its menu.
        shadowOf(web()).setHitTestResult(ShadowWebView.createHitTestResult(type, url));
        // The framework's internal menu class lets the test call onCreateContextMenu directly,
        // without a real long press.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        activity.onCreateContextMenu(menu, web(), null);
        return menu;
    }

    @Test
    public void pickersShowTheChosenGifOrPicture() throws Exception {
        Intent picker = pick(R.id.button5gifwall, MainActivityTest.gif(activity));
        assertEquals("image/gif", picker.getType());
        // A picked GIF is shown as an animated drawable, and picking it hides the browser and
        // shows the ratio menu.
        assertTrue(shown().getDrawable() instanceof AnimatedImageDrawable);
        assertEquals(INVISIBLE, vis(R.id.swipemdwall));
        assertEquals(VISIBLE, vis(R.id.ratio_menu));
        assertEquals(VISIBLE, vis(R.id.button13));

        picker = pick(R.id.button5wall, picture(new File(activity.getCacheDir(), "p.png")));
        assertEquals("image/*", picker.getType());
        assertTrue(shown().getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void fullAndOriginalScaleAndDeleteReturnsToBrowsing() throws Exception {
        pick(R.id.button5gifwall, MainActivityTest.gif(activity));
        int selected = activity.getResources().getColor(R.color.colorsub);
        int unselected = activity.getResources().getColor(R.color.colorgray);
        click(R.id.button13);
        // button13 gives FIT_CENTER and button14 gives CENTER_CROP; the chosen one takes the
        // colorsub text colour.
        assertEquals(ImageView.ScaleType.FIT_CENTER, shown().getScaleType());
        assertEquals(selected, color(R.id.button13));
        assertEquals(unselected, color(R.id.button14));
        click(R.id.button14);
        assertEquals(ImageView.ScaleType.CENTER_CROP, shown().getScaleType());
        assertEquals(selected, color(R.id.button14));

        // button12 reacts to touch events, so the test dispatches a raw DOWN then UP at (1, 1),
        // both with time 0, instead of a click.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view(R.id.button12).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        assertEquals(VISIBLE, vis(R.id.swipemdwall));
        assertEquals(INVISIBLE, vis(R.id.framel));
        assertEquals(INVISIBLE, vis(R.id.ratio_menu));
    }

    @Test
    public void saveGifOpensLivePreviewThenBorderedToast() throws Exception {
        // A wallpaper set beforehand must be cleared when a GIF is saved.
        Wallpapers.wallpaper = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Uri gif = MainActivityTest.gif(activity);
        pick(R.id.button5gifwall, gif);
        click(R.id.button13);
        click(R.id.savebgwall);

        assertNull(Wallpapers.wallpaper);
        assertEquals(gif.toString(), prefs.getString("gifuriwall", null));
        // With button13's FIT_CENTER scale chosen, the stored "isfull" flag must be false; the
        // default of true makes a missing key fail.
        assertFalse(prefs.getBoolean("isfull", true));
        IntentForResult preview = shadow.getNextStartedActivityForResult();
        // The live-wallpaper preview is started for request code 1111 and must name AnimWallpaper
        // as its component.
        assertEquals(1111, preview.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.intent.getAction());
        assertEquals(new ComponentName(activity, AnimWallpaper.class),
                preview.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        shadow.receiveResult(preview.intent, wallActivity.RESULT_OK, null);
        // The toast uses a custom layout, so its text is read from that view's R.id.text.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("움짤 등록", text.getText().toString());
    }

    @Test
    public void startButtonSetsPictureAsWallpaper() throws Exception {
        pick(R.id.button5wall, picture(new File(activity.getCacheDir(), "p.png")));
        click(R.id.imageButton3wall);
        // The start button must set the picked picture as the still wallpaper, shown by its red
        // bottom-right pixel.
        assertEquals(Color.RED, Wallpapers.wallpaper.getPixel(19, 9));
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledPickShowsNothingAndSaveChangesNothing() {
        pick(R.id.button5gifwall, null);
        assertEquals(VISIBLE, vis(R.id.swipemdwall));
        assertEquals(INVISIBLE, vis(R.id.framel));
        click(R.id.savebgwall);
        // After a cancelled pick, saving must start no preview and store no GIF Uri.
        assertNull(shadow.getNextStartedActivityForResult());
        assertNull(prefs.getString("gifuriwall", null));

        pick(R.id.button5wall, null);
        click(R.id.imageButton3wall);
        // Null here relies on the reset in start(), since no wallpaper is set in this test.
        assertNull(Wallpapers.wallpaper);
    }

    @Test
    public void cancelledPickerKeepsWhatIsShown() throws Exception {
        pick(R.id.button5wall, picture(new File(activity.getCacheDir(), "p.png")));
        // A cancelled GIF picker must leave the earlier picture in place, so it can still be
        // scaled and set.
        pick(R.id.button5gifwall, null);
        click(R.id.button14);
        assertTrue(shown().getDrawable() instanceof BitmapDrawable);
        click(R.id.imageButton3wall);
        assertEquals(Color.RED, Wallpapers.wallpaper.getPixel(19, 9));

        pick(R.id.button5gifwall, MainActivityTest.gif(activity));
        // The reverse case: a cancelled picture picker leaves the GIF shown.
        pick(R.id.button5wall, null);
        click(R.id.button13);
        assertTrue(shown().getDrawable() instanceof AnimatedImageDrawable);
    }

    @Test
    public void shareStoreInfoAndBackText() {
        click(R.id.imageButtonshare);
        // A chooser intent carries the wrapped send intent in EXTRA_INTENT.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with the store link to this app's own package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));

        click(R.id.imageButton3ai_banner);
        assertEquals("market://details?id=com.example.alarmapp", shadow.getNextStartedActivity().getDataString());

        click(R.id.button19_info);
        assertEquals(VISIBLE, vis(R.id.fram_info));
        click(R.id.button15);
        assertEquals(INVISIBLE, vis(R.id.fram_info));

        // The back text must finish the activity and start a new wallActivity.
        click(R.id.textView17);
        assertTrue(activity.isFinishing());
        assertEquals(wallActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageFileInputGetsThePickedFile() throws Exception {
        FakeMediaStore.install();
        // An array of arrays lets the callback lambda keep the Uri[] the page receives.
        Uri[][] given = new Uri[1][];
        ValueCallback<Uri[]> page = value -> given[0] = value;
        // The null file-chooser params mean the activity builds its chooser without reading
        // anything from the page.
        shadowOf(web()).getWebChromeClient().onShowFileChooser(web(), page, null);
        IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(22, chooser.requestCode);
        // no data: the camera took the picture into the file the chooser named
        shadow.receiveResult(chooser.intent, wallActivity.RESULT_OK, null);
        // The picture's Uri must point into the AndroidExampleFolder with an IMG_ name.
        assertTrue(given[0][0].getPath().contains("AndroidExampleFolder/IMG_"));
        shadowOf(web()).getWebChromeClient().onShowFileChooser(web(), page, null);
        answer(null);
        // A cancelled chooser must still answer the page, with an empty array rather than null.
        assertEquals(0, given[0].length);

        // Starting from Uri.EMPTY means a later null proves the callback ran with null.
        Uri[] legacy = {Uri.EMPTY};
        // openFileChooser is not declared publicly on WebChromeClient, so the client is cast to
        // the app's own class to call it.
        FullscreenableChromeClient client = (FullscreenableChromeClient) shadowOf(web()).getWebChromeClient();
        client.openFileChooser(value -> legacy[0] = value, "image/*", "");
        Uri file = picture(new File(activity.getCacheDir(), "p.png"));
        // This older single-Uri chooser uses request code 11, unlike 22 above.
        assertEquals(11, answer(file).requestCode);
        assertEquals(file, legacy[0]);
        client.openFileChooser(value -> legacy[0] = value, "image/*", "");
        answer(null);
        assertNull(legacy[0]);
    }

    @Test
    public void backGoesBackInHistoryElseAsksToQuit() {
        shadowOf(web()).setCanGoBack(true);
        MainActivityTest.back(activity);
        // With history, back must go back once in the WebView and start nothing.
        assertEquals(1, shadowOf(web()).getGoBackInvocations());
        assertNull(shadow.getNextStartedActivity());

        shadowOf(web()).setCanGoBack(false);
        MainActivityTest.back(activity);
        // Without history, back must open popend and leave the activity running.
        assertEquals(popend.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
}
