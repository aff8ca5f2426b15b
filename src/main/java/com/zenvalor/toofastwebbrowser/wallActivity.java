/*
 * Lets the user browse image-search pages in a WebView, download an image from a page by
 * long-pressing it, preview it, and set it as the wallpaper. A long-press download is enqueued
 * with DownloadManager; completeReceiver picks up the finished download, uses is_gif to decide
 * whether it is an animation, media-scans the file, and fills either gif_uri or pic_uri and img on
 * the UI thread before on_imageview switches the screen to the preview. The document pickers
 * (request codes 1 and 2) fill the same fields through onActivityResult. The flags is_live_click
 * (animation or still picture) and is_full (crop or fit) are shared by the preview buttons and
 * save_wall_gif. For an animation, save_wall_gif stores the URI in default shared preferences and
 * opens the live-wallpaper chooser; for a still picture, it hands img to WallpaperManager. The
 * activity also hosts interstitial and banner ads, and file-upload choosers for pages that ask for
 * a file.
 */
package com.zenvalor.toofastwebbrowser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.transition.ChangeBounds;
import android.util.Base64;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ldoublem.loadingviewlib.view.LVBlock;
import com.tnkfactory.ad.TnkSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class wallActivity extends AppCompatActivity{

    /**
     * The single WebView that every search button, swipe refresh and back key acts on; its history
     * is what onKeyDown walks back through.
     */
    WebView myWebView;
    Context context;

    /**
     * File URI that the camera is asked to write into when onShowFileChooser offers capture;
     * onActivityResult returns it for request 22 when the result intent is null, which happens
     * when the photo came from the camera rather than the picker.
     */
    private Uri mCapturedImageURI;
    /**
     * Upload callback from onShowFileChooser, kept until onActivityResult receives request 22 and
     * hands the chosen URIs to it.
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    /**
     * Upload callback from the older openFileChooser path; onActivityResult delivers the result
     * for request 11 and then clears it so each callback is answered once.
     */
    private ValueCallback<Uri> filePathCallbackNormal;

    WebViewInterface mWebViewInterface;
    private Context mContext;

    private com.facebook.ads.AdView adView;

    Button btnplus,btnplus2,btn_bts,btn_bl,btn_sim,btn_cute,btn_ani,btn_animal,btn_food,btn_tic,btn_dessert,btn_movie,btn_emotion,btn_diet,btn_muk,btn_poster;
    Button btn_ipduk, btn_air, btn_fancam, btn_drama, btn_insta,btn_ending,btn_hi,btn_vlog,btn_commute;
    Button btn_info;
    Boolean is_now_gif = false;
    Boolean is_now_pic = false;
    /**
     * Selects which preview source the buttons and the saver use: true means the preview holds
     * gif_uri and save_wall_gif takes the live-wallpaper path, false means pic_uri and img with a
     * plain bitmap wallpaper.
     */
    Boolean is_live_click = false;
    /**
     * Scale mode of the preview: true is CENTER_CROP (set by btn_full and after every new image),
     * false is FIT_CENTER (set by btn_ori); it is written under the "isfull" preference next to
     * the GIF URI.
     */
    Boolean is_full=true;

    TextView tv_step_info;
    String murl;
    FrameLayout mframel;
    FrameLayout mframemany;
    LinearLayout mratio_menu;
    HorizontalScrollView sc_search;
    private Activity mActivity;
    TextView mratio;
    SwipeRefreshLayout sw;
    FrameLayout framinfo;
    ImageButton start_wall;
    TextView btn_back;
    ImageButton btn_share;
    Button btn_java;
    Button btn_gif;
    Button btn_pic;
    GifImageView r_wall;
    ImageButton btn_save;
    ImageButton btni_ai_banner;
    Button btn_full;
    Button btn_ori;
    Button btn_del;
    TextView tv_step_title;

    /**
     * Still picture decoded from pic_uri; save_wall_gif passes it to WallpaperManager.setBitmap
     * and does nothing when it is null.
     */
    Bitmap img=null;

    /**
     * Content URI of the current animation, from the media scanner callback or from the GIF
     * document picker; it is read by btn_full, btn_ori and save_wall_gif whenever is_live_click is
     * true.
     */
    Uri gif_uri=null;
    /**
     * Content URI of the current still picture, set by the scanner callback or by the picture
     * picker (request 2).
     */
    Uri pic_uri=null;

    /**
     * Tracks whether the extra search panel mframemany is shown; both plus buttons toggle it, and
     * every search button resets it to false when it hides the panel.
     */
    boolean is_open=false;

    /**
     * Last URL whose load finished, updated in onPageFinished; swipe-to-refresh reloads it, and it
     * holds the start value until the first page completes.
     */
    String nowurl = "https://www.google.com";
    /**
     * Handles ACTION_DOWNLOAD_COMPLETE; registered in onResume and unregistered in onPause, so it
     * reacts only to downloads that finish while the activity is in the foreground.
     */
    BroadcastReceiver completeReceiver;
    /**
     * Loading animation shown by startLoading when a long-press download is enqueued and hidden by
     * stopLoading when completeReceiver fires.
     */
    LVBlock mLVLoading;

    private InterstitialAd interstitialAd2;

    private final String TAG = wallActivity.class.getSimpleName();
    private Uri urlToDownload;
    /**
     * Result of is_gif for the latest finished download; it is set on the main thread before the
     * media scan starts and read inside the scan callback to choose the animation or picture
     * branch.
     */
    boolean gifis=true;
    /**
     * Builds the whole screen in one pass: window flags, ads, view lookups, Korean labels, WebView
     * handlers, permission requests and every button listener. The first search page is loaded
     * only on a fresh start; after recreation, onRestoreInstanceState restores the WebView's own
     * history instead.
     */
    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Full-screen is requested before setContentView, so the layout is inflated into a window
        // that already has no status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wall);

        Window window = wallActivity.this.getWindow();
        // These flags let the activity appear over the lock screen and dismiss a non-secure
        // keyguard when it comes up.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        context = this;
        mContext = getApplicationContext();
        mActivity = this;

        // Shared-element transitions exist only from API 21, so the 900 ms ChangeBounds animation
        // for entering views is set only on those versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setDuration(900);
            getWindow().setSharedElementEnterTransition(changeBounds);
        }


        //facebook ad
        interstitialAd2 = new InterstitialAd(this,"YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        interstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }
            // The interstitial is shown as soon as it finishes loading, so it appears right after
            // the loadAd call below without any user action; if loading fails, onError only logs
            // and nothing is shown.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd2.show();
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        //접속시 바로 광고 로딩
        interstitialAd2.loadAd();

        // Load banner ad
        adView = new AdView(this,
                "YOUR_BANNER_PLACEMENT_ID",
                AdSize.BANNER_HEIGHT_50);
        // The banner is attached to the adViewwall container before loadAd, so the ad has a place
        // in the layout when it arrives.
        LinearLayout adContainer = findViewById(R.id.adViewwall);
        adContainer.addView(adView);
        adView.loadAd();



        // Each lookup must match an id in activity_wall; a missing id leaves its field null, and
        // the setText or listener calls below would then fail.
        btn_back = findViewById(R.id.textView17);
        btn_java = findViewById(R.id.button16);
        tv_step_title = findViewById(R.id.textView18_title);
        btn_share = findViewById(R.id.imageButtonshare);
        start_wall = findViewById(R.id.imageButton3wall);
        r_wall = findViewById(R.id.imageButton8rwall2);
        myWebView = findViewById(R.id.wallweb);
        sw =findViewById(R.id.swipemdwall);
        mframel= findViewById(R.id.framel);
        mframemany= findViewById(R.id.fram_manybtn);
        framinfo= findViewById(R.id.fram_info);
        mratio = findViewById(R.id.textView18);
        mratio_menu = findViewById(R.id.ratio_menu);
        btn_gif=findViewById(R.id.button5gifwall);
        btn_pic=findViewById(R.id.button5wall);
        btn_save=findViewById(R.id.savebgwall);
        btni_ai_banner = findViewById(R.id.imageButton3ai_banner);
        btn_full = findViewById(R.id.button14);
        btn_del = findViewById(R.id.button12);
        btn_ori = findViewById(R.id.button13);
        sc_search = findViewById(R.id.scr_ho);
        btn_bts =findViewById(R.id.button19_1_1);
        btn_bl =findViewById(R.id.button19_1_2);
        btn_sim=findViewById(R.id.button19_1_2_sim);
        btn_cute =findViewById(R.id.button19_1_3);
        btn_ani =findViewById(R.id.button19_1_4);
        btn_animal =findViewById(R.id.button19_1_5);
        btn_food =findViewById(R.id.button19_1_5_food);
        btn_tic =findViewById(R.id.button19_1_5_tic);
        btn_dessert =findViewById(R.id.button19_1_6_dessert);
        btn_movie =findViewById(R.id.button19_1_6);
        btn_emotion =findViewById(R.id.button19_1_5_Emotion);
        btn_diet =findViewById(R.id.button19_1_4_Diet);
        btn_muk =findViewById(R.id.button19_1_4_Mukbang);
        btnplus =findViewById(R.id.button19_00);
        btnplus2 =findViewById(R.id.button19_00_2);
        btn_poster =findViewById(R.id.button19_1_6_poster);
        btn_ipduk =findViewById(R.id.button_2_1_best);
        btn_air =findViewById(R.id.button_2_2_best);
        btn_fancam =findViewById(R.id.button_2_3_best);
        btn_drama =findViewById(R.id.button_2_1_best2);
        btn_insta =findViewById(R.id.button_2_2_best2);
        btn_ending =findViewById(R.id.button_2_3_best2);
        btn_hi =findViewById(R.id.button_2_1_best3);
        btn_vlog =findViewById(R.id.button_2_2_best3);
        btn_commute =findViewById(R.id.button_2_3_best3);
        btn_info =findViewById(R.id.button19_info);

        // These buttons and layouts are declared at the bottom of the class but looked up here
        // with the rest, before any listener uses them.
        btn_info_close =findViewById(R.id.button15);
        btn_b1 =findViewById(R.id.button_1_1);
        btn_b2 =findViewById(R.id.button_1_2);
        btn_b3 =findViewById(R.id.button_1_3);
        btn_b4 =findViewById(R.id.button_2_1);
        btn_b5 =findViewById(R.id.button_2_2);
        btn_b6 =findViewById(R.id.button_2_3);
        btn_b7 =findViewById(R.id.button_3_1);
        btn_b8 =findViewById(R.id.button_3_2);
        btn_b9 =findViewById(R.id.button_3_3);
        btn_b10 =findViewById(R.id.button_4_1);
        btn_b11 =findViewById(R.id.button_4_2);
        btn_b12 =findViewById(R.id.button_4_3);
        btn_b13 =findViewById(R.id.button_10_1);
        btn_b14 =findViewById(R.id.button_10_2);
        btn_b15 =findViewById(R.id.button_10_3);
        btn_b16 =findViewById(R.id.button_12_1);
        btn_b17 =findViewById(R.id.button_12_2);
        btn_b18 =findViewById(R.id.button_12_3);
        btn_b19 =findViewById(R.id.button_13b_1);
        btn_b20 =findViewById(R.id.button_13b_2);
        btn_g1 =findViewById(R.id.button_5_1);
        btn_g2 =findViewById(R.id.button_5_2);
        btn_g3 =findViewById(R.id.button_5_3);
        btn_g4 =findViewById(R.id.button_6_1);
        btn_g5 =findViewById(R.id.button_6_2);
        btn_g6 =findViewById(R.id.button_6_3);
        btn_g7 =findViewById(R.id.button_7_1);
        btn_g8 =findViewById(R.id.button_7_2);
        btn_g9 =findViewById(R.id.button_7_3);
        btn_g10 =findViewById(R.id.button_8_1);
        btn_g11 =findViewById(R.id.button_8_2);
        btn_g12 =findViewById(R.id.button_8_3);
        btn_g13 =findViewById(R.id.button_9_1);
        btn_g14 =findViewById(R.id.button_9_2);
        btn_g15 =findViewById(R.id.button_9_3);
        btn_g16 =findViewById(R.id.button_11_1);
        btn_g17 =findViewById(R.id.button_11_2);
        btn_g18 =findViewById(R.id.button_11_3);
        btn_g19 =findViewById(R.id.button_14g_1);
        btn_g20 =findViewById(R.id.button_14g_2);
        tv_b_title =findViewById(R.id.textView20_1b);
        b1=findViewById(R.id.lyb_1);
        b2=findViewById(R.id.lyb_2);
        b3=findViewById(R.id.lyb_3);
        b4=findViewById(R.id.lyb_4);
        b5=findViewById(R.id.lyb_5);
        b6=findViewById(R.id.lyb_6);

        btn_g1b =findViewById(R.id.button_5_1b);
        btn_g2b =findViewById(R.id.button_5_2b);
        btn_g3b =findViewById(R.id.button_5_3b);
        btn_g4b =findViewById(R.id.button_6_1b);
        btn_g5b =findViewById(R.id.button_6_2b);
        btn_g6b =findViewById(R.id.button_6_3b);
        btn_g7b =findViewById(R.id.button_7_1b);
        btn_g8b =findViewById(R.id.button_7_2b);
        btn_g9b =findViewById(R.id.button_7_3b);
        btn_g10b =findViewById(R.id.button_8_1b);
        btn_g11b =findViewById(R.id.button_8_2b);
        btn_g12b =findViewById(R.id.button_8_3b);
        btn_g13b =findViewById(R.id.button_9_1b);
        btn_g14b =findViewById(R.id.button_9_2b);
        btn_g15b =findViewById(R.id.button_9_3b);
        btn_g16b =findViewById(R.id.button_10_1b);
        btn_g17b =findViewById(R.id.button_10_2b);
        btn_g18b =findViewById(R.id.button_10_3b);



        mLVLoading = findViewById(R.id.aniloadinga2);

        // Only a Korean default locale gets the localized button labels, the step title, the b1–b6
        // layouts, the extra heading and the info button; other locales keep whatever the layout
        // defines.
        if (Locale.getDefault().getLanguage().equals("ko")) {
            tv_step_title.setVisibility(View.VISIBLE);
            btn_save.setImageResource(R.drawable.last);

            mratio.setText("움짤 올라온 사이트에 방문(움짤이 움직이면!그때3초간 터치)");
            btnplus.setText("더보기");
            btnplus2.setText("더보기");
            btn_cute.setText("귀욤");
            btn_food.setText("위꼴");
            btn_tic.setText("틱톡");
            btn_animal.setText("동물");
            btn_movie.setText("영화");
            btn_ani.setText("만화");
            btn_dessert.setText("디저트");
            btn_emotion.setText("감성");
            btn_diet.setText("다이어트 자극짤");
            btn_muk.setText("먹방");
            btn_poster.setText("움직이는 영화 포스터");
            btn_ipduk.setText("입덕짤");
            btn_air.setText("영통짤");
            btn_fancam.setText("직캠");
            btn_drama.setText("드라마");
            btn_insta.setText("인스타");
            btn_ending.setText("엔딩짤");
            btn_hi.setText("인사");
            btn_vlog.setText("브이로그");
            btn_commute.setText("출근");
            btn_g2.setText("여자친구");
            btn_g3.setText("레드벨벳");
            btn_g5.setText("모모랜드");
            btn_g6.setText("마마무");
            btn_g8.setText("소시");
            btn_g9.setText("위키미키");
            btn_g10.setText("러블리즈");
            btn_g11.setText("아이들");
            btn_g12.setText("우주소녀");
            btn_g15.setText("구구단");
            btn_g17.setText("오마이걸");
            btn_g18.setText("프로미스나인");
            btn_g19.setText("이달의소녀");
            btn_g20.setText("에스파");
            btn_b18.setText("스트레이키즈");
            btn_b20.setText("투모로우바이투게더");

            tv_b_title.setVisibility(View.VISIBLE);
            b1.setVisibility(View.VISIBLE);
            b2.setVisibility(View.VISIBLE);
            b3.setVisibility(View.VISIBLE);
            b4.setVisibility(View.VISIBLE);
            b5.setVisibility(View.VISIBLE);
            b6.setVisibility(View.VISIBLE);

            btn_info.setVisibility(View.VISIBLE);
        }


        // Above KITKAT_WATCH (API 21 and later), the rounded rframe background is applied and the
        // preview is clipped to its outline, so an image drawn in r_wall follows the rounded
        // corners; setClipToOutline and getDrawable(int) need that API level.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT_WATCH){
            GradientDrawable drawable = (GradientDrawable) getDrawable(R.drawable.rframe);
            r_wall.setBackground(drawable);
            r_wall.setClipToOutline(true);
        }

        // The boolean result is ignored; the call only serves to ask for write permission (request
        // code 1) on API 23 and later when it is missing.
        haveStoragePermission();

        // Start page: an image search limited to animated results, loaded below only when there is
        // no saved state.
        murl = "https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_opt&query=방탄+움짤&sort=1&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Add%2Ca%3Aall%2Cp%3Aall&imgprop=0&gif=1&prev_q=&optStr=gd";
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When there is no connection, returning true cancels the navigation and a toast
                // is shown instead; when online, returning false lets the WebView load the URL
                // itself.
                if(isOnline()) {
                } else {
                    Toast.makeText(getApplicationContext(), "Please check Internet connection and try again.", Toast.LENGTH_LONG).show();
                    return true;
                }
                return false;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The pull-to-refresh spinner doubles as the page-load indicator: it is turned on
                // here and off in onPageFinished.
                sw.setRefreshing(true);
            }
            @Override
            public void onPageFinished(WebView view, String nowurl) {
                super.onPageFinished(view, nowurl);
                // The parameter has the same name as the field, so the field must be qualified
                // with the outer instance; without that, the finished URL would never reach the
                // swipe-refresh handler.
                wallActivity.this.nowurl = nowurl;
                sw.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });

        // JavaScript and DOM storage are enabled so that script-driven search result pages work;
        // zoom is on with on-screen controls, and the wide viewport honours the page's viewport
        // tag.
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setUseWideViewPort(true);




        // Registering the WebView is what makes a long press call onCreateContextMenu, which is
        // the app's main download path.
        registerForContextMenu(myWebView);
        //assign JavaScript interface
        mWebViewInterface = new WebViewInterface(this, myWebView);
        // Page scripts can reach WebViewInterface through the global name "Android".
        myWebView.addJavascriptInterface(mWebViewInterface, "Android");

        //DOWNLOAD INTERNET IMAGE

        completeReceiver = new BroadcastReceiver() {
            // The DownloadManager is obtained once, when the receiver is built inside onCreate,
            // and is reused for every completion broadcast.
            DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

            @Override
            public void onReceive(final Context context, final Intent intent) {

                // Hides the loading animation that the context-menu download started, whether or
                // not the rest of this handler succeeds.
                stopLoading();
                if (Locale.getDefault().getLanguage().equals("ko")) {
                    Toast.makeText(getApplicationContext(), "다운 완료\n\n움짤은 다운로드 폴더 또는 최근 폴더에 있습니다 (❀╹◡╹)", Toast.LENGTH_LONG).show();

                    // Korean users get a hint, shown after 1500 ms, that points at btn_full to
                    // suggest changing the preview size to suit the quality of the downloaded
                    // image.
                    new MaterialIntroView.Builder(wallActivity.this)
                            .enableDotAnimation(false)
                            .enableIcon(false).setFocusGravity(FocusGravity.CENTER)
                            .setFocusType(Focus.NORMAL)
                            .setDelayMillis(1500)
                            .enableFadeAnimation(true)
                            .performClick(true)
                            .setInfoText("● 움짤 화질에 따라, 움짤 크기를 수정해보세요.")
                            .setTextColor(Color.parseColor("#000000"))
                            .setShape(ShapeType.CIRCLE)
                            .setTarget(btn_full)
                            .setUsageId("btnfull") //THIS SHOULD BE UNIQUE ID
                            .show();
                }


                // The preview layout is switched on before the file is examined, so it appears
                // even if the lookup below fails and only a toast follows.
                on_imageview();
                //Fetching the download id received with the broadcast
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(id));
                if (cursor != null) {
                    // Filtering by one id yields at most one row, so the first row is the finished
                    // download.
                    cursor.moveToFirst();

                   try {
                       // COLUMN_LOCAL_URI holds a file URI string; parsing it and taking its path
                       // gives the filesystem path that is_gif needs to read the bytes.
                       String downloadedTo = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                       String cursor_path = new File(Uri.parse(downloadedTo).getPath()).getAbsolutePath();
                       File cursor_file = new File(cursor_path);
                       // is_gif reads the whole file and decides by trying to decode it as an
                       // animation; it also shows its own toast when the file is a still picture.
                       gifis=is_gif(cursor_path);

                        // The scan registers the file with the media store, and the content URI
                        // passed to the callback is what gets stored and shown, not the raw file
                        // path.
                        MediaScannerConnection.scanFile(wallActivity.this, new String[]{cursor_file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                // the scanner reports on its own thread; the views are the main thread's
                                runOnUiThread(new Runnable() { public void run() {

                                // Animation branch: remember the URI, mark GIF mode, save the URI
                                // to preferences, then reset the preview to cropped full size.
                                if (gifis==true) {
                                    is_now_gif = true;
                                    is_live_click = true;
                                    gif_uri = uri;
                                    // The stored "isfull" value is the mode that was in effect
                                    // before this download, because is_full is set back to true
                                    // only after apply.
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(wallActivity.this).edit();

                                    if (gif_uri !=null) {
                                        editor.putString("gifuriwall", gif_uri.toString());
                                    }
                                    editor.putBoolean("isfull",is_full);
                                    editor.apply();

                                    // Every new animation starts in crop mode, with btn_full
                                    // highlighted and btn_ori greyed, matching CENTER_CROP below.
                                    is_full=true;
                                    btn_ori.setVisibility(View.VISIBLE);

                                    btn_full.setTextColor(getResources().getColor(R.color.colorsub));
                                    btn_ori.setTextColor(getResources().getColor(R.color.colorgray));

                                    // GifImageView resolves the content URI into an animated
                                    // drawable, and CENTER_CROP fills the rounded frame.
                                    r_wall.setImageURI(Uri.parse(gif_uri.toString()));
                                    r_wall.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                    r_wall.setImageURI(Uri.parse(gif_uri.toString()));
                                    r_wall.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                }
                                else {
                                    // Still-picture branch: the original-size button is hidden,
                                    // and the bitmap is decoded so save_wall_gif can pass it to
                                    // setBitmap.
                                    is_now_pic = true;
                                    is_live_click = false;

                                    pic_uri = uri;

                                    btn_ori.setVisibility(View.INVISIBLE);
                                    InputStream in = null;
                                    // If the stream cannot be opened, a toast is shown and in
                                    // stays null; the close below is guarded for that case.
                                    try {
                                        in = getContentResolver().openInputStream(pic_uri);
                                    } catch (FileNotFoundException e) {
                                        Toast.makeText(mContext, "다운받은 사진에 문제가 발생함, 다른 움짤을 추천드립니다.", Toast.LENGTH_LONG).show();
                                    }
                                    img = BitmapFactory.decodeStream(in);
                                    if (in != null) {
                                        try { in.close(); } catch (IOException e) { e.printStackTrace(); }
                                    }

                                    // The preview shows the picture from its URI; the decoded img
                                    // is kept only for setting the wallpaper.
                                    r_wall.setImageURI(Uri.parse(pic_uri.toString()));
                                    r_wall.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    // a still picture is not shown as a GifDrawable
                                    if (r_wall.getDrawable() instanceof GifDrawable) {
                                        ((GifDrawable)r_wall.getDrawable()).stop();
                                    }
                                }
                            }});
                            }
                        });
                   }catch (Exception e){
                       // Any failure while reading the row or the path (for example a null local
                       // URI) ends in this toast; the cursor is still closed afterwards.
                       Toast.makeText(mContext, "다운받은 사진에 문제가 발생함, 다른 움짤을 추천드립니다.", Toast.LENGTH_LONG).show();
                   }
                   cursor.close();
                }
            }
        };

        // This listener covers links that the page itself serves as downloads, separate from the
        // long-press menu; the file goes to the public Downloads folder and is not previewed here.
        myWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setMimeType(mimetype);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription("Downloading file");
                    // The title comes from Content-Disposition after removing the inline or
                    // attachment prefix and all quotes; for example, attachment;
                    // filename="cat.gif" becomes cat.gif, and a null header gives an empty string.
                    String filename = contentDisposition == null ? "" : contentDisposition
                            .replace("inline; filename=", "").replace("attachment; filename=", "");
                    filename = filename.replaceAll("\"", "");
                    // downloadFileName reduces the name to its last path segment and falls back to
                    // URLUtil.guessFileName when that segment is empty, "." or "..".
                    filename = downloadFileName(filename, url, contentDisposition, mimetype);
                    request.setTitle(filename);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // Saving into the public Downloads directory requires the external storage
                    // write permission on older API levels; without it, enqueue throws into the
                    // catch below.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    dm.enqueue(request);
                    Toast.makeText(getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    // Enqueue failed: if write permission is missing, both branches show the same
                    // toast and request it with code 110; the download is not retried here, so the
                    // user has to start it again.
                    if (ContextCompat.checkSelfPermission(wallActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {


                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(wallActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            Toast.makeText(getBaseContext(), "첨부파일 다운로드를 위해\n동의가 필요합니다.", Toast.LENGTH_LONG).show();

                            ActivityCompat.requestPermissions(wallActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    110);

                        } else {
                            Toast.makeText(getBaseContext(), "첨부파일 다운로드를 위해\n동의가 필요합니다.", Toast.LENGTH_LONG).show();
                            ActivityCompat.requestPermissions(wallActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    110);
                        }
                    }
                }
            }
        });

        // FullscreenableChromeClient is subclassed to add file-upload handling; progress updates
        // are ignored because the swipe spinner already marks loading.
        myWebView.setWebChromeClient(new FullscreenableChromeClient(this) {
            public void onProgressChanged(WebView view, int progress) {}

            // Older WebView upload entry points take one callback; all three overloads end in the
            // two-argument version, and the acceptType and capture arguments are ignored.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                // The callback is stored so onActivityResult can answer it for request 11; the
                // picker is always limited to images.
                filePathCallbackNormal = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), 11);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
                openFileChooser(uploadMsg, acceptType);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Any earlier callback is dropped and replaced, so only the latest upload request
                // receives a result.
                if(filePathCallbackLollipop != null) {
                    filePathCallbackLollipop = null;
                }

                filePathCallbackLollipop = filePathCallback;

                // The camera output goes into a folder under the public Pictures directory,
                // created if needed; the file name uses the current time in milliseconds, for
                // example IMG_1700000000000.jpg.
                File imageStorageDir =
                        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AndroidExampleFolder");
                if(!imageStorageDir.exists()) {
                    imageStorageDir.mkdirs();
                }

                File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                mCapturedImageURI = Uri.fromFile(file);

                final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");

                Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
                // The chooser offers the image picker and puts the camera capture intent in front
                // of it as an extra option; both answer through request 22.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
                startActivityForResult(chooserIntent, 22);
                // Returning true tells WebView that this client will call filePathCallback later,
                // from onActivityResult.
                return true;
            }
        });

        // On recreation, the WebView state is restored by onRestoreInstanceState, so loading murl
        // here would replace the restored page.
        if(savedInstanceState == null)
        {
            myWebView.loadUrl(murl);
        }

        // A pull reloads the last finished URL, not the start page, and the spinner stays on until
        // onPageFinished.
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myWebView.loadUrl(nowurl);
                sw.setRefreshing(true);
            }
        });


        // If any of the four permissions is missing, all four are requested together with code
        // 110; the rationale check looks only at CAMERA, and both branches make the same request,
        // one with a toast first.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_SETTINGS)
                        != PackageManager.PERMISSION_GRANTED) {


            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {

                Toast.makeText(getBaseContext(), R.string.cameraper, Toast.LENGTH_LONG).show();

                //Prompt the user once explanation has been shown
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_SETTINGS},
                        110);


            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_SETTINGS},
                        110);


            }
        }

        // Shares a plain-text message with the app name and a store link built from this app's
        // package name.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getText(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + appPackageName);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.app_name)));
            }
        });

        // Opens a store page through the market scheme and falls back to the web store URL when no
        // app handles that scheme.
        btni_ai_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.alarmapp")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.alarmapp")));
                }
            }
        });

        btn_java.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Finishes the activity and starts it again with the same intent, which brings back the
        // start page and the first step of the flow.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(getIntent());
            }
        });

        // OPEN_DOCUMENT is used, unlike GET_CONTENT, because its URIs can be given a persistable
        // read grant, which onActivityResult takes for request 1; the type filter limits the
        // picker to GIF files.
        btn_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if(Locale.getDefault().getLanguage().equals("ko")){
                        Toast.makeText(getApplicationContext(), "움짤은 다운로드 폴더 또는 최근 폴더에 있습니다 (❀╹◡╹)", Toast.LENGTH_LONG).show();
                        Toast.makeText(getApplicationContext(), "움짤은 다운로드 폴더 또는 최근 폴더에 있습니다 (❀╹◡╹)", Toast.LENGTH_LONG).show();
                    }

                    is_now_gif = true;
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/gif");
                    startActivityForResult(intent, 1);
            }
        });

        // Picker for any image type, answered through request 2, which puts the screen in
        // still-picture mode.
        btn_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Locale.getDefault().getLanguage().equals("ko")) {
                    Toast.makeText(getApplicationContext(), "사진은 다운로드 폴더 또는 최근 폴더에 있습니다 (❀╹◡╹)", Toast.LENGTH_LONG).show();
                    Toast.makeText(getApplicationContext(), "사진은 다운로드 폴더 또는 최근 폴더에 있습니다 (❀╹◡╹)", Toast.LENGTH_LONG).show();
                }
                is_now_pic = true;

                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, 2);
            }
        });

        // btn_save and start_wall both lead to save_wall_gif through set_wallpaper.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                set_wallpaper();
            }
        });

        btn_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                framinfo.setVisibility(View.VISIBLE);
            }
        });

        btn_info_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                framinfo.setVisibility(View.INVISIBLE);
            }
        });

        // Redraws the current image with CENTER_CROP, using gif_uri in GIF mode and pic_uri
        // otherwise, and sets is_full so save_wall_gif stores the full-screen choice.
        btn_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_live_click) {
                    r_wall.setImageURI(Uri.parse(gif_uri.toString()));
                    r_wall.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    r_wall.setImageURI(Uri.parse(gif_uri.toString()));
                    r_wall.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                else {
                    r_wall.setImageURI(Uri.parse(pic_uri.toString()));
                    r_wall.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    r_wall.setImageURI(Uri.parse(pic_uri.toString()));
                    r_wall.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                btn_full.setTextColor(getResources().getColor(R.color.colorsub));
                btn_ori.setTextColor(getResources().getColor(R.color.colorgray));
                is_full=true;

                // After crop mode is chosen, a hint shown after 500 ms points at btn_save as the
                // last step.
                new MaterialIntroView.Builder(wallActivity.this)
                        .enableDotAnimation(false)
                        .enableIcon(false).setFocusGravity(FocusGravity.CENTER)
                        .setFocusType(Focus.NORMAL)
                        .setDelayMillis(500)
                        .enableFadeAnimation(true)
                        .performClick(true)
                        .setInfoText("● 끝, 배경화면을 설정하게 됩니다.")
                        .setTextColor(Color.parseColor("#000000"))
                        .setShape(ShapeType.CIRCLE)
                        .setTarget(btn_save)
                        .setUsageId("btnsavev") //THIS SHOULD BE UNIQUE ID
                        .show();
            }
        });


        // Mirror of btn_full: the same URI is redrawn with FIT_CENTER, the highlight colours swap,
        // and is_full becomes false.
        btn_ori.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_live_click==true) {
                    r_wall.setImageURI(Uri.parse(gif_uri.toString()));
                    r_wall.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    r_wall.setImageURI(Uri.parse(gif_uri.toString()));
                    r_wall.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                else {
                    r_wall.setImageURI(Uri.parse(pic_uri.toString()));
                    r_wall.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    r_wall.setImageURI(Uri.parse(pic_uri.toString()));
                    r_wall.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                btn_ori.setTextColor(getResources().getColor(R.color.colorsub));
                btn_full.setTextColor(getResources().getColor(R.color.colorgray));
                is_full=false;
            }
        });

        // A touch listener is used so the text colour can follow press and release; on release,
        // the preview is closed and browsing resumes, and returning false leaves normal click
        // handling in place.
        btn_del.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btn_del.setTextColor(getResources().getColor(R.color.colorsub));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    btn_del.setTextColor(getResources().getColor(R.color.colorgray));
                    off_imageview();
                    sw.setVisibility(View.VISIBLE);

                    mratio.setText(getResources().getString(R.string.sandl));
                }
                return false;
            }
        });

        start_wall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_wallpaper();
            }
        });

        // First-launch hint, shown after 1500 ms, that points at btnplus to start the walkthrough.
        new MaterialIntroView.Builder(this)
                .enableDotAnimation(false)
                .enableIcon(false).setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.NORMAL)
                .setDelayMillis(1500)
                .enableFadeAnimation(true)
                .performClick(true)
                .setInfoText("● 연습 시작~\n한번만 해보면 덧셈, 뺄셈 수준으로 쉽습니다.")
                .setTextColor(Color.parseColor("#000000"))
                .setShape(ShapeType.CIRCLE)
                .setTarget(btnplus)
                .setUsageId("btnplus") //THIS SHOULD BE UNIQUE ID
                .show();


        // Toggles the extra search panel using is_open, then shows a hint that points at the vlog
        // search button inside it.
        btnplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_open==false) {
                    mframemany.setVisibility(View.VISIBLE);
                    is_open = true;
                }else{
                    mframemany.setVisibility(View.INVISIBLE);
                    is_open = false;
                }

                new MaterialIntroView.Builder(wallActivity.this)
                        .enableDotAnimation(false)
                        .enableIcon(false).setFocusGravity(FocusGravity.CENTER)
                        .setFocusType(Focus.NORMAL)
                        .setDelayMillis(500)
                        .enableFadeAnimation(true)
                        .performClick(true)
                        .setInfoText("● 브이로그 짤을 검색합니다.")
                        .setTextColor(Color.parseColor("#000000"))
                        .setShape(ShapeType.CIRCLE)
                        .setTarget(btn_vlog)
                        .setUsageId("btnhi") //THIS SHOULD BE UNIQUE ID
                        .show();
            }
        });

        // Same toggle as btnplus, without the hint.
        btnplus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_open==false) {
                    mframemany.setVisibility(View.VISIBLE);
                    is_open = true;
                }else{
                    mframemany.setVisibility(View.INVISIBLE);
                    is_open = false;
                }
            }
        });




        // Each search button follows the same pattern: load one fixed image-search URL, hide the
        // panel, and clear is_open so the next plus press opens the panel again.
        btn_bts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               myWebView.loadUrl("https://m.search.zum.com/search.zum?query=방탄+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });

        btn_bl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_opt&query=블랙핑크+움짤&sort=1&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Add%2Ca%3Aall%2Cp%3Aall&imgprop=0&gif=1&prev_q=&optStr=gd");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });

        btn_sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_opt&query=심쿵+움짤&sort=1&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Add%2Ca%3Aall%2Cp%3Aall&imgprop=0&gif=1&prev_q=&optStr=gd");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_cute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               myWebView.loadUrl("https://m.search.zum.com/search.zum?query=cute+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });

        btn_emotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_srt&query=감성+움짤&sort=0&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Ar%2Cp%3Aall%2Ca%3A&imgprop=0&gif=1&prev_q=&optStr=gd");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_ani.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               myWebView.loadUrl("https://m.search.zum.com/search.zum?query=animated+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_opt&query=음식+움짤&sort=1&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Add%2Ca%3Aall%2Cp%3Aall&imgprop=0&gif=1&prev_q=&optStr=gd");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_tic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_opt&query=틱톡+움짤&sort=1&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Add%2Ca%3Aall%2Cp%3Aall&imgprop=0&gif=1&prev_q=&optStr=gd");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_animal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_opt&query=동물+움짤&sort=1&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Add%2Ca%3Aall%2Cp%3Aall&imgprop=0&gif=1&prev_q=&optStr=gd");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_dessert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_opt&query=디저트+움짤&sort=1&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Add%2Ca%3Aall%2Cp%3Aall&imgprop=0&gif=1&prev_q=&optStr=gd");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_movie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_opt&query=영화+움짤&sort=0&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Add%2Ca%3Aall%2Cp%3Aall&imgprop=0&gif=1&prev_q=&optStr=gd");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_muk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_opt&query=먹방+움짤&sort=1&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Add%2Ca%3Aall%2Cp%3Aall&imgprop=0&gif=1&prev_q=&optStr=gd");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });

        btn_diet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_opt&query=다이어트+자극+움짤&sort=0&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Add%2Ca%3Aall%2Cp%3Aall&imgprop=0&gif=1&prev_q=&optStr=gd");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });

        btn_poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_srt&query=영화+포스터+gif&sort=0&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Ar%2Cp%3Aall%2Ca%3A&imgprop=0&gif=1&prev_q=&optStr=g");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });

        btn_ipduk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_srt&query=입덕&sort=0&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Ar%2Cp%3Aall%2Ca%3A&imgprop=0&gif=1&prev_q=&optStr=g");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_air.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_srt&query=영상통화+움짤&sort=0&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Ar%2Cp%3Aall%2Ca%3A&imgprop=0&gif=1&prev_q=&optStr=g");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_fancam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_srt&query=직캠+고화질+움짤&sort=1&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Ar%2Cp%3Aall%2Ca%3A&imgprop=0&gif=1&prev_q=&optStr=g");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_drama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_srt&query=드라마+움짤&sort=1&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Ar%2Cp%3Aall%2Ca%3A&imgprop=0&gif=1&prev_q=&optStr=g");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_srt&query=인스타+움짤&sort=1&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Ar%2Cp%3Aall%2Ca%3A&imgprop=0&gif=1&prev_q=&optStr=g");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_ending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              myWebView.loadUrl("https://m.search.naver.com/search.naver?where=m_image&mode=column&sm=mtb_srt&query=엔딩짤&sort=1&res_fr=0&res_to=0&color=0&datetype=0&startdate=0&enddate=0&nso=so%3Ar%2Cp%3Aall%2Ca%3A&imgprop=0&gif=1&prev_q=&optStr=g");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_hi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              myWebView.loadUrl("https://m.search.zum.com/search.zum?query=인사+고화질+움짤&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        // Like the other search buttons, but it also shows a hint over the WebView explaining how
        // to download: open the site, wait for the image to move, then long-press it.
        btn_vlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               myWebView.loadUrl("https://m.search.zum.com/search.zum?query=브이로그+고화질+움짤&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;

                new MaterialIntroView.Builder(wallActivity.this)
                        .enableDotAnimation(false)
                        .enableIcon(false).setFocusGravity(FocusGravity.CENTER)
                        .setFocusType(Focus.NORMAL)
                        .setDelayMillis(1500)
                        .enableFadeAnimation(true)
                        .performClick(true)
                        .setInfoText("● 움짤이 있는 웹사이트까지 방문\n1.  사이트의 움짤이 움직이기 시작하면,\n2.  3초간 움짤을 길게 터치하여 다운")
                        .setTextColor(Color.parseColor("#000000"))
                        .setShape(ShapeType.CIRCLE)
                        .setTarget(myWebView)
                        .setUsageId("myWebView1") //THIS SHOULD BE UNIQUE ID
                        .show();
            }
        });
        btn_commute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               myWebView.loadUrl("https://m.search.zum.com/search.zum?query=출근+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });

        // The btn_b buttons each open a fixed image search for one query term; they exist in the
        // layout for all locales, but their containers are made visible only in the Korean branch
        // above.
        btn_b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=엑소+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=뉴이스트+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=엑스원+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=AB6IX+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=세븐틴+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=갓세븐+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=슈퍼주니어+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });    btn_b8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=몬스타엑스+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=비투비+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=핫샷+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=빅스+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=아스트로+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=위너+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });    btn_b14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=CIX+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=더보이즈+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=iKON+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=NCT+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=스트레이키즈+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_b19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=sf9+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });    btn_b20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=투모로우바이투게더+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });


        // The btn_g buttons repeat the same load-and-close pattern with their own query terms;
        // some get Korean labels in the locale branch.
        btn_g1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=트와이스+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });

        btn_g2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=여자친구+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=레드벨벳+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=아이즈원+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=모모랜드+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=마마무+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });    btn_g7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=에이핑크+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=소녀시대+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=위키미키+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });    btn_g10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=러블리즈+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=아이들+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=우주소녀+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=ITZY+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });    btn_g14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=에이프릴+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=구구단+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=위클리+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=오마이걸+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });    btn_g18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=프로미스나인+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=이달의 소녀+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=에스파+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });

        // The btn_gNb buttons follow the same pattern, each loading a fixed image-search query.
        btn_g1b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=차은우+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g2b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=박서준+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g3b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=박보검+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g4b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=서강준+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g5b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=남주혁+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g6b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=유승호+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });    btn_g7b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=정해인+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g8b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=이종석+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g9b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=지창욱+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });  btn_g10b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=남친짤+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g11b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=아이유+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g12b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=수지+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g13b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=김유정+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });    btn_g14b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=김소현+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g15b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=여친짤+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g16b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=서현진+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });
        btn_g17b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=한지민+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });    btn_g18b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl("https://m.search.zum.com/search.zum?query=손예진+고화질+gif&method=image&option=accu&qm=f_typing");
                mframemany.setVisibility(View.INVISIBLE);
                is_open=false;
            }
        });


        // The TnkSession call is made last, once the whole screen has been set up.
        TnkSession.applicationStarted(this);
    }

    /**
     * Keeps only the part after the last slash or backslash, so a name with path parts cannot
     * point outside the Downloads folder. For "a/b\\c.gif", the last '/' is at 1 and the last '\\'
     * is at 3, so the result is "c.gif"; with no separator, -1 + 1 = 0 keeps the whole name. An
     * empty, "." or ".." result falls back to URLUtil.guessFileName.
     */
    static String downloadFileName(String name, String url, String contentDisposition, String mimetype) {
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            base = URLUtil.guessFileName(url, contentDisposition, mimetype);
        }
        return base;
    }

    /**
     * Reports true only when there is an active network and it is connected;
     * shouldOverrideUrlLoading uses it to block navigation while offline.
     */
    private Boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }




    /**
     * Saves the WebView history into the same Bundle that onCreate checks for null, which is why
     * onCreate skips the initial load after recreation.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        myWebView.saveState(outState);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        myWebView.restoreState(savedInstanceState);
    }

    /**
     * Only the default handling is done; how configuration changes reach this method depends on
     * the manifest.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Back moves through WebView history first; when there is no history left, it opens popend
     * instead of closing, and other keys keep default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //Handle the back button
        if(keyCode == KeyEvent.KEYCODE_BACK && myWebView.canGoBack()) {
            //Go back to previous page
            myWebView.goBack();
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_BACK && !myWebView.canGoBack())
        {
            // Ask the user if they want to quit
            startActivity(new Intent(this,popend.class));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The menu appears only when the long-pressed element is an image or a linked image; any other
     * hit gives an empty menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);


        final WebView.HitTestResult result = myWebView.getHitTestResult();

        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            menu.setHeaderTitle(getResources().getString(R.string.cd));
            menu.add(Menu.NONE, 1, Menu.NONE, getResources().getString(R.string.dwn)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {


                    // For these hit types, getExtra holds the image source URL; non-URLs such as
                    // inline data fall through to the "No image" toast.
                    String url = result.getExtra();
                    if (URLUtil.isValidUrl(url)) {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                        // Creates the public Download directory path if it is missing; the printed
                        // messages only log which case occurred.
                        File direct = new File("/storage/emulated/0/Download");

                        if (!direct.exists()) {
                            direct.mkdirs();
                            System.out.println("Directory created");
                        } else {
                            System.out.println("Directory is not created");
                        }
                        // Name suffix: the last path segment is kept whole if it has at most 8
                        // characters, otherwise only its last 6. For example, ".../photo_123.gif"
                        // gives "photo_123.gif" (13 characters), which becomes "23.gif", while
                        // "a.gif" stays "a.gif".
                        String filename="";
                        String name = url.substring(url.lastIndexOf("/") + 1);
                        if(name.length() > 8){
                            filename = name.substring(name.length()-6, name.length());
                        }else{
                            filename = name;
                        }
                        // The final name is a fixed prefix, a yyyyMMddHHmmss timestamp and the
                        // suffix, so downloads made in different seconds do not collide; the
                        // extension normally survives inside the suffix.
                        request.setDestinationInExternalPublicDir("Download", "01idol" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())+filename);

                        try {
                            DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            dm.enqueue(request);
                            // The loading animation runs until completeReceiver calls stopLoading,
                            // which happens only if the activity is resumed when the download
                            // finishes.
                            startLoading();
                            Toast.makeText(mContext, getResources().getString(R.string.saved)+"\n\n용량에 따라 다운 시간이 달라집니다.", Toast.LENGTH_LONG).show();
                            if(Locale.getDefault().getLanguage().equals("ko")){
                                // In the Korean locale, the step title and hint text switch to a
                                // "downloading" message until the preview replaces them.
                                tv_step_title.setText("다운중..");
                                mratio.setText("움짤 화질과, 용량에 따라 시간이 걸립니다.");
                            }


                        } catch (Exception e) {
                            // Same permission fallback as the page-download listener: if write
                            // permission is missing, it is requested with code 110, and the user
                            // has to long-press again to download.
                            if (ContextCompat.checkSelfPermission(wallActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {


                                // Should we show an explanation?
                                if (ActivityCompat.shouldShowRequestPermissionRationale(wallActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                    Toast.makeText(getBaseContext(), "첫 폴더가 생성되었습니다.\n지금부터 다운로드가 가능합니다.", Toast.LENGTH_LONG).show();

                                    ActivityCompat.requestPermissions(wallActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            110);

                                } else {
                                    Toast.makeText(getBaseContext(), "첫 폴더가 생성되었습니다.\n지금부터 다운로드가 가능합니다.", Toast.LENGTH_LONG).show();
                                    ActivityCompat.requestPermissions(wallActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            110);
                                }
                            }

                        }
                    } else {
                        Toast.makeText(mContext, "No image", Toast.LENGTH_SHORT).show();
                    }
                    // Returning false lets the menu system continue its default handling of the
                    // selected item.
                    return false;
                }

            });
        }
    }

    /**
     * Handles five request codes: 1 and 2 from the local pickers, 1111 from the live-wallpaper
     * chooser, and 11 and 22 from WebView uploads; the blocks are independent ifs, so each code
     * reaches only its own block.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 1: the gif picker, 2: the picture picker. A cancelled picker leaves what is shown.
        if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK) {
            try {
                // Request 1 is the GIF picker, so it selects animation mode; request 2 selects
                // still-picture mode.
                is_live_click = requestCode == 1;

                on_imageview();

                if(is_live_click){
                    gif_uri = intent.getData();

                    // Taking the persistable read grant keeps the picked URI readable after this
                    // activity ends, which matters because the URI is stored and used later.
                    getContentResolver().takePersistableUriPermission(gif_uri,Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    btn_ori.setVisibility(View.VISIBLE);
                    r_wall.setImageURI(Uri.parse(gif_uri.toString()));
                    r_wall.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    btn_full.setTextColor(getResources().getColor(R.color.colorsub));
                    btn_ori.setTextColor(getResources().getColor(R.color.colorgray));
                }else{
                    // The picture path hides the ratio menu and hint that on_imageview just
                    // showed, since still pictures have no crop or fit choice in this flow.
                    mratio_menu.setVisibility(View.INVISIBLE);
                    mratio.setVisibility(View.INVISIBLE);
                    pic_uri = intent.getData();
                    // The bitmap is decoded for save_wall_gif, and the preview itself is loaded
                    // from the URI; a failure here is caught by the outer catch and only printed.
                    InputStream in = getContentResolver().openInputStream(intent.getData());
                    img= BitmapFactory.decodeStream(in);
                    in.close();
                    r_wall.setImageURI(Uri.parse(pic_uri.toString()));
                    r_wall.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // a still picture is not shown as a GifDrawable
                    if (r_wall.getDrawable() instanceof GifDrawable) {
                        ((GifDrawable)r_wall.getDrawable()).stop();
                    }
                }

                // Both branches show the image with CENTER_CROP, so the mode flag is reset to
                // match.
                is_full=true;
            } catch (Exception e) {
                e.printStackTrace();
            }}

        // Returning from the live-wallpaper chooser always shows the custom bordered toast near
        // the bottom, whatever the resultCode.
        if (requestCode == 1111) {
            // Inflate the Layout
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.toast_border, (ViewGroup) findViewById(R.id.toast_layout_root));
            // Set the Text to show in TextView
            TextView text = layout.findViewById(R.id.text);
            text.setText("움짤 등록");
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 600);
            toast.setView(layout);
            toast.show();
        }
        // Request 11 passes the picked URI to the old-style callback, or null when the picker was
        // cancelled or returned no intent.
        if(requestCode == 11){
            if ( filePathCallbackNormal == null ) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            filePathCallbackNormal.onReceiveValue(result);
            filePathCallbackNormal = null;
        } else if(requestCode == 22) {
            // Request 22 starts with an empty array, which tells WebView that nothing was chosen,
            // and fills it only on RESULT_OK: with the camera file when no intent came back,
            // otherwise with whatever FileChooserParams parses from the intent.
            Uri[] results = new Uri[]{};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (resultCode == Activity.RESULT_OK) {
                    if (intent == null) {
                        results = new Uri[]{mCapturedImageURI};
                    } else {
                        results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                    }
                }
                filePathCallbackLollipop.onReceiveValue(results);
            }
        }
    }

    /**
     * Encodes a bitmap as PNG, then as Base64 text; the quality value does not matter for PNG, and
     * Base64.DEFAULT inserts line breaks into long output.
     */
    public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos = new  ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte [] b=baos.toByteArray();
        String temp= Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }

    /**
     * Switches from browsing to preview: hides the swipe layout and the search strip, shows the
     * preview frame and the ratio menu, and sets the step-three hint (Korean) or the
     * R.string.ratio text.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void on_imageview(){
        sw.setVisibility(View.INVISIBLE);
        mratio.setVisibility(View.VISIBLE);
        if(Locale.getDefault().getLanguage().equals("ko")) {
            tv_step_title.setText("순서3");
            mratio.setText("아래 파란색(  최종결정  )버튼 눌러서 들어가서 설정하면 끝\n<주의>움짤 화질이 나쁜 경우 아래쪽 (영화관 화면)을 추천드립니다.");
        }else{mratio.setText(getResources().getString(R.string.ratio));}

        mframel.setVisibility(View.VISIBLE);
        sc_search.setVisibility(View.INVISIBLE);
        mratio_menu.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of on_imageview: shows the browser and the search strip again, hides the preview
     * frame and the ratio menu, and restores the step-one hint.
     */
    private void off_imageview(){
        mratio.setVisibility(View.VISIBLE);
        sw.setVisibility(View.VISIBLE);

        if(Locale.getDefault().getLanguage().equals("ko")) {
            tv_step_title.setText("순서1");
            mratio.setText("움짤 올라온 사이트에 방문(움짤이 움직이면!그때3초간 터치)");
        }else{mratio.setText(getResources().getString(R.string.sandl));}

        sc_search.setVisibility(View.VISIBLE);
        mframel.setVisibility(View.INVISIBLE);
        mratio_menu.setVisibility(View.INVISIBLE);
    }

    /**
     * Turns the current preview into the wallpaper. In GIF mode on API above 16, it clears the
     * current wallpaper, stores the GIF URI and is_full, and opens the live-wallpaper chooser
     * pre-set to AnimWallpaper on API 28 and later or GIFWallpaperService before that, answered
     * through request 1111. In still-picture mode, it calls setBitmap with img and toasts on
     * success.
     */
    private void save_wall_gif(){


        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();

        if (is_live_click) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                if (gif_uri != null) {
                    WallpaperManager wm = WallpaperManager.getInstance(this.getApplicationContext());
                    try {

                        // An IOException while clearing is only printed, and the flow still goes
                        // on to the chooser.
                        wm.clear();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    editor.putString("gifuriwall", gif_uri.toString());
                    editor.putBoolean("isfull",is_full);
                    Toast.makeText(this.getBaseContext(), R.string.ready, Toast.LENGTH_LONG).show();

                    // The same toast is queued twice, so the message stays on screen about twice
                    // as long.
                    Toast.makeText(this.getBaseContext(), R.string.ready, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(this, AnimWallpaper.class));
                    } else {
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(this, GIFWallpaperService.class));
                    }
                    startActivityForResult(intent, 1111);
                }
            } else {
                if (gif_uri != null) {
                    editor.putString("picuriwall", pic_uri.toString());
                    editor.putBoolean("isfull",is_full);
                }
            }
            // commit writes the preferences synchronously within this call, so the stored URI and
            // mode are on disk before this method returns.
            editor.commit();
        } else {
            WallpaperManager wm = WallpaperManager.getInstance(this.getApplicationContext());
            try {
                // No bitmap means nothing is set and no message is shown; setBitmap failures are
                // only printed.
                if(img !=null) {
                    wm.setBitmap(img);
                    Toast.makeText(mContext, getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    Button btn_info_close;
    Button btn_b1,btn_b2,btn_b3,btn_b4,btn_b5,btn_b6,btn_b7,btn_b8,btn_b9,btn_b10,btn_b11,btn_b12, btn_b13,btn_b14,btn_b15,btn_b16,btn_b17, btn_b18,btn_b19,btn_b20;
    Button btn_g1,btn_g2,btn_g3,btn_g4,btn_g5,btn_g6,btn_g7,btn_g8,btn_g9,btn_g10,btn_g11,btn_g12, btn_g13,btn_g14,btn_g15,btn_g16,btn_g17, btn_g18,btn_g19,btn_g20;
    TextView tv_b_title;
    LinearLayout b1,b2,b3,b4, b5, b6;
    Button btn_g1b,btn_g2b,btn_g3b,btn_g4b,btn_g5b,btn_g6b,btn_g7b,btn_g8b,btn_g9b,btn_g10b,btn_g11b,btn_g12b, btn_g13b,btn_g14b,btn_g15b,btn_g16b,btn_g17b, btn_g18b;

    /**
     * Shared entry point for start_wall and btn_save.
     */
    public void set_wallpaper(){
        save_wall_gif();
    }

    /**
     * Paired with onResume so the receiver is registered exactly once while the activity is in the
     * foreground; completions that arrive while it is paused are not seen by completeReceiver.
     */
    protected void onPause() {
        super.onPause();
        unregisterReceiver(completeReceiver);
    }

    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(completeReceiver, intentFilter);
    }

    /**
     * Destroys the ad. Must be called when the container activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        // Releases the interstitial created in onCreate before the activity goes away.
        if (interstitialAd2 != null) {
            interstitialAd2.destroy();
        }
        super.onDestroy();
    }

    /**
     * On API 23 and later, it returns whether write permission is granted and, if not, starts a
     * request with code 1 and returns false at once, before the user answers; below API 23,
     * install-time permissions apply and it returns true.
     */
    public boolean haveStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission error", "You have permission");
                return true;
            } else {
                Log.e("Permission error", "You have asked for permission");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //you dont need to worry about these stuff below api level 23
            Log.e("Permission error", "You already have the permission");
            return true;
        }
    }
    /**
     * Shows and starts the download animation; stopLoading in completeReceiver is its counterpart.
     */
    public void startLoading() {
        mLVLoading.setVisibility(View.VISIBLE);
        mLVLoading.setAlpha(0.999f);
        mLVLoading.startAnim();
    }

    public void stopLoading() {
        mLVLoading.setVisibility(View.INVISIBLE);
        mLVLoading.stopAnim();
    }



    /**
     * Reads the whole file into memory in 1024-byte chunks and treats it as an animation when
     * Movie can decode the bytes; a null decode means a still picture and shows a toast. Because
     * state starts as true, an IOException still reports true, after printing the error and
     * showing a different toast.
     */
    public boolean is_gif(String path) {
        Boolean state =true;

        try {
            File f = new File(path);
            InputStream input= new FileInputStream(f);

            ByteArrayOutputStream buffer= new ByteArrayOutputStream();
            int nRead;
            byte[] data = new byte[1024];
            while ((nRead = input.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, nRead);
            }

            input.close();

            byte[] bytes= buffer.toByteArray();

            Movie movie = Movie.decodeByteArray(bytes, 0, bytes.length);
            if (movie == null) {
                state=false;
                Toast.makeText(mContext,
                        "사진이 다운 되었습니다. 전체화면 버튼을 클릭",
                        Toast.LENGTH_LONG).show();
            }else{
                state=true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext,
                    "아래 버튼으로 움짤을 선택해보세요", Toast.LENGTH_SHORT).show();
        }
        return state;
    }
}
