/*
 * Exercises the main screen's translucent WebView and its background picker under Robolectric. A
 * fresh activity is built before each test. Pictures reach it through pick(), which answers the
 * started picker with a file URI, and the shown background is read back as a bitmap from
 * imageView4. A picture background is kept both blurred in activity.image and sharp in
 * activity.image_no as Base64, and the "is_remove_blur" preference decides which one is shown.
 * WebView behaviour is checked through Robolectric's shadow, and Pages records page loads in the
 * tests that install it.
 */
package com.zenvalor.toofastwebbrowser;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ShadowActivity shadow;
    private SharedPreferences prefs;

    /**
     * Builds the activity before every test, so preferences a test commits afterwards only affect
     * actions taken later, such as a pick.
     */
    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** A 200x10 picture, red on the left half and blue on the right. */
    private Uri picture() throws Exception {
        // The sharp boundary at x = 100 is what the blur tests measure, and the 100 pixels on each
        // side leave the samples at x = 20 and x = 180 out of the blur's reach; the bitmap is
        // written as PNG to the cache dir and returned as a file URI.
        Bitmap bitmap = Bitmap.createBitmap(200, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 10; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        File file = new File(activity.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Copies the test resource /red_blue.gif off the classpath so the app can open it as a file
     * URI; it is static so it can be called without a test instance, and REPLACE_EXISTING lets
     * repeated calls overwrite the file.
     */
    static Uri gif(android.content.Context context) throws Exception {
        File file = new File(context.getCacheDir(), "red_blue.gif");
        try (InputStream in = MainActivityTest.class.getResourceAsStream("/red_blue.gif")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return Uri.fromFile(file);
    }

    /** Keeps every page that the app asks a WebView to load. */
    @Implements(WebView.class)
    public static class Pages extends ShadowWebView {
        /**
         * There is one list per WebView shadow, so the new WebView of a recreated activity starts
         * with an empty list.
         */
        final List<String> loads = new ArrayList<>();

        @Implementation
        protected void loadUrl(String url) {
            loads.add(url);
            // Calling super keeps ShadowWebView's own record, so getLastLoadedUrl still works
            // alongside this list.
            super.loadUrl(url);
        }

        /**
         * The cast holds only in tests annotated with Config(shadows = Pages.class).
         */
        static List<String> of(WebView web) {
            return ((Pages) Shadow.extract(web)).loads;
        }
    }

    /** Clicks the view and answers the picker it opens with the given file. */
    private Intent pick(int button, Uri file) {
        view(button).performClick();
        // Takes the intent started for result and replies RESULT_OK with the file as its data, as
        // a document picker would; the picker intent is returned so tests can check its action and
        // type.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, MainActivity.RESULT_OK, new Intent().setData(file));
        return picker;
    }

    private Bitmap shownPicture() {
        // The casts assume the background was set as a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) view(R.id.imageView4)).getDrawable()).getBitmap();
    }

    private int resourcePixel(int drawable) {
        // The top-left pixel serves as a fingerprint that tells which drawable resource is on
        // screen.
        return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0);
    }

    @Test
    public void startShowsBannerAndTranslucentGifSearch() {
        LinearLayout ads = view(R.id.adViewm);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        WebView web = view(R.id.web2md);
        // The default transparency is 0.3, and the first page loaded is a GIF image search.
        assertEquals(0.3f, web.getAlpha(), 0.001f);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("gif&tbm=isch"));
    }

    @Test
    @Config(shadows = Pages.class)
    public void searchIsLoadedOnceAndRecreationKeepsThePage() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        WebView web = screen.get().findViewById(R.id.web2md);
        // Setup loads the search exactly once. After recreate, the new WebView shows the pushed
        // history entry with no loadUrl call, so restored state is used instead of a new search.
        assertEquals(1, Pages.of(web).size());
        shadowOf(web).pushEntryToHistory("https://example.com/seen");
        web = screen.recreate().get().findViewById(R.id.web2md);
        assertEquals("https://example.com/seen", web.getUrl());
        assertTrue(Pages.of(web).isEmpty());
    }

    @Test
    @Config(shadows = Pages.class)
    public void linksAreLeftToTheWebViewAndOfflineCancelled() {
        WebView web = view(R.id.web2md);
        WebViewClient client = shadowOf(web).getWebViewClient();
        Pages.of(web).clear();
        // Returning false leaves the link to the WebView; with no active network the client
        // returns true, shows a toast and loads nothing.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.com/link"));
        shadowOf((ConnectivityManager) activity.getSystemService(MainActivity.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/off"));
        assertEquals("Please check Internet connection and try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(Pages.of(web).isEmpty());
    }

    @Test
    public void seekBarSetsTransparencyAndSaveStoresIt() {
        ((SeekBar) view(R.id.seekBar1)).setProgress(70);
        // The seek bar applies its value at once, but only imageButton3 writes it to "alpha".
        assertEquals(0.7f, view(R.id.web2md).getAlpha(), 0.001f);
        view(R.id.imageButton3).performClick();
        assertEquals(0.7f, prefs.getFloat("alpha", 0), 0.001f);
    }

    @Test
    public void pickedPictureIsShownBlurredAndKeptAsBase64() throws Exception {
        Intent picker = pick(R.id.button5, picture());
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        Bitmap shown = shownPicture();
        // far from the edge (more than the blur's reach) the colour stays; at the edge it mixes
        assertEquals(Color.RED, shown.getPixel(20, 5));
        assertEquals(Color.BLUE, shown.getPixel(180, 5));
        int edge = shown.getPixel(100, 5);
        assertTrue(Color.red(edge) > 60 && Color.blue(edge) > 60);

        // The stored Base64 decodes to the blurred bitmap, with the same edge pixel, while
        // image_no decodes to the sharp one, still blue at x = 100.
        Bitmap kept = BitmapFactory.decodeByteArray(Base64.decode(activity.image, Base64.DEFAULT), 0,
                Base64.decode(activity.image, Base64.DEFAULT).length);
        assertEquals(edge, kept.getPixel(100, 5));
        byte[] sharp = Base64.decode(activity.image_no, Base64.DEFAULT);
        assertEquals(Color.BLUE, BitmapFactory.decodeByteArray(sharp, 0, sharp.length).getPixel(100, 5));
    }

    @Test
    public void pickedPictureIsSharpWhileBlurIsRemoved() throws Exception {
        // The preference is read at pick time, so setting it after the activity was built still
        // leaves the edge pixel pure blue.
        prefs.edit().putBoolean("is_remove_blur", true).commit();
        pick(R.id.button5, picture());
        assertEquals(Color.BLUE, shownPicture().getPixel(100, 5));
    }

    @Test
    public void rotateTurnsThePicture() throws Exception {
        pick(R.id.button5, picture());
        view(R.id.button6).performClick();
        // One rotation turns the 200x10 picture into 10x200 and is counted in rotacount.
        assertEquals(10, shownPicture().getWidth());
        assertEquals(200, shownPicture().getHeight());
        assertEquals(1, activity.rotacount);
    }

    @Test
    public void blurToggleSwapsPictureAndLabel() throws Exception {
        pick(R.id.button5, picture());
        TextView label = view(R.id.delblurtxtxml);
        assertEquals(activity.getString(R.string.delblur), label.getText().toString());

        // Each click flips is_remove_blur, swaps between the sharp and blurred picture, and swaps
        // the label between delblur and aplblur.
        view(R.id.delblurly).performClick();
        assertTrue(prefs.getBoolean("is_remove_blur", false));
        assertEquals(Color.BLUE, shownPicture().getPixel(100, 5));
        assertEquals(activity.getString(R.string.aplblur), label.getText().toString());

        view(R.id.delblurly).performClick();
        assertFalse(prefs.getBoolean("is_remove_blur", true));
        assertNotEquals(Color.BLUE, shownPicture().getPixel(100, 5));
        assertEquals(activity.getString(R.string.delblur), label.getText().toString());
    }

    @Test
    public void blurToggleSwapsDefaultBackground() {
        // Default background 13 starts blurred; the toggle shows debg13 (sharp) and then debg1313
        // (blurred) again.
        view(R.id.btnimg13).performClick();
        view(R.id.delblurly).performClick();
        assertEquals(resourcePixel(R.drawable.debg13), shownPicture().getPixel(0, 0));
        view(R.id.delblurly).performClick();
        assertEquals(resourcePixel(R.drawable.debg1313), shownPicture().getPixel(0, 0));
    }

    @Test
    public void saveStoresPictureBackground() throws Exception {
        // The seeded GIF and default-number values must be cleared: saving a picture background
        // writes both Base64 strings, rotacount 1, isfulllock true, an empty gifuri and de_no 0.
        prefs.edit().putString("gifuri", "content://old").putInt("de_no", 5).commit();
        pick(R.id.button5, picture());
        view(R.id.button6).performClick();
        view(R.id.savebg).performClick();

        assertEquals(activity.image, prefs.getString("imagestrings", null));
        assertEquals(activity.image_no, prefs.getString("imagestrings_no", null));
        assertEquals(1, prefs.getInt("rotacount", -1));
        assertTrue(prefs.getBoolean("isfulllock", false));
        assertEquals("", prefs.getString("gifuri", null));
        assertEquals(0, prefs.getInt("de_no", -1));
    }

    @Test
    public void gifBackgroundIsShownScaledSavedAndDeleted() throws Exception {
        Uri gif = gif(activity);
        Intent picker = pick(R.id.button5gif, gif);
        // The GIF picker asks for image/gif, and the picked GIF is shown in bggifmain together
        // with the ratio menu.
        assertEquals("image/gif", picker.getType());
        ImageView shown = view(R.id.bggifmain);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertNotNull(shown.getDrawable());
        assertEquals(View.VISIBLE, view(R.id.ratio_menumain).getVisibility());

        // button13main selects FIT_CENTER and button14main CENTER_CROP; the selected button turns
        // colorsub and the other colorgray.
        view(R.id.button13main).performClick();
        assertEquals(ImageView.ScaleType.FIT_CENTER, shown.getScaleType());
        int selected = activity.getResources().getColor(R.color.colorsub);
        int unselected = activity.getResources().getColor(R.color.colorgray);
        assertEquals(selected, ((TextView) view(R.id.button13main)).getCurrentTextColor());
        assertEquals(unselected, ((TextView) view(R.id.button14main)).getCurrentTextColor());
        view(R.id.button14main).performClick();
        assertEquals(ImageView.ScaleType.CENTER_CROP, shown.getScaleType());
        assertEquals(selected, ((TextView) view(R.id.button14main)).getCurrentTextColor());

        // Saving stores the GIF's URI string; delgifly then empties it, hides the view and takes
        // the ratio menu out of layout (GONE).
        view(R.id.savebg).performClick();
        assertEquals(gif.toString(), prefs.getString("gifuri", null));
        assertTrue(prefs.getBoolean("isfulllock", false));

        view(R.id.delgifly).performClick();
        assertEquals("", prefs.getString("gifuri", null));
        assertEquals(View.INVISIBLE, shown.getVisibility());
        assertEquals(View.GONE, view(R.id.ratio_menumain).getVisibility());
    }

    @Test
    public void defaultBackgroundsAreStoredAndShown() {
        // buttons, numbers and blurred are parallel arrays: each default button stores its number
        // in de_no and shows the blurred drawable whose name repeats that number.
        int[] buttons = {R.id.btnimg4, R.id.btnimg5, R.id.btnimg7, R.id.btnimg8, R.id.btnimg12, R.id.btnimg13,
                R.id.btnimg14, R.id.btnimg15, R.id.btnimg16, R.id.btnimg17, R.id.btnimg18, R.id.btnimg19};
        int[] numbers = {4, 5, 7, 8, 12, 13, 14, 15, 16, 17, 18, 19};
        int[] blurred = {R.drawable.debg44, R.drawable.debg55, R.drawable.debg77, R.drawable.debg88,
                R.drawable.debg1212, R.drawable.debg1313, R.drawable.debg1414, R.drawable.debg1515,
                R.drawable.debg1616, R.drawable.debg1717, R.drawable.debg1818, R.drawable.debg1919};
        for (int i = 0; i < buttons.length; i++) {
            view(buttons[i]).performClick();
            assertEquals(numbers[i], prefs.getInt("de_no", 0));
            assertEquals(resourcePixel(blurred[i]), shownPicture().getPixel(0, 0));
        }
        // Set after start, the flag still applies to the next choice, so button 7 now shows the
        // sharp debg7.
        prefs.edit().putBoolean("is_remove_blur", true).commit();
        view(R.id.btnimg7).performClick();
        assertEquals(resourcePixel(R.drawable.debg7), shownPicture().getPixel(0, 0));
    }

    @Test
    public void shareSaysThanks() {
        view(R.id.sharely).performClick();
        assertEquals(activity.getString(R.string.thx) + "\n\n" + activity.getString(R.string.bles),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigationOpensTheOtherScreens() {
        view(R.id.imageButton2).performClick();
        // Main2Activity is brought forward with REORDER_TO_FRONT rather than stacked anew.
        Intent next = shadow.getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        view(R.id.imageButtonmong).performClick();
        next = shadow.getNextStartedActivity();
        assertEquals(Main4Activity.class.getName(), next.getComponent().getClassName());
        // Built from the very intent that was sent, Main4Activity's icon carries the "seticon"
        // transition name, the name that shared-element transitions match on.
        Main4Activity fourth = Robolectric.buildActivity(Main4Activity.class, next).setup().get();
        assertEquals("seticon", fourth.findViewById(R.id.main4_icon).getTransitionName());
        view(R.id.delgiflywall).performClick();
        assertEquals(wallActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressedImageIsDownloaded() {
        WebView web = view(R.id.web2md);
        // An image hit test makes the context menu offer download as its first item; choosing it
        // enqueues one DownloadManager request for the image URL.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.IMAGE_TYPE, "https://example.com/cat.gif"));
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        activity.onCreateContextMenu(menu, web, null);
        MenuItem download = menu.getItem(0);
        assertEquals(activity.getString(R.string.dwn), download.getTitle().toString());
        menu.performItemAction(download, 0);

        DownloadManager downloads = (DownloadManager) activity.getSystemService(MainActivity.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://example.com/cat.gif",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void pageDownloadIsHandedToDownloadManager() {
        WebView web = view(R.id.web2md);
        // The title comes from the Content-Disposition filename rather than from the URL, and the
        // MIME type is passed through.
        shadowOf(web).getDownloadListener().onDownloadStart("https://example.com/file?id=3", "agent",
                "inline; filename=\"notes.pdf\"", "application/pdf", 10);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(MainActivity.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals("notes.pdf", shadowOf(request).getTitle().toString());
        assertEquals("application/pdf", shadowOf(request).getMimeType().toString());
    }

    @Test
    public void pageFileInputGetsThePickedFile() throws Exception {
        FakeMediaStore.install();
        WebView web = view(R.id.web2md);
        // One-element holders let the anonymous callbacks hand back what they receive.
        final Uri[][] given = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                given[0] = value;
            }
        }, null);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        // The onShowFileChooser path starts its chooser with request code 22, and the returned
        // file lies under AndroidExampleFolder.
        assertEquals(22, chooser.requestCode);
        // no data: the camera took the picture into the file the chooser named
        shadow.receiveResult(chooser.intent, MainActivity.RESULT_OK, null);
        assertTrue(given[0][0].getPath().contains("AndroidExampleFolder/IMG_"));

        final Uri[] legacy = new Uri[1];
        ((FullscreenableChromeClient) shadowOf(web).getWebChromeClient()).openFileChooser(
                new ValueCallback<Uri>() {
                    @Override
                    public void onReceiveValue(Uri value) {
                        legacy[0] = value;
                    }
                }, "image/*", "");
        chooser = shadow.getNextStartedActivityForResult();
        // The older openFileChooser path uses request code 11 and passes the picked URI through
        // unchanged.
        assertEquals(11, chooser.requestCode);
        Uri file = picture();
        shadow.receiveResult(chooser.intent, MainActivity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, legacy[0]);
    }

    @Test
    public void backGoesBackInHistoryElseAsksToQuit() {
        WebView web = view(R.id.web2md);
        shadowOf(web).setCanGoBack(true);
        // With history, back only calls goBack and starts nothing; without history, the popend
        // question opens instead.
        back(activity);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(null, shadow.getNextStartedActivity());

        shadowOf(web).setCanGoBack(false);
        back(activity);
        assertEquals(popend.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // the key is consumed: the screen stays for the question's cancel
        assertFalse(activity.isFinishing());
    }

    /**
     * Sends a full down and up pair so the activity gets a complete back press; it is static so
     * other test classes can reuse it.
     */
    static void back(android.app.Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
