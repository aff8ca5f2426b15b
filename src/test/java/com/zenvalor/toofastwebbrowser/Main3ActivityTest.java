/*
 * Drives the screen of six page cards, each with start and end times and a transparency, under
 * Robolectric. Each test seeds the default shared preferences, builds the activity with start(),
 * then clicks views and checks both the widgets and the stored keys. A card's start and end times
 * are stored as minutes after midnight under its key prefix plus "sums" and "sume", and its
 * transparency as a fraction under "tran". All six cards share one slide-in menu, and helpers that
 * follow a tap idle the main looper so the menu animation has finished before the next check.
 */
package com.zenvalor.toofastwebbrowser;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Main3ActivityTest {

    /**
     * Index i of MAINS, CARDS, PAGES, STARTS, ENDS, TRANS and KEYS names the same card, and
     * eachCardUsesItsOwnKeys walks them together, so reordering one array alone breaks that test.
     */
    private static final int[] MAINS = {R.id.mainbtn1, R.id.mainbtn2, R.id.mainbtn3, R.id.mainbtn4, R.id.mainbtn5,
            R.id.mainbtn6};
    private static final int[] CARDS = {R.id.lybtn1, R.id.lybtn2, R.id.lybtn3, R.id.lybtn4, R.id.lybtn5, R.id.lybtn6};
    private static final int[] PAGES = {R.id.textView5m3, R.id.textView5m3c2, R.id.textView5m3c3, R.id.textView5m3c4,
            R.id.textView5m3c5, R.id.textView5m3c6};
    private static final int[] STARTS = {R.id.textViewm3, R.id.textViewm3c2, R.id.textViewm3c3, R.id.textViewm3c4,
            R.id.textViewm3c5, R.id.textViewm3c6};
    private static final int[] ENDS = {R.id.textViewm32, R.id.textViewm32c2, R.id.textViewm32c3, R.id.textViewm32c4,
            R.id.textViewm32c5, R.id.textViewm32c6};
    private static final int[] TRANS = {R.id.textView1ctn1, R.id.textView1ctn2, R.id.textView1ctn3,
            R.id.textView1ctn4, R.id.textView1ctn5, R.id.textView1ctn6};
    /**
     * Preference key prefixes: a card's page is stored under the bare key, e.g. "home", and its
     * values under "homesums", "homesume" and "hometran".
     */
    private static final String[] KEYS = {"home", "video", "first", "social", "toon", "shop"};

    private Main3Activity activity;
    private SharedPreferences prefs;

    /**
     * Runs before each test but does not build the activity, so a test can commit preferences
     * first and only then call start().
     */
    @Before
    public void prefs() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void start() {
        // setup() runs create, start and resume, so the activity reads whatever preferences were
        // committed before this call.
        activity = Robolectric.buildActivity(Main3Activity.class).setup().get();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void tap(int id) {
        view(id).performClick();
        animate();
    }

    /**
     * Advancing the paused main looper by one second lets the menu's open or close animation and
     * its visibility change complete.
     */
    private void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Checks that exactly the given main button has a black background; the cast assumes every
     * main button has a plain colour background.
     */
    private void assertMarked(int main) {
        for (int id : MAINS) {
            int colour = ((ColorDrawable) view(id).getBackground()).getColor();
            assertEquals(id == main, colour == Color.BLACK);
        }
    }

    private void assertCards(int visibility) {
        for (int id : CARDS) {
            assertEquals(visibility, view(id).getVisibility());
        }
    }

    private void setTimes(int sh, int sm, int eh, int em) {
        TimePicker s = view(R.id.timePicker);
        TimePicker e = view(R.id.timePickerb);
        s.setHour(sh);
        s.setMinute(sm);
        e.setHour(eh);
        e.setMinute(em);
    }

    /**
     * Builds "h:m-h:m" without zero padding, so 10:00 to 12:05 reads "10:0-12:5".
     */
    private String times() {
        TimePicker s = view(R.id.timePicker);
        TimePicker e = view(R.id.timePickerb);
        return s.getHour() + ":" + s.getMinute() + "-" + e.getHour() + ":" + e.getMinute();
    }

    @Test
    public void startShowsSavedMainSwitchAndCards() {
        // 545 = 9*60+5 and 1330 = 22*60+10, so the card shows 9:05 and 22:10, and 0.55 shows as
        // 55%; the page is shown without its scheme.
        prefs.edit().putInt("whatmain", 2).putBoolean("istime", true).putString("home", "https://example.com/news")
                .putInt("homesums", 545).putInt("homesume", 1330).putFloat("hometran", 0.55f).commit();
        start();
        assertMarked(R.id.mainbtn2);
        assertCards(View.VISIBLE);
        assertEquals("Page: example.com/news", text(R.id.textView5m3));
        assertEquals("9:05", text(R.id.textViewm3));
        assertEquals("22:10", text(R.id.textViewm32));
        assertEquals("55%", text(R.id.textView1ctn1));
        // the switch stands right: a tap turns it off
        view(R.id.sticky_switch3).performClick();
        assertFalse(prefs.getBoolean("istime", true));
    }

    @Test
    public void startWithoutSavedStateUsesDefaults() {
        prefs.edit().putString("video", "https://example.com/a-very-long-path/that-goes-on").commit();
        start();
        assertMarked(R.id.mainbtn5);
        assertCards(View.INVISIBLE);
        assertEquals("Page: example.com/a-very-long-path", text(R.id.textView5m3c2));
        assertEquals("Page: www.google.com", text(R.id.textView5m3));
        assertEquals("0:00", text(R.id.textViewm3c4));
        assertEquals("0:00", text(R.id.textViewm32c4));
        assertEquals("30%", text(R.id.textView1ctn6));
    }

    @Test
    public void pageWithoutSlashesIsShownWhole() {
        // A value without "//" is shown unchanged, both on the card and in the opened menu.
        prefs.edit().putBoolean("istime", true).putString("home", "about:blank").commit();
        start();
        assertEquals("Page: about:blank", text(R.id.textView5m3));
        view(R.id.lybtn1).performClick();
        assertEquals("Page: about:blank", text(R.id.textView9));
    }

    @Test
    public void mainButtonIsStoredAndAloneMarked() {
        start();
        // No animate() is needed here: the store, the mark and the toast all happen within the
        // click.
        view(R.id.mainbtn3).performClick();
        assertEquals(3, prefs.getInt("whatmain", 0));
        assertMarked(R.id.mainbtn3);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchShowsOrHidesCardsAndStoresIt() {
        start();
        // With nothing saved the switch starts off, so the first click turns it on.
        view(R.id.sticky_switch3).performClick();
        assertCards(View.VISIBLE);
        assertTrue(prefs.getBoolean("istime", false));
        assertEquals("On", ShadowToast.getTextOfLatestToast());
        view(R.id.sticky_switch3).performClick();
        assertCards(View.INVISIBLE);
        assertFalse(prefs.getBoolean("istime", true));
        assertEquals("Off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardOpensFilledMenuAndClosesAgain() {
        // 600 minutes is 10:00 and 725 is 12:05, and 0.8 puts the seek bar at 80.
        prefs.edit().putBoolean("istime", true).putString("video", "https://example.com/watch")
                .putInt("videosums", 600).putInt("videosume", 725).putFloat("videotran", 0.8f).commit();
        start();
        View menu = view(R.id.menuout);
        view(R.id.lybtn2).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Checked before the looper idles, so the opening animation is still attached to the menu.
        assertNotNull(menu.getAnimation());
        assertEquals("Page: example.com/watch", text(R.id.textView9));
        assertEquals("10:0-12:5", times());
        assertEquals(80, ((SeekBar) view(R.id.seekBar3)).getProgress());
        animate();

        // Tapping the same card while its menu is open closes it, and imageButton5 closes it as
        // well.
        tap(R.id.lybtn2);
        assertEquals(View.INVISIBLE, menu.getVisibility());
        tap(R.id.lybtn2);
        assertEquals(View.VISIBLE, menu.getVisibility());
        tap(R.id.imageButton5);
        assertEquals(View.INVISIBLE, menu.getVisibility());
    }

    @Test
    public void seekBarPreviewsOnThatCardsMainButton() {
        prefs.edit().putBoolean("istime", true).commit();
        start();
        tap(R.id.lybtn4);
        // Opening card 4 previews the default 30% as the alpha of mainbtn4 alone; the other main
        // buttons keep full alpha.
        assertEquals(0.3f, view(R.id.mainbtn4).getAlpha(), 0.001f);
        ((SeekBar) view(R.id.seekBar3)).setProgress(70);
        assertEquals(0.7f, view(R.id.mainbtn4).getAlpha(), 0.001f);
        assertEquals(1f, view(R.id.mainbtn1).getAlpha(), 0.001f);
    }

    @Test
    public void saveStoresTimesAndTransparencyAndRefreshesCard() {
        prefs.edit().putBoolean("istime", true).commit();
        start();
        tap(R.id.lybtn1);
        setTimes(9, 5, 17, 30);
        ((SeekBar) view(R.id.seekBar3)).setProgress(45);
        view(R.id.imageButton6).performClick();
        // 9:05 is 545 minutes and 17:30 is 1050; progress 45 is stored as 0.45, and the card text
        // is updated at once.
        assertEquals(545, prefs.getInt("homesums", 0));
        assertEquals(1050, prefs.getInt("homesume", 0));
        assertEquals(0.45f, prefs.getFloat("hometran", 0), 0.001f);
        assertEquals("9:05 17:30 45%", text(R.id.textViewm3) + " " + text(R.id.textViewm32) + " "
                + text(R.id.textView1ctn1));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveRefusesStartNotBeforeEnd() {
        prefs.edit().putBoolean("istime", true).commit();
        start();
        tap(R.id.lybtn5);
        // Equal times and a start later than the end (an overnight span) are both refused: a toast
        // shows, no key is written, and the card still reads 0:00.
        for (int[] t : new int[][] {{8, 0, 8, 0}, {22, 0, 6, 0}}) {
            setTimes(t[0], t[1], t[2], t[3]);
            view(R.id.imageButton6).performClick();
            assertEquals("The start time must be before the end time", ShadowToast.getTextOfLatestToast());
            assertFalse(prefs.contains("toonsums") || prefs.contains("toonsume") || prefs.contains("toontran"));
            assertEquals("0:00", text(R.id.textViewm3c5));
        }
    }

    @Test
    public void saveKeepsTheUntouchedTransparency() {
        prefs.edit().putBoolean("istime", true).commit();
        start();
        tap(R.id.lybtn3);
        // The seek bar is left alone, so save stores the shown 30%; the next two taps close and
        // reopen the menu so it rereads the stored value.
        setTimes(7, 0, 8, 0);
        view(R.id.imageButton6).performClick();
        assertEquals("30%", text(R.id.textView1ctn3));
        tap(R.id.lybtn3);
        tap(R.id.lybtn3);
        assertEquals(30, ((SeekBar) view(R.id.seekBar3)).getProgress());
    }

    @Test
    public void eachCardUsesItsOwnKeys() {
        SharedPreferences.Editor edit = prefs.edit().putBoolean("istime", true);
        for (int i = 0; i < 6; i++) {
            // Distinct values per card catch crossed keys: for i = 2 the start is 121 minutes
            // (2:01), the end 122 (2:02) and the transparency 31%.
            edit.putString(KEYS[i], "https://card" + i + ".example").putInt(KEYS[i] + "sums", 60 * i + 1)
                    .putInt(KEYS[i] + "sume", 60 * i + 2).putFloat(KEYS[i] + "tran", (11 + 10 * i) / 100f);
        }
        edit.commit();
        start();
        for (int i = 0; i < 6; i++) {
            assertEquals("Page: card" + i + ".example", text(PAGES[i]));
            assertEquals(i + ":01 " + i + ":02 " + (11 + 10 * i) + "%",
                    text(STARTS[i]) + " " + text(ENDS[i]) + " " + text(TRANS[i]));
            tap(CARDS[i]);
            assertEquals("Page: card" + i + ".example", text(R.id.textView9));
            assertEquals(i + ":1-" + i + ":2", times());
            assertEquals(11 + 10 * i, ((SeekBar) view(R.id.seekBar3)).getProgress());
            assertEquals((11 + 10 * i) / 100f, view(MAINS[i]).getAlpha(), 0.001f);
            // Saving 10:i and 11:i gives 600+i and 660+i minutes, e.g. 603 and 663 for i = 3.
            setTimes(10, i, 11, i);
            ((SeekBar) view(R.id.seekBar3)).setProgress(50 + i);
            view(R.id.imageButton6).performClick();
            assertEquals(600 + i, prefs.getInt(KEYS[i] + "sums", 0));
            assertEquals(660 + i, prefs.getInt(KEYS[i] + "sume", 0));
            assertEquals((50 + i) / 100f, prefs.getFloat(KEYS[i] + "tran", 0), 0.001f);
            assertEquals("10:0" + i, text(STARTS[i]));
            // Closing the menu first makes the next card's tap open it rather than act as a
            // toggle.
            tap(R.id.imageButton5);
        }
    }

    @Test
    public void navigationOpensTheOtherScreens() {
        start();
        int[] buttons = {R.id.imageButtonm3, R.id.imageButton2m3, R.id.imageButtonm3mong};
        Class<?>[] screens = {MainActivity.class, Main2Activity.class, Main4Activity.class};
        for (int i = 0; i < 3; i++) {
            view(buttons[i]).performClick();
            // getNextStartedActivity consumes each intent, so every pass through the loop reads
            // the one just started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        }
    }
}
