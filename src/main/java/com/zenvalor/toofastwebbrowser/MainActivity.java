/*
 * Hosts a translucent WebView, opened on an image search, over a background that is a user-picked
 * photo, an animated GIF or a built-in drawable, and lets the user tune and persist that look.
 * onCreate wires every view and listener. The photo and GIF pickers both return through
 * onActivityResult with request code 1, told apart by is_live_click, while the page's file chooser
 * uses codes 11 and 22. The fields image, image_no, gif_uri, rotacount, is_full and whichd hold
 * the current choice until a save button copies it into the default SharedPreferences. The
 * "is_remove_blur" flag there decides in every handler whether the sharp or the blurred variant is
 * shown. Downloads from the page and from the image context menu are queued with DownloadManager.
 */
package com.zenvalor.toofastwebbrowser;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.transition.ChangeBounds;
import android.util.Base64;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity {

    RoundedWebView myWebView;
    /**
     * Last page URL reported by onPageFinished. Swipe-to-refresh reloads it, so until the first
     * page finishes it stays at this home address.
     */
    String nowurl = "https://www.google.com";
    TextView tv_ko;
    Button onBtn;
    Context context;
    Button offBtn;
    private Activity mActivity;
    /**
     * Base64 PNG text of the blurred picked bitmap. The background save button persists it only
     * when it is non-null and non-empty, and new_save_bg_default empties it so that save cannot
     * overwrite a built-in choice.
     */
    String image = "";
    /**
     * Base64 PNG text of the same picture without blur, saved alongside image.
     */
    String image_no = "";
    String murl;
    Button btnopengal;
    RelativeLayout lymain;
    Button btnrotation;
    Button btn_live;
    Button btn_del, btn_full;
    SwipeRefreshLayout sw;
    /**
     * Content URI of the chosen GIF. Null means no GIF is active, which the delete, save and
     * built-in background handlers each test.
     */
    Uri gif_uri = null;
    GifImageView m_bgm_gif;
    Button btn_ori;
    /**
     * Set true just before the GIF picker starts and false before the photo picker, so
     * onActivityResult can tell the two request-code-1 results apart.
     */
    Boolean is_live_click = false;
    /**
     * True for center-crop (full) GIF scaling and false for fit-center; saved under "isfulllock".
     */
    Boolean is_full = true;
    /**
     * newImg2 holds the blurred copy of img. Both are rotated together, so the blur toggle can
     * switch between them without decoding again.
     */
    Bitmap newImg2 = null;
    Bitmap img = null;
    /**
     * Count of quarter turns applied since the last pick. It resets to 0 on each new picture and
     * is saved with it.
     */
    int rotacount = 0;
    LinearLayout mratio_menu;
    LinearLayout btn_del_gif;
    LinearLayout btn_del_blur;
    LinearLayout btn_wall;
    LinearLayout btn_share;
    ImageButton mbtnbgsave;
    ImageButton mbtncontents;
    ImageButton mbtn_mong;
    ImageButton mbtnseeksave;
    ImageButton btn_img4;
    /**
     * WebView opacity from the seek bar. It stays 0.5 until the bar moves, even though the view
     * starts at 0.3, so saving without touching the bar stores 0.5.
     */
    float alpha = (float) 0.5;
    ImageButton btn_img5;
    ImageButton btn_img7;
    ImageButton btn_img8;
    ImageButton btn_img12;
    ImageButton btn_img13;
    ImageButton btn_img14;
    ImageButton btn_img15;
    ImageButton btn_img16;
    ImageButton btn_img17;
    ImageButton btn_img18;
    ImageButton btn_img19;

    ImageView m_bgm_pic;

    TextView mblur_txt;
    TextView mwall_txt;

    /**
     * Number of the built-in background last chosen. 0 means a picked photo or nothing is showing,
     * and then the blur toggle leaves the built-in drawables alone.
     */
    int whichd = 0;

    Intent intent;
    WebViewInterface mWebViewInterface;
    View decorView;

    /**
     * Pending callbacks from the page's file input: filePathCallbackNormal answers request code 11
     * and filePathCallbackLollipop answers request code 22.
     */
    private ValueCallback<Uri> filePathCallbackNormal;
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    /**
     * File URI the camera is asked to write to. It is returned to the page when the camera result
     * carries no data Intent.
     */
    private Uri mCapturedImageURI;

    private AdView adView;

    private Context mContext;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad SDK is initialised before the banner below is built and loaded.
        AudienceNetworkAds.initialize(this);
        setContentView(R.layout.activity_main);


        context = this;
        mContext = getApplicationContext();
        mActivity = this;

        // Lets this window show above the lock screen and asks the system to dismiss a non-secure
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        );

        // Shared-element transitions exist only from API 21. When this activity is entered, shared
        // views animate their bounds over 900 ms.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setDuration(900);
            getWindow().setSharedElementEnterTransition(changeBounds);
        }


        // The banner is created in code, added to the layout container and then loaded; onDestroy
        // releases it.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.adViewm);
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // WebViewInterface is built with this same WebView, so page scripts and the interface act
        // on the view set up below.
        myWebView = findViewById(R.id.web2md);

        lymain = findViewById(R.id.activity_main);

        // One Intent to ScreenService is shared by the start and stop buttons, so stopService
        // targets the service that startService began.
        intent = new Intent(this, ScreenService.class);
        onBtn = findViewById(R.id.button);
        offBtn = findViewById(R.id.button2);
        btnopengal = findViewById(R.id.button5);
        btnrotation = findViewById(R.id.button6);
        btn_live = findViewById(R.id.button5gif);
        sw = findViewById(R.id.swipemd);
        btnopengal.setText(R.string.photo);
        btnrotation.setText(R.string.rotation);


        btn_del_gif = findViewById(R.id.delgifly);
        btn_wall = findViewById(R.id.delgiflywall);
        btn_del_blur = findViewById(R.id.delblurly);
        btn_share = findViewById(R.id.sharely);
        mbtnseeksave = findViewById(R.id.imageButton3);
        mbtnbgsave = findViewById(R.id.savebg);
        mbtncontents = findViewById(R.id.imageButton2);
        mbtn_mong = findViewById(R.id.imageButtonmong);

        mblur_txt = findViewById(R.id.delblurtxtxml);
        mwall_txt = findViewById(R.id.delgiftxtxmlwall);


        m_bgm_gif = findViewById(R.id.bggifmain);
        m_bgm_pic = findViewById(R.id.imageView4);

        btn_full = findViewById(R.id.button14main);
        btn_del = findViewById(R.id.button12main);
        btn_ori = findViewById(R.id.button13main);
        tv_ko = findViewById(R.id.koinfo);
        mratio_menu = findViewById(R.id.ratio_menumain);
        btn_img4 = findViewById(R.id.btnimg4);
        btn_img5 = findViewById(R.id.btnimg5);
        btn_img7 = findViewById(R.id.btnimg7);
        btn_img8 = findViewById(R.id.btnimg8);


        btn_img12 = findViewById(R.id.btnimg12);
        btn_img13 = findViewById(R.id.btnimg13);
        btn_img14 = findViewById(R.id.btnimg14);
        btn_img15 = findViewById(R.id.btnimg15);
        btn_img16 = findViewById(R.id.btnimg16);
        btn_img17 = findViewById(R.id.btnimg17);
        btn_img18 = findViewById(R.id.btnimg18);
        btn_img19 = findViewById(R.id.btnimg19);




        // The extra info text is shown only when the device language is Korean.
        if (Locale.getDefault().getLanguage().equals("ko")) {
            tv_ko.setVisibility(View.VISIBLE);
        }


        // All settings in this class live in the default SharedPreferences; this read only chooses
        // the blur label.
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        murl = getResources().getString(R.string.urlwall);

        // This fixed image-search address replaces the resource value read just above and is the
        // page loaded on a fresh start.
        murl = "https://www.google.com/search?q=kpop+bts+black+pink+twice+gif&tbm=isch";


        // The label names the action the toggle will perform: while blur is kept (flag false) it
        // offers removal, otherwise it offers applying blur again.
        if(!mPrefs.getBoolean("is_remove_blur", false)) {
            mblur_txt.setText(getResources().getString(R.string.delblur));
        }else {
            mblur_txt.setText(getResources().getString(R.string.aplblur));
        }


        // The view starts mostly transparent so the background shows through; the seek bar changes
        // this later.
        myWebView.setAlpha((float) 0.3);
        myWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String page) {
                // Returning false lets the WebView follow the link itself. When offline, returning
                // true cancels the load and a toast is shown instead.
                boolean isOnline = isOnline();
                if (isOnline){
                    return false;
                }
                else{

                    Toast.makeText(getApplicationContext(),"Please check Internet connection and try again.", Toast.LENGTH_LONG).show();
                    return true;
                }

            }



            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The swipe spinner doubles as the page-loading indicator: on here, off when the
                // page finishes.
                sw.setRefreshing(true);

            }
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Recording the finished URL is what lets swipe-to-refresh reload the page
                // currently shown rather than the start page.
                nowurl = url;
                sw.setRefreshing(false);


            }


            @Override
            public void onReceivedError(
                    WebView view,
                    int errorCode,
                    String description,
                    String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });





        WebSettings webSettings = myWebView.getSettings();
        // JavaScript and DOM storage are both on for pages loaded here, and the interface added
        // below can only be reached from JavaScript.
        webSettings.setJavaScriptEnabled(true);


        // Enable built-in zoom
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(true);
        // Wide viewport makes the page honour its viewport width, which together with zoom support
        // lets pages be pinched.
        myWebView.getSettings().setUseWideViewPort(true);



        // Long presses on the WebView now reach onCreateContextMenu, which offers an image
        // download.
        registerForContextMenu(myWebView);


        mWebViewInterface = new WebViewInterface(this,myWebView);
        // Page scripts reach mWebViewInterface under the global name Android, as window.Android.
        myWebView.addJavascriptInterface(mWebViewInterface, "Android");


        // Called by the WebView when a link leads to a file rather than a page. The file is queued
        // with DownloadManager under the page's User-Agent.
        myWebView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimeType,
                                        long contentLength) {

                try{
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setMimeType(mimeType);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription("Downloading file");
                    // Worked example: the header attachment; filename="a.jpg" loses its prefix and
                    // becomes "a.jpg" with quotes, and the quote removal below leaves a.jpg. A
                    // null header starts from the empty string.
                    String fileName = contentDisposition == null ? "" : contentDisposition
                            .replace("inline; filename=", "").replace("attachment; filename=", "");
                    fileName = fileName.replaceAll("\"","");
                    // The cleaned name, URL, header and MIME type go to
                    // wallActivity.downloadFileName. Its result becomes both the notification
                    // title and the file name in the public Downloads folder.
                    fileName = wallActivity.downloadFileName(fileName, url, contentDisposition, mimeType);
                    request.setTitle(fileName);
                    request.allowScanningByMediaScanner();
                    // The notification stays after completion, and allowScanningByMediaScanner
                    // makes the file visible to media apps.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    dm.enqueue(request);
                    Toast.makeText(getApplicationContext(), "Downloading File", //To notify the Client that the file is being downloaded
                            Toast.LENGTH_LONG).show();

                }catch(Exception e){

                    // When queueing throws, the handler asks for storage write permission if it is
                    // not granted. The download itself is not retried, so the user must start it
                    // again.
                    int permissionCheck = ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {


                        int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 110;
                        // Both branches show the same toast and make the same request with code
                        // 110; the rationale check only decides which branch runs.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            Toast.makeText(getBaseContext(), R.string.cameraper, Toast.LENGTH_LONG).show();

                            ActivityCompat.requestPermissions(MainActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE);

                        } else {

                            Toast.makeText(getBaseContext(), R.string.cameraper, Toast.LENGTH_LONG).show();

                            ActivityCompat.requestPermissions(MainActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                        }
                    }

                }
            }
        });

        // The chrome client answers page file inputs: the openFileChooser overloads serve older
        // WebViews and onShowFileChooser serves API 21 and later.
        myWebView.setWebChromeClient(new FullscreenableChromeClient(this) {
            // Legacy file chooser callbacks
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                // The one-argument form forwards an empty accept type. The two-argument form
                // ignores that type because it always asks for images.
                openFileChooser(uploadMsg, "");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

                // The callback is kept until onActivityResult receives request code 11, which
                // answers it once and clears it.
                filePathCallbackNormal = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                // Request code 11 routes the picked file back to filePathCallbackNormal in
                // onActivityResult.
                startActivityForResult(Intent.createChooser(i, "File Chooser"), 11);

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                // The capture hint is ignored and the same image picker opens.
                openFileChooser(uploadMsg, acceptType);

            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Any earlier pending callback is dropped and replaced, so only the newest file
                // input receives a result.
                if (filePathCallbackLollipop != null) {
                    filePathCallbackLollipop = null;
                }

                filePathCallbackLollipop = filePathCallback;

                File imageStorageDir = new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES)
                        , "AndroidExampleFolder");

                if (!imageStorageDir.exists()) {
                    imageStorageDir.mkdirs();
                }

                // The name is IMG_ followed by the current time in milliseconds and .jpg, so
                // successive calls get distinct files in Pictures/AndroidExampleFolder.
                File file = new File(
                        imageStorageDir + File.separator + "IMG_"
                                + String.valueOf(System.currentTimeMillis())
                                + ".jpg");

                mCapturedImageURI = Uri.fromFile(file);

                final Intent captureIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes its photo to mCapturedImageURI instead of returning it in the
                // result Intent, which is why request 22 falls back to that URI when data is null.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);

                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                pickIntent.setType("image/*");


                Intent chooserIntent = Intent.createChooser(pickIntent, "Image Chooser");
                // The chooser lists image pickers and adds the camera capture as an extra initial
                // choice.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});

                startActivityForResult(chooserIntent, 22);

                // Returning true tells the WebView that this client will deliver the result
                // through filePathCallbackLollipop.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {


            }

        });




        // On a fresh start the search page is loaded. After recreation, onRestoreInstanceState
        // restores the WebView's saved history instead.
        if (savedInstanceState == null) {
            myWebView.loadUrl(murl);

        }

        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Reloads the last finished page. setRefreshing keeps the spinner on until
            // onPageFinished clears it.
            myWebView.loadUrl(nowurl);
            sw.setRefreshing(true);

        }
    });

    // The seek bar changes the WebView's opacity live; only the save button beside it persists the
    // value.
    SeekBar seekBar1 = findViewById(R.id.seekBar1);
    seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Worked example: progress 75 gives alpha 0.75, and progress 0 makes the page fully
            // transparent.
            alpha = progress*(float)0.01;
            myWebView.setAlpha(alpha);

        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    });
        mbtnseeksave.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Stores the current opacity under "alpha"; apply writes to disk asynchronously.
                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putFloat("alpha", alpha);
                editor.apply();
                Toast.makeText(getBaseContext(), R.string.saved,
                        Toast.LENGTH_LONG).show();

            }

        });


        btn_del_gif.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                SharedPreferences.Editor editor = mPrefs.edit();
                // The saved GIF entry is cleared whether or not a GIF is loaded. The view is
                // hidden and the field cleared only when one is.
                editor.putString("gifuri", "");
                editor.apply();

                if (gif_uri != null) {

                    m_bgm_gif.setVisibility(View.INVISIBLE);
                    mratio_menu.setVisibility(View.GONE);

                    gif_uri = null;
                }
                Toast.makeText(getBaseContext(), R.string.del, Toast.LENGTH_LONG).show();

            }

        });


        btn_wall.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // REORDER_TO_FRONT brings an existing wallActivity instance forward instead of
                // creating another.
                Intent myIntent = new Intent(MainActivity.this, wallActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // The wall label is the shared element, matched in the target by the name
                    // "walltitle". Below API 21 the activity opens without the animation.
                    Pair<View, String> p1 = Pair.create(mwall_txt, "walltitle");
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(MainActivity.this, p1);
                    startActivity(myIntent, options.toBundle());
                } else {
                    startActivity(myIntent);
                }
            }

        });

        btn_del_blur.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                // de_no is the built-in background number saved by new_save_bg_default, or 0 when
                // none has been chosen.
                Boolean is_remove_blur = mPrefs.getBoolean("is_remove_blur", false);
                int de_no = mPrefs.getInt("de_no", 0);

                SharedPreferences.Editor editor = mPrefs.edit();
                // A false flag means blur is shown, so this branch removes it. It stores true,
                // shows the sharp img and redraws any built-in background in its sharp variant.
                if(is_remove_blur == false) {
                    editor.putBoolean("is_remove_blur", true);

                    if (img != null) {

                        BitmapDrawable ob = new BitmapDrawable(getResources(), img);
                        m_bgm_pic.setImageDrawable(ob);
                    }

                    if(whichd != 0) {

                        // whichd is tested rather than de_no, so a photo picked after a built-in
                        // background is not replaced by the drawable.
                        set_new_de_bg(de_no, true);
                    }


                    Toast.makeText(getBaseContext(), R.string.rem, Toast.LENGTH_LONG).show();
                    mblur_txt.setText(getResources().getString(R.string.aplblur));
                }else{

                    // Reverse case: stores false and switches back to the blurred newImg2 or the
                    // blurred built-in variant.
                    editor.putBoolean("is_remove_blur", false);

                    if (newImg2 != null) {

                        BitmapDrawable ob = new BitmapDrawable(getResources(), newImg2);
                        m_bgm_pic.setImageDrawable(ob);
                    }

                    if(whichd != 0){
                        set_new_de_bg(de_no, false);
                    }

                    Toast.makeText(getBaseContext(), R.string.apl, Toast.LENGTH_LONG).show();
                    mblur_txt.setText(getResources().getString(R.string.delblur));
                }

                // The flag is written once after either branch; apply returns before the write
                // reaches disk.
                editor.apply();

            }

        });


        // Saves whichever of a picked picture or GIF is active, with a toast for each.
        mbtnbgsave.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                SharedPreferences.Editor editor = mPrefs.edit();

                // Picture branch: stores both encodings, the rotation and the scaling mode, and
                // clears the GIF and built-in entries, so a saved picture replaces whatever was
                // saved before.
                if(image != null && !image.isEmpty()){
                    editor.putString("imagestrings", image);
                    editor.putString("imagestrings_no", image_no);
                    editor.putInt("rotacount", rotacount);
                    editor.putBoolean("isfulllock", is_full);
                    editor.putString("gifuri", "");
                    editor.putInt("de_no", 0);
                    Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG).show();

                }

                // This runs after the picture branch, so when both a picture and a GIF are set,
                // the GIF URI overwrites the empty "gifuri" just written.
                if(gif_uri != null){
                    editor.putString("gifuri", gif_uri.toString());
                    editor.putBoolean("isfulllock", is_full);
                    Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG).show();
                }

                // commit writes synchronously, so the values are on disk before the click returns.
                editor.commit();

            }

        });



        btn_full.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Full mode crops the GIF to fill the view. The two buttons' colours show which
                // mode is active.
                m_bgm_gif.setScaleType(ImageView.ScaleType.CENTER_CROP);
                btn_full.setTextColor(getResources().getColor(R.color.colorsub));
                btn_ori.setTextColor(getResources().getColor(R.color.colorgray));
                is_full = true;


            }



        });

        btn_ori.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                m_bgm_gif.setScaleType(ImageView.ScaleType.FIT_CENTER);
                btn_ori.setTextColor(getResources().getColor(R.color.colorsub));
                btn_full.setTextColor(getResources().getColor(R.color.colorgray));
                is_full = false;

            }



        });


        btn_del.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The text colour tracks the press: highlighted on DOWN and grey on UP. Only the
                // UP clears the ratio menu, the picture string, the GIF URI and the GIF drawable.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {

                    btn_del.setTextColor(getResources().getColor(R.color.colorsub));
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    btn_del.setTextColor(getResources().getColor(R.color.colorgray));
                    mratio_menu.setVisibility(View.GONE);
                    image = null;
                    gif_uri = null;
                    m_bgm_gif.setImageDrawable(null);

                }


                // Returning false leaves the event unconsumed, so the button's normal touch
                // handling still runs.
                return false;
            }
        });

        btnrotation.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Rotation works only after a photo has been picked, since newImg2 is null until
                // then.
                if (newImg2 != null){
                    // Code 123 turns each bitmap 90 degrees clockwise. rotateBitmap recycles its
                    // input, so both fields must take the returned bitmaps.
                    newImg2 = rotateBitmap(newImg2, 123);
                    img = rotateBitmap(img, 123);

                    SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());


                    if(mPrefs.getBoolean("is_remove_blur", false)){
                        BitmapDrawable ob = new BitmapDrawable(getResources(), img);
                        m_bgm_pic.setImageDrawable(ob);
                    }else {
                        BitmapDrawable ob = new BitmapDrawable(getResources(), newImg2);

                        m_bgm_pic.setImageDrawable(ob);
                    }
                    // The Base64 strings were encoded at pick time and are not re-encoded here, so
                    // the saved rotacount records how many quarter turns those unrotated encodings
                    // have received.
                    rotacount++;

                }



            }

        });

        btnopengal.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Clearing the flag routes the code-1 result to the photo branch of
                // onActivityResult.
                is_live_click = false;
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                // Request code 1 is shared with pick_gif; is_live_click tells the two apart.
                startActivityForResult(intent, 1);



            }

        });

        btn_live.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                pick_gif();




            }

        });

        // Only shows a thank-you message built from two string resources.
        btn_share.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                String value=getResources().getString(R.string.thx)+"\n\n";
                value+=getResources().getString(R.string.bles);
                Toast.makeText(getBaseContext(), value, Toast.LENGTH_LONG).show();

            }

        });

        onBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // on starting Screen Service
                startService(intent);
            }
        });

        // Opens Main2Activity, reusing an existing instance in the task if there is one.
        mbtncontents.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent myIntent = new Intent(MainActivity.this, Main2Activity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(myIntent);
            }
        });

        // Opens Main4Activity, with the icon as a shared element named "seticon" on API 21 and
        // later.
        mbtn_mong.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent myIntent = new Intent(MainActivity.this, Main4Activity.class);

                myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Pair<View, String> p1 = Pair.create(mbtn_mong, "seticon");
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(MainActivity.this, p1);
                    startActivity(myIntent, options.toBundle());
                } else {
                    startActivity(myIntent);
                }
            }
        });



        offBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // on stopping Screen Service
                stopService(intent);
            }
        });




        // Each numbered button selects the built-in background of that number through
        // new_save_bg_default. The number must match a case in set_new_de_bg, or nothing is drawn.
        btn_img4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                new_save_bg_default(4);

            }
        });
        btn_img5.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                new_save_bg_default(5);

            }
        });
        btn_img7.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                new_save_bg_default(7);
            }
        });
        btn_img8.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                new_save_bg_default(8);
            }
        });
        btn_img12.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                new_save_bg_default(12);
            }
        });
        btn_img13.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                new_save_bg_default(13);
            }
        });
        btn_img14.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                new_save_bg_default(14);
            }
        });
        btn_img15.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                new_save_bg_default(15);
            }
        });
        btn_img16.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                new_save_bg_default(16);
            }
        });
        btn_img17.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                new_save_bg_default(17);
            }
        });
        btn_img18.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                new_save_bg_default(18);
            }
        });
        btn_img19.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                new_save_bg_default(19);
            }
        });

    }




    /**
     * Handles the results of both background pickers (code 1) and of the page's file chooser
     * (codes 11 and 22).
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick, whose result is not OK, leaves the current background untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            try {

                // GIF branch: shows the GIF view and the ratio menu in full center-crop mode, and
                // resets is_full to match the highlighted button.
                if(is_live_click){
                    mratio_menu.setVisibility(View.VISIBLE);
                    m_bgm_gif.setVisibility(View.VISIBLE);
                    m_bgm_gif.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    btn_full.setTextColor(getResources().getColor(R.color.colorsub));
                    btn_ori.setTextColor(getResources().getColor(R.color.colorgray));
                    is_full = true;

                    gif_uri = data.getData();
                    // ACTION_OPEN_DOCUMENT grants can be made persistable. Taking the grant keeps
                    // the URI readable after a restart, which a saved "gifuri" needs.
                    getContentResolver().takePersistableUriPermission(gif_uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    m_bgm_gif.setImageURI(Uri.parse(gif_uri.toString()));

                }else {
                    InputStream is = getContentResolver().openInputStream(data.getData());
                    // Photo branch: the image is decoded in full and then passed through
                    // Blur.fastblur twice, with 5 and then 15, to build newImg2.
                    img = BitmapFactory.decodeStream(is);
                    is.close();
                    newImg2 = Blur.fastblur(MainActivity.this, img, 5);
                    newImg2 = Blur.fastblur(MainActivity.this, newImg2, 15);
                    // Both bitmaps are encoded now, before any rotation, so the saved strings stay
                    // unrotated and rotacount records the turns.
                    image = BitMapToString(newImg2);
                    image_no = BitMapToString(img);

                    SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());


                    if(mPrefs.getBoolean("is_remove_blur", false)){
                        // Orientation 6 has no case in rotateBitmap, so the default branch returns
                        // the bitmap unchanged and the display is not rotated.
                        BitmapDrawable ob = new BitmapDrawable(getResources(), rotateBitmap(img, 6));
                        m_bgm_pic.setImageDrawable(ob);
                    }else {
                        BitmapDrawable ob = new BitmapDrawable(getResources(), rotateBitmap(newImg2, 6));
                        m_bgm_pic.setImageDrawable(ob);
                    }
                    rotacount = 0;
                    // Resetting whichd to 0 stops the blur toggle from replacing this photo with a
                    // built-in drawable.
                    whichd=0;

                }

            } catch (Exception e) {
                // Failures while opening, decoding or blurring are printed, and the previous
                // background stays.
                e.printStackTrace();
            }
        }


        // results of the web page file choosers (request codes 11 and 22)
        if(requestCode == 11){
            // With no pending callback there is nothing to answer. A cancelled or empty result is
            // still delivered, as null.
            if(null == filePathCallbackNormal) return;
            Uri result = (null == data || resultCode != RESULT_OK) ?
                    null : data.getData();
            filePathCallbackNormal.onReceiveValue(result);
            filePathCallbackNormal = null;
        }
        else if(requestCode == 22) {
            // The array starts empty, and that empty array is what the page receives when the
            // chooser is cancelled.
            Uri[] result = new Uri[0];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && filePathCallbackLollipop != null) {
                if (resultCode == RESULT_OK) {
                    // A camera capture returns no data Intent because the photo went to
                    // EXTRA_OUTPUT, so the prepared file URI is sent instead.
                    if (null == data) {
                        result = new Uri[]{mCapturedImageURI};
                    } else {
                        result = WebChromeClient.FileChooserParams.parseResult(
                                resultCode, data);
                    }
                }

                filePathCallbackLollipop.onReceiveValue(result);
            }
        }
    }


    /**
     * Applies an orientation code by building a matrix and returns a new bitmap, recycling the
     * input. Code 1 and any value without a case, such as 6, return the same bitmap untouched; 123
     * means a 90-degree clockwise turn.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();

        switch (orientation) {
            case 1:
                return bitmap;
            case 2:
                matrix.setScale(-1, 1);
                break;
            case 3:
                matrix.setRotate(180);
                break;
            case 4:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case 5:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case 7:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case 8:
                matrix.setRotate(-90);
                break;
            case 123:
                matrix.setRotate(90);
                break;
            default:
                return bitmap;
        }
        try {
            // createBitmap sizes the result to the transformed bounds, so a quarter turn of
            // 400x300 gives 300x400; filter true smooths the transformed pixels.
            Bitmap bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // After recycling, callers must use only the returned bitmap, because the old one can
            // no longer be drawn.
            bitmap.recycle();
            return bmRotated;
        }
        catch (OutOfMemoryError e) {
            e.printStackTrace();
            // On OutOfMemoryError null is returned and the input has not been recycled, since
            // recycle comes after createBitmap.
            return null;
        }
    }

    /**
     * Reverses BitMapToString: Base64 text is decoded to bytes and then to a bitmap. Malformed
     * text or bytes that do not decode yield null.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0,
                    encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Encodes a bitmap as PNG and then as Base64 text so it fits in SharedPreferences. PNG is
     * lossless, so the quality of 100 has no effect, and DEFAULT wraps lines at 76 characters,
     * which decoding accepts.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] imageBytess = baos.toByteArray();

        String encodedImage = Base64.encodeToString(imageBytess, Base64.DEFAULT);
        return encodedImage;
    }



    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId != EditorInfo.IME_ACTION_NEXT && event != null) {
            event.getKeyCode();
        }

        return false; // pass on to other listeners.
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Saves the WebView's back/forward list into the bundle. onRestoreInstanceState restores
        // it, which is why onCreate skips loading the start page when a bundle is present.
        myWebView.saveState(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        myWebView.restoreState(savedInstanceState);
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Once no page is left it opens popend and consumes
        // the key, so Back never finishes this activity directly.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebView.canGoBack()) {


            myWebView.goBack();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !myWebView.canGoBack()) {
            startActivity(new Intent(MainActivity.this, popend.class));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reports whether an active network exists and is connected; link navigation is cancelled when
     * it is not.
     */
    private Boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }



    /**
     * The flag is set first so that the code-1 result is routed to the GIF branch of
     * onActivityResult.
     */
    public void pick_gif() {



        is_live_click = true;


        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The MIME type image/gif limits the document picker to GIF files.
        intent.setType("image/gif");
        startActivityForResult(intent, 1);


    }



    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View v, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, v, contextMenuInfo);

        // The hit test reflects the element just long-pressed. Only images, plain or inside a
        // link, get a menu.
        final WebView.HitTestResult result = myWebView.getHitTestResult();

        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            // Menu options for an image.
            contextMenu.setHeaderTitle(getResources().getString(R.string.cd));

            //add a menu item for downloading the image
            int MENU_ITEM_CONTEND = 1;
            contextMenu.add(
                    Menu.NONE,
                    MENU_ITEM_CONTEND,
                    Menu.NONE,
                    getResources().getString(R.string.dwn)
            ).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // For image hits, getExtra holds the image URL, which URLUtil checks before
                    // any download is queued.
                    String DownloadImageURL = result.getExtra();
                    if (URLUtil.isValidUrl(DownloadImageURL)) {
                        //Create a download request with source - where the file need to be download
                        DownloadManager.Request mRequest = new DownloadManager.Request(Uri.parse(DownloadImageURL));
                        // No destination is set, so DownloadManager uses its default location and
                        // file name.
                        mRequest.allowScanningByMediaScanner();
                        mRequest.setNotificationVisibility(
                                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        //Get download service and enqueue file
                        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        manager.enqueue(mRequest);
                        Toast.makeText(
                                mContext,
                                getResources().getString(R.string.saved),
                                Toast.LENGTH_SHORT
                        ).show();
                    } else {

                        //Only if URL is invalid
                        Toast.makeText(
                                mContext,
                                "Invalid image url.",
                                Toast.LENGTH_SHORT
                        ).show();

                    }
                    // Returning false lets the menu's normal item handling continue after the
                    // download is queued.
                    return false;

                }
            });

        }
    }



    /**
     * Repeats the photo branch of onActivityResult for an in-memory bitmap: blur twice, encode
     * both, show the variant the blur flag selects and reset rotacount. whichd is left as it is.
     */
    private void set_default_bg(Bitmap imgpar) {
        img = imgpar;

        newImg2 = Blur.fastblur(MainActivity.this, img, 5);
        newImg2 = Blur.fastblur(MainActivity.this, newImg2, 15);

        image = BitMapToString(newImg2);
        image_no = BitMapToString(img);

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if(mPrefs.getBoolean("is_remove_blur", false)){
            BitmapDrawable ob = new BitmapDrawable(getResources(), rotateBitmap(img, 6));
            m_bgm_pic.setImageDrawable(ob);
        }else {
            BitmapDrawable ob = new BitmapDrawable(getResources(), rotateBitmap(newImg2, 6));
            m_bgm_pic.setImageDrawable(ob);
        }
        rotacount = 0;


    }


    /**
     * Stores the current picture strings and rotation unless image is the empty literal, and
     * clears the GIF entry when no GIF is set. commit is synchronous.
     */
    private void save_bg() {

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = mPrefs.edit();

        if(image != ""){
            editor.putString("imagestrings", image);
            editor.putString("imagestrings_no", image_no);
            editor.putInt("rotacount", rotacount);
            Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG).show();
        }

        if(gif_uri == null){
            editor.putString("gifuri", "");
        }

        editor.commit();
    }

    /**
     * Opens popstar while the "done" preference is false or missing.
     */
    private void star_f() {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        boolean alreadyDone = mPrefs.getBoolean("done", false);
        if(!alreadyDone) {
            startActivity(new Intent(MainActivity.this, popstar.class));
        }
    }


    /**
     * Records the built-in choice in both the "de_no" preference and the whichd field, which the
     * blur toggle reads. The parameter shadows the field, hence this.whichd.
     */
    private void new_save_bg_default(int whichd) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = mPrefs.edit();
        Boolean is_remove_blur = mPrefs.getBoolean("is_remove_blur", false);

        editor.putInt("de_no", whichd);
        this.whichd = whichd;


        // A loaded GIF keeps its saved entry; otherwise the GIF entry is cleared.
        if(gif_uri == null){
            editor.putString("gifuri", "");
        }

        // Emptying both strings makes the background save button skip its picture branch, so that
        // branch cannot later reset "de_no" to 0.
        image = "";
        image_no = "";

        // Draws the chosen drawable in the variant that matches the current blur flag.
        set_new_de_bg(whichd, is_remove_blur);

        editor.commit();
        Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG).show();

    }


    /**
     * Maps a built-in number to a pair of drawables: with blur removed the plain resource is
     * shown, otherwise the one with the number repeated. For example, 12 gives debg12 or debg1212,
     * and numbers without a case, such as 0, leave the view unchanged.
     */
    private void set_new_de_bg(int de_no, boolean is_remove_blur) {
        switch (de_no) {
            case 4:

                if(is_remove_blur) {
                    m_bgm_pic.setImageResource(R.drawable.debg4);
                }else{
                    m_bgm_pic.setImageResource(R.drawable.debg44);
                }

                break;
            case 5:

                if(is_remove_blur) {
                    m_bgm_pic.setImageResource(R.drawable.debg5);
                }else{
                    m_bgm_pic.setImageResource(R.drawable.debg55);
                }
                break;
            case 7:
                if(is_remove_blur) {
                    m_bgm_pic.setImageResource(R.drawable.debg7);
                }else{
                    m_bgm_pic.setImageResource(R.drawable.debg77);
                }
                break;
            case 8:
                if(is_remove_blur) {
                    m_bgm_pic.setImageResource(R.drawable.debg8);
                }else{
                    m_bgm_pic.setImageResource(R.drawable.debg88);
                }
                break;
            case 12:
                if(is_remove_blur) {
                    m_bgm_pic.setImageResource(R.drawable.debg12);
                }else{
                    m_bgm_pic.setImageResource(R.drawable.debg1212);
                }
                break;
            case 13:
                if(is_remove_blur) {
                    m_bgm_pic.setImageResource(R.drawable.debg13);
                }else{
                    m_bgm_pic.setImageResource(R.drawable.debg1313);
                }
                break;
            case 14:
                if(is_remove_blur) {
                    m_bgm_pic.setImageResource(R.drawable.debg14);
                }else{
                    m_bgm_pic.setImageResource(R.drawable.debg1414);
                }
                break;
            case 15:
                if(is_remove_blur) {
                    m_bgm_pic.setImageResource(R.drawable.debg15);
                }else{
                    m_bgm_pic.setImageResource(R.drawable.debg1515);
                }
                break;
            case 16:
                if(is_remove_blur) {
                    m_bgm_pic.setImageResource(R.drawable.debg16);
                }else{
                    m_bgm_pic.setImageResource(R.drawable.debg1616);
                }
                break;
            case 17:
                if(is_remove_blur) {
                    m_bgm_pic.setImageResource(R.drawable.debg17);
                }else{
                    m_bgm_pic.setImageResource(R.drawable.debg1717);
                }
                break;
            case 18:
                if(is_remove_blur) {
                    m_bgm_pic.setImageResource(R.drawable.debg18);
                }else{
                    m_bgm_pic.setImageResource(R.drawable.debg1818);
                }
                break;
            case 19:
                if(is_remove_blur) {
                    m_bgm_pic.setImageResource(R.drawable.debg19);
                }else{
                    m_bgm_pic.setImageResource(R.drawable.debg1919);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Opens this app's store listing, preferring the Play Store app by fixing the intent's
     * component to its activity. If that app is not among the handlers, the web page of the same
     * listing opens instead.
     */
    public static void openAppRating(Context context){
        String appId = context.getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
        boolean marketFound = false;

        // find all applications able to handle our rateIntent
        final List<ResolveInfo> otherApps = context.getPackageManager()
                .queryIntentActivities(rateIntent, 0);
        // Only the first matching activity is used; the loop breaks after starting it.
        for (ResolveInfo otherApp: otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                rateIntent.setComponent(componentName);
                context.startActivity(rateIntent);
                marketFound = true;
                break;

            }
        }

        // if GP not present on device, open web browser
        if (!marketFound) {
            // This fallback also runs when no app at all handles market: links, because the
            // handler list is then empty.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
            context.startActivity(webIntent);
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
