package com.zenvalor.toofastwebbrowser;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.transition.ChangeBounds;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class Main2Activity extends AppCompatActivity implements TextView.OnEditorActionListener
{
    String murl;
    EditText address;
    RoundedWebView myWebView;
    String nowurl="https://www.google.com"; //실사용 url
    SwipeRefreshLayout sw;
    ScrollView scrv;
    WebViewInterface mWebViewInterface;
    Intent intent;
    ImageButton mbtn_end;
    ImageButton mbtndesign;
    ImageButton mbtn_mong;
    ImageButton mbtn_timer;
    Context context;
    String image = "";
    Button onBtn;
    Button offBtn;
    Button btnopengal;
    Button btnrotation;
    Bitmap newImg2;
    int rotacount=0;
    RelativeLayout lymain;
    float alpha = 0.2f;



    private InputMethodManager imm;  //키보드 마법사 설정 (아래)

    TextView mthomenow; //홈버튼 현재설정
    TextView mthomenew; //홈버튼 지금 님이 보는 url
    TextView mthomesc; //홈버튼 지금 님 스크롤

    ImageButton mbtnhome; //홈 버튼
    ImageButton mbtnvideo; //동영상 버튼
    ImageButton mbtnfirst; //첫페이지 버튼

    TextView mtvideonew; //동영상
    TextView mtvideonow;
    TextView mtvideosc;

    TextView mtfirstnew; //첫페이지
    TextView mtfirstnow;
    TextView mtfirstsc;

    TextView mthotdealnew; //핫딜
    TextView mthotdealnow;
    TextView mthotdealsc;
    ImageButton mbtnhotdeal;

    TextView mtsocialnew; //소셜
    TextView mtsocialnow;
    TextView mtsocialsc;
    ImageButton mbtnsocial;

    TextView mttoonnew; //툰
    TextView mttoonnow;
    TextView mttoonsc;
    ImageButton mbtntoon;

    int scrollint=0;

    ImageButton mbtnhomecard; //홈카드 버튼
    ImageButton mbtnvideocard; //비디오카드 버튼
    ImageButton mbtnfirstcard; //첫카드 버튼
    ImageButton mbtnhotdealcard; //핫딜카드 버튼
    ImageButton mbtnsocialcard; //소셜카드 버튼
    ImageButton mbtntooncard; //툰카드 버튼

    private InterstitialAd interstitialAd;
    ImageButton mbtnbgsave;
    ImageButton mbtnseeksave;

    private final String TAG = Main2Activity.class.getSimpleName();
    private LinearLayout adView;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;


    /**
     * These values are the num argument of setnewnow. Each one selects one category's preference
     * keys and "now" label.
     */
    private static final int  HOME = 0;
    private static final int  VIDEO = 1;
    private static final int  FIRST = 2;
    private static final int  HOTDEAL = 3;
    private static final int  SOCIAL = 4;
    private static final int  TOON = 5;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudienceNetworkAds.initialize(this);

        setContentView(R.layout.activity_main2);
        context=this;
        AudienceNetworkAds.initialize(this);

        // These flags let this activity appear over the lock screen and dismiss a non-secure
        // keyguard.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // The shared-element transition API exists only from API 21. On older versions the enter
        // transition is left at its default.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ChangeBounds transition = new ChangeBounds();
            transition.setDuration(900);
            getWindow().setSharedElementEnterTransition(transition);
        }


        //전면광고 모듈

        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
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

            @Override
            public void onAdLoaded(Ad ad)
            {

                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad

                interstitialAd.show();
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
        };

        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();



        //배너 모듈

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, "YOUR_NATIVE_BANNER_PLACEMENT_ID");

        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                inflateAd(nativeBannerAd);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });
        nativeBannerAd.loadAd();



        myWebView = findViewById(R.id.web2mdm2); //웹뷰를 선언
        lymain = findViewById(R.id.activity_mainm2); //우리의 전체적인 메인레이아웃

        intent = new Intent(this, ScreenService.class); //서비스를 내 인텐트로 할당
        mbtn_end = findViewById(R.id.button9);


        sw = findViewById(R.id.swipemdm2); //swipe refresh
        mbtndesign = findViewById(R.id.imageButtonm2);
        mbtn_mong = findViewById(R.id.imageButtonm2mong);
        mbtn_timer = findViewById(R.id.imageButton4);

        //메인
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        murl = sp.getString("home", getString(R.string.urlhome)); //저장된 홈 url을 불러옴
        address = findViewById(R.id.editText); //입력창 선언
        address.setOnEditorActionListener(this); //입력하면 링크로 바로 연결하는 리스너 실행

        imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        mthomesc = findViewById(R.id.textView5); //컨트롤뷰에서 홈 스크롤 값을 담고있는 텍스트
        mthomenew = findViewById(R.id.textView4); //새로운 링크
        mthomenow = findViewById(R.id.textView); //지금 링크

        mtvideosc = findViewById(R.id.textView5v);
        mtvideonew = findViewById(R.id.textView4v);
        mtvideonow = findViewById(R.id.textViewv);


        mtfirstsc = findViewById(R.id.textView5f);
        mtfirstnew = findViewById(R.id.textView4f);
        mtfirstnow = findViewById(R.id.textViewf);



        mthotdealsc = findViewById(R.id.textView5sh);
        mthotdealnew = findViewById(R.id.textView4sh);
        mthotdealnow = findViewById(R.id.textViewsh);



        mtsocialsc = findViewById(R.id.textView5sc);
        mtsocialnew = findViewById(R.id.textView4sc);
        mtsocialnow = findViewById(R.id.textViewsc);



        mttoonsc = findViewById(R.id.textView5t);
        mttoonnew = findViewById(R.id.textView4t);
        mttoonnow = findViewById(R.id.textViewt);


        mbtnhome = findViewById(R.id.imageButton3m2m);
        mbtnvideo = findViewById(R.id.imageButton3m2mv);
        mbtnfirst = findViewById(R.id.imageButton3m2mf);
        mbtnhotdeal = findViewById(R.id.imageButton3m2msh);
        mbtnsocial = findViewById(R.id.imageButton3m2msc);
        mbtntoon = findViewById(R.id.imageButton3m2mt);
        mbtnhomecard = findViewById(R.id.btnhomecard);
        mbtnvideocard = findViewById(R.id.btnvideocard);
        mbtnfirstcard = findViewById(R.id.btnfirstcard);
        mbtnhotdealcard = findViewById(R.id.btnshopcard);
        mbtnsocialcard = findViewById(R.id.btnsocialcard);
        mbtntooncard = findViewById(R.id.btntooncard);

        setFirstNowUrl();

        mbtnhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int scrollint = myWebView.getScrollY(); //현재 yscroll 값을 텍스트로 저장
                setScroll(scrollint);

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

                SharedPreferences.Editor editor = pref.edit(); //수정 모드
                // The key pairs must match those read in setFirstNowUrl, the card listeners and
                // setnewnow: "home"/"homescl", "video"/"videoscl", "first"/"firstscl",
                // "shop"/"shopscl", "social"/"socialscl", "toon"/"toonscl". The hotdeal category
                // uses "shop".
                editor.putString("home",nowurl); //현재 url 저장
                editor.putInt("homescl",scrollint); //현재 스크롤 값 저장
                editor.apply(); //저장
                // setnewnow must run after apply() so that it reads back the scroll just saved for
                // this category.
                setnewnow(nowurl,HOME);
                Toast toast = Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG );
                toast.show();

            }
        });

        mbtnvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int scrollint = myWebView.getScrollY(); //현재 yscroll 값을 텍스트로 저장
                setScroll(scrollint);

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

                SharedPreferences.Editor editor = pref.edit(); //수정 모드
                editor.putString("video",nowurl); //현재 url 저장
                editor.putInt("videoscl",scrollint); //현재 스크롤 값 저장
                editor.apply(); //저장
                setnewnow(nowurl,VIDEO);
                Toast toast = Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG );
                toast.show();

            }
        });

        mbtnfirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int scrollint = myWebView.getScrollY(); //현재 yscroll 값을 텍스트로 저장
                setScroll(scrollint);

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

                SharedPreferences.Editor editor = pref.edit(); //수정 모드
                editor.putString("first",nowurl); //현재 url 저장
                editor.putInt("firstscl",scrollint); //현재 스크롤 값 저장
                editor.apply(); //저장
                setnewnow(nowurl,FIRST);
                Toast toast = Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG );
                toast.show();

            }
        });

        mbtnsocial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int scrollint = myWebView.getScrollY(); //현재 yscroll 값을 텍스트로 저장
                setScroll(scrollint);

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

                SharedPreferences.Editor editor = pref.edit(); //수정 모드
                editor.putString("social",nowurl); //현재 url 저장
                editor.putInt("socialscl",scrollint); //현재 스크롤 값 저장
                editor.apply(); //저장
                setnewnow(nowurl,SOCIAL);
                Toast toast = Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG );
                toast.show();

            }
        });

        mbtnhotdeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int scrollint = myWebView.getScrollY(); //현재 yscroll 값을 텍스트로 저장
                setScroll(scrollint);

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

                SharedPreferences.Editor editor = pref.edit(); //수정 모드
                editor.putString("shop",nowurl); //현재 url 저장
                editor.putInt("shopscl",scrollint); //현재 스크롤 값 저장
                editor.apply(); //저장
                setnewnow(nowurl,HOTDEAL);
                Toast toast = Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG );
                toast.show();

            }
        });

        mbtntoon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int scrollint = myWebView.getScrollY(); //현재 yscroll 값을 텍스트로 저장
                setScroll(scrollint);

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

                SharedPreferences.Editor editor = pref.edit(); //수정 모드
                editor.putString("toon",nowurl); //현재 url 저장
                editor.putInt("toonscl",scrollint); //현재 스크롤 값 저장
                editor.apply(); //저장
                setnewnow(nowurl,TOON);
                Toast toast = Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG );
                toast.show();

            }
        });



        //카드 선언
        mbtnhomecard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //그러면 화면도 당연히 그 페이지로 감

                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context); //쉐어드 프리퍼런스 할당
                scrollint = sp.getInt("homescl", 0); //마지막 사용 scroll 값을 불러옴
                // The default URL must be the same string resource that setFirstNowUrl uses for
                // this key, so the label and the loaded page agree before anything is saved. The
                // scroll is applied later in onPageFinished, not here.
                myWebView.loadUrl(sp.getString("home",getString(R.string.urlhome)));

            }
        });

        mbtnvideocard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //그러면 화면도 당연히 그 페이지로 감

                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context); //쉐어드 프리퍼런스 할당
                scrollint = sp.getInt("videoscl", 0); //마지막 사용 scroll 값을 불러옴
                myWebView.loadUrl(sp.getString("video",getString(R.string.urlvideo)));

            }
        });


        mbtnfirstcard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //그러면 화면도 당연히 그 페이지로 감

                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context); //쉐어드 프리퍼런스 할당
                scrollint = sp.getInt("firstscl", 0); //마지막 사용 scroll 값을 불러옴
                myWebView.loadUrl(sp.getString("first",getString(R.string.firsturl)));

            }
        });

        mbtnhotdealcard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //그러면 화면도 당연히 그 페이지로 감

                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context); //쉐어드 프리퍼런스 할당
                scrollint = sp.getInt("shopscl", 0); //마지막 사용 scroll 값을 불러옴
                myWebView.loadUrl(sp.getString("shop",getString(R.string.urlshop)));

            }
        });

        mbtnsocialcard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //그러면 화면도 당연히 그 페이지로 감

                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context); //쉐어드 프리퍼런스 할당
                scrollint = sp.getInt("socialscl", 0); //마지막 사용 scroll 값을 불러옴
                myWebView.loadUrl(sp.getString("social",getString(R.string.urlsocial)));

            }
        });

        mbtntooncard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //그러면 화면도 당연히 그 페이지로 감

                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context); //쉐어드 프리퍼런스 할당
                scrollint = sp.getInt("toonscl", 0); //마지막 사용 scroll 값을 불러옴
                myWebView.loadUrl(sp.getString("toon",getString(R.string.urltoon)));

            }
        });



        scrv = findViewById(R.id.scrollview);
        scrv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int scrollint = myWebView.getScrollY(); //현재 yscroll 값을 텍스트로 저장
                setScroll(scrollint);


                // Returning false leaves the event unconsumed, so the ScrollView still scrolls.
                // Each touch event only refreshes the six scroll labels with the WebView's current
                // Y offset.
                return false;
            }

        });

        address.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                address.getText().clear(); //텍스트 필드 지우기
                address.requestFocus(); //입력모드 키기
                showKeyboard(); //키보드 켜기

                // Returning true on every touch event (down, move, up) consumes them, so the
                // EditText's own cursor handling never runs. Each touch clears the text, takes
                // focus and opens the keyboard by hand.
                return true;
            }

        });



        myWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The WebView follows the link itself when online (false); offline the link is
                // cancelled (true).
                if (isOnline()) { //링크를 열 때마다 인터넷이 되는지 확인
                    return false; //만약 인터넷 되면 그냥 돌아가고
                } //인터넷에 연결이 되어 있다면.
                else { //만약 인터넷이 로딩이 안된 경우 안드로이당
                    Toast.makeText(getApplicationContext(), "Please check Internet connection and try again.", Toast.LENGTH_LONG).show(); //요류 메세지를 띄우고
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The refresh spinner is driven by page loads. It turns on at start and off in
                // onPageFinished, so it stays on for a load that never finishes.
                sw.setRefreshing(true);


            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

                //성공적으로 페이지를 모두 가져왔을 경우
                address.setText(url); //입력창에 해당 url을 표시해줌.
                // nowurl is what the save buttons store, so only a page that has finished loading
                // can be saved.
                nowurl = url; //현재 url을 변수에 대입
                setNewUrl(nowurl);

                // scrollint is the offset set by the last card click. It is applied once, to the
                // page that click loads, and then reset, so links and refreshes start at the top.
                // The save buttons declare their own local scrollint, which shadows this field and
                // leaves it unchanged.
                myWebView.scrollTo(0,scrollint); //카드에서 불러온 scroll 위치로 이동
                scrollint = 0;

                sw.setRefreshing(false);


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


        });

        // 웹뷰 세팅


        WebSettings set = myWebView.getSettings();
        set.setJavaScriptEnabled(true);
        set.setBuiltInZoomControls(true);
        set.setSupportZoom(true);
        set.setDomStorageEnabled(true);
        set.setDisplayZoomControls(true);
        set.setUseWideViewPort(true);



        // A null bundle means a fresh start. On recreation, onRestoreInstanceState hands the saved
        // WebView state back through restoreState.
        if (savedInstanceState == null) { //저장된 상태가 없을 때만
            myWebView.loadUrl(murl); //마이유알엘에 저장된 url을 로드


        }

// 웹뷰 세팅 끝

        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //새로고침을 시도할 때 발생하는 메서드
                myWebView.loadUrl(nowurl);

                sw.setRefreshing(true);

            }
        });


        mbtn_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(Main2Activity.this,popend.class)); //종료 관련 화면으로 이동
            }
        });

        mbtndesign.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent1 = new Intent(Main2Activity.this, MainActivity.class);
                // REORDER_TO_FRONT brings an existing instance of the target activity to the top
                // of the task instead of creating a new one.
                intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                startActivity(intent1); //액티비티 오픈하기
            }
        });



        mbtn_timer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent1 = new Intent(Main2Activity.this, Main3Activity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                startActivity(intent1); //액티비티 오픈하기
            }
        });

        mbtn_mong.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Intent intent1 = new Intent(Main2Activity.this, Main4Activity.class);

                intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // makeSceneTransitionAnimation needs API 21. Below that the activity opens without
                // the shared-element animation for "seticon".
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Pair<View, String> pair = new Pair<>(mbtn_mong, "seticon");

                    ActivityOptions option = ActivityOptions.makeSceneTransitionAnimation(Main2Activity.this,pair);

                    startActivity(intent1,option.toBundle()); //액티비티 오픈하기
                }
                else
                {
                    startActivity(intent1); //액티비티 오픈하기
                }

            }
        });


    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    { //입력창에서 이벤트가 발생하는 경우 발생하는 메서드.
        // event is null for IME actions, so the Enter key check tests it first.
        if( (actionId == EditorInfo.IME_ACTION_NEXT) ||(event!= null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE))
        { //만약 키보드에서 next를 누르면 or enter를 누르면 or done을 누르면.

            boolean mxhttp = address.getText().toString().contains("http://");
            boolean mxhttps = address.getText().toString().contains("https://");
            String fulladdressfirst = address.getText().toString();

            String fulladdress = "http://" + address.getText().toString();

            if (mxhttp)
            {
                fulladdress = fulladdressfirst;
            }
            else if (mxhttps)
            {
                fulladdress = fulladdressfirst;
            }

            myWebView.loadUrl(fulladdress);


        }
        // Returning false lets the IME carry on with its default action after the load starts.
        return false;
    }






    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // WebView.saveState stores the back/forward list in the bundle that onRestoreInstanceState
        // later receives.
        myWebView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        myWebView.restoreState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Releases the ads, which hold this activity and their listeners.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }








    @Override
    public void onConfigurationChanged(Configuration newConfig)
    { //화면, 키보드 등 본 액티비티에서 발생하는 모든 컨퍼니션 변화
        // This runs only for configuration changes the manifest declares as handled. Any other
        // change recreates the activity.
        super.onConfigurationChanged(newConfig);
    }




//뒤로 가기 버튼
    public boolean onKeyDown(int keyCode, KeyEvent event)
    { //폰 안드로이드 자체 백 버튼 눌렀을 때

        if (keyCode == KeyEvent.KEYCODE_BACK && myWebView.canGoBack())
        { //웹뷰에서 폰 백버튼 눌렀을 때

            myWebView.goBack(); //웹뷰 자체 히스토리에 있는 하나 이전 페이지로 돌아감.

            // Consuming the key here keeps the activity open while the WebView steps back one
            // page.
            return true; //백버튼 기능 인터럽트하고, 하나 이전 페이지로 돌아갑니다.

        }
        else if(keyCode==KeyEvent.KEYCODE_BACK && !myWebView.canGoBack())
        { //만약 해당 링크가 백버튼이 히스토리 적으로 되는것이 아니라면

            // With no WebView history, back opens popend and consumes the key, so this screen
            // stays underneath for popend's cancel.
            startActivity(new Intent(this,popend.class));
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }



    private Boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected())
        {
            return true;
        } else {
            return false;
        }
    }

    private void hideKeyboard()
    {    //키보드 숨기기 //
        imm.hideSoftInputFromWindow(address.getWindowToken(),0);

    }

    private void showKeyboard()
    {    //키보드 나타내기
        imm.showSoftInput(address,0);

    }


    /**
     * The same value is written to all six category scroll labels, because there is only one
     * WebView offset.
     */
    private void setScroll(int scroll)
    { //현재 파라미터 값을 스크롤 텍스트에 삽입
        mthomesc.setText(getText(R.string.webscrol)+ " " + String.valueOf(scroll));
        mtvideosc.setText(getText(R.string.webscrol)+ " " + String.valueOf(scroll));
        mtfirstsc.setText(getText(R.string.webscrol)+ " " + String.valueOf(scroll));
        mtsocialsc.setText(getText(R.string.webscrol)+ " " + String.valueOf(scroll));
        mttoonsc.setText(getText(R.string.webscrol)+ " " + String.valueOf(scroll));
        mthotdealsc.setText(getText(R.string.webscrol)+ " " + String.valueOf(scroll));

    }

    /**
     * This fills every "now" label from preferences at startup. Defaults come from string
     * resources, and scroll defaults to 0 when nothing has been saved yet.
     */
    private void setFirstNowUrl()  //시작하자마자 넣는 것
    {
        String firsturl;

        String homeurl;
        String shopurl;
        String socialurl;
        String videourl;
        String tooneurl;



        int scrollfirst;

        int scrollhome;
        int scrollshop;
        int scrollsocial;
        int scrollvideo;
        int scrolltoone;


        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        firsturl = sp.getString("first", getString(R.string.firsturl)); //마지막 사용 url을 불러옴

        homeurl = sp.getString("home", getString(R.string.urlhome));
        shopurl = sp.getString("shop", getString(R.string.urlshop));
        socialurl = sp.getString("social", getString(R.string.urlsocial));
        videourl = sp.getString("video", getString(R.string.urlvideo));
        tooneurl = sp.getString("toon", getString(R.string.urltoon));




        scrollfirst = sp.getInt("firstscl", 0); //마지막 사용 scroll 값을 불러옴

        scrollhome = sp.getInt("homescl", 0);
        scrollshop = sp.getInt("shopscl", 0);
        scrollsocial = sp.getInt("socialscl", 0);
        scrollvideo = sp.getInt("videoscl", 0);
        scrolltoone = sp.getInt("toonscl", 0);






        mthomenow.setText(getText(R.string.nowurl) + " " + String.valueOf(scrollhome) + ", " + getsplit(homeurl));
        mtvideonow.setText(getText(R.string.nowurl) + " " + String.valueOf(scrollvideo) + ", " + getsplit(videourl));
        mtfirstnow.setText(getText(R.string.nowurl) + " " + String.valueOf(scrollfirst) + ", " + getsplit(firsturl));
        mtsocialnow.setText(getText(R.string.nowurl) + " " + String.valueOf(scrollsocial) + ", " + getsplit(socialurl));
        mthotdealnow.setText(getText(R.string.nowurl) + " " + String.valueOf(scrollshop) + ", " + getsplit(shopurl));
        mttoonnow.setText(getText(R.string.nowurl) + " " + String.valueOf(scrolltoone) + ", " + getsplit(tooneurl));

    }

    /**
     * This returns the part after the first "//" (or the whole URL when it has none), trimmed to the
     * label width.
     */
    private String getsplit(String url) //자연 분할한 http 없는 url name을 넘겨줌.
    {
        String address1word;
        String firstsplit;

        firstsplit = "//";

        address1word = url;
        // Like setNewUrl, a URL without "//" is shown whole.
        if (address1word.contains(firstsplit)) {
            address1word = address1word.split(firstsplit)[1];
        }


        int tempws = address1word.length(); //주소의 길이값

        // Past 30 characters only the first 29 are kept. A 45-character remainder shows 29
        // characters, and one of exactly 30 is shown whole.
        if (tempws>30) //url이 30글자보다 클 경우
        {
            tempws= 29;

            String mychr = address1word.substring(0,tempws); //만약 길이가 30이 넘어갈경우,

            return mychr;


        }
        else
        {
            return address1word;
        }
    }

    /**
     * num must be one of the HOME..TOON constants. Any other value only trims the text and changes
     * no label.
     */
    private void setnewnow(String text, int num) //일정 카테고리를 선택하면, 그것의 링크를 해당 카테고리에 표시해줌
    {

        int scrollint;


        String address1now;
        String firstsplit;


        address1now = text;

        firstsplit = "//";

        // The value passed in is nowurl, which onPageFinished sets from the loaded page. Like
        // setNewUrl, a page without "//" (such as about:blank) is shown whole.
        if (address1now.contains(firstsplit)) {
            address1now = address1now.split(firstsplit)[1];
        }

        int tempws = address1now.length(); //주소의 길이값

        if (tempws>30) //url이 30글자보다 클 경우
        {
            tempws= 29;

            String mychr = address1now.substring(0,tempws); //만약 길이가 30이 넘어갈경우,

            address1now=mychr; //자른 값으로 할당


        }


        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context); //쉐어드 프리퍼런스 할당


        switch (num)
        {
            case HOME:



                // This reads the scroll value the button handler has just stored.
                // SharedPreferences.apply() updates the in-memory map at once and writes to disk
                // later, so the new value is already visible here.
                scrollint = pref.getInt("homescl", 0); //프리퍼런스에서 가져와서

                mthomenow.setText(getText(R.string.nowurl)+ " " + String.valueOf(scrollint) + ", " + address1now);



                break;

            case VIDEO:

                scrollint = pref.getInt("videoscl", 0); //프리퍼런스에서 가져와서

                mtvideonow.setText(getText(R.string.nowurl)+ " " + String.valueOf(scrollint) + ", " + address1now);

                break;

            case FIRST:

                scrollint = pref.getInt("firstscl", 0); //프리퍼런스에서 가져와서

                mtfirstnow.setText(getText(R.string.nowurl)+ " " + String.valueOf(scrollint) + ", " + address1now);



                break;
            case HOTDEAL:

                scrollint = pref.getInt("shopscl", 0); //프리퍼런스에서 가져와서

                mthotdealnow.setText(getText(R.string.nowurl)+ " " + String.valueOf(scrollint) + ", " + address1now);



                break;
            case SOCIAL:

                scrollint = pref.getInt("socialscl", 0); //프리퍼런스에서 가져와서

                mtsocialnow.setText(getText(R.string.nowurl)+ " " + String.valueOf(scrollint) + ", " + address1now);

                break;
            case TOON:

                scrollint = pref.getInt("toonscl", 0); //프리퍼런스에서 가져와서

                mttoonnow.setText(getText(R.string.nowurl)+ " " + String.valueOf(scrollint) + ", " + address1now);

                break;


        }

    }

    /**
     * This shows the currently loaded page in all six "new" labels, with the scheme stripped when
     * possible.
     */
    private void setNewUrl(String text)
    {
        String address1;
        String address1word;
        String firstsplit;


        address1 = text;

        firstsplit = "//";

        address1word = text;


        try {
            address1word = address1word.split(firstsplit)[1];


            int tempws = address1word.length(); //주소의 길이값

            // Past 34 characters only the first 33 are kept. A 40-character remainder shows 33
            // characters, and one of exactly 34 is shown whole. The "now" labels use a different
            // cutoff, 30 and 29.
            if (tempws > 34) //url이 34글자보다 클 경우
            {
                tempws = 33;

                String mychr = address1word.substring(0, tempws); //만약 길이가 34가 넘어갈경우,

                address1word = mychr; //자른 값으로 할당


            }
        } catch (IndexOutOfBoundsException ex) {
            // Without a "//", split returns a single element, so [1] throws
            // ArrayIndexOutOfBoundsException, which is a subclass of the IndexOutOfBoundsException
            // caught here. In that case the whole URL is shown untrimmed.
            address1word=address1; //"//"가 없으면 원래 url을 그대로 사용
        }


        mthomenew.setText(getText(R.string.newurl)+ " " + address1word);
        mtvideonew.setText(getText(R.string.newurl)+ " " + address1word);
        mtfirstnew.setText(getText(R.string.newurl)+ " " + address1word);
        mtsocialnew.setText(getText(R.string.newurl)+ " " + address1word);
        mttoonnew.setText(getText(R.string.newurl)+ " " + address1word);
        mthotdealnew.setText(getText(R.string.newurl)+ " " + address1word);


    }


    /**
     * This is called only from the banner's onAdLoaded, with the ad that loaded.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Main2Activity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Main2Activity.this, nativeBannerAd, nativeAdLayout);
        // The container is cleared so it holds only one AdOptionsView at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE, not GONE, keeps the button's space in the layout when there is no call to
        // action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable. The icon is
        // passed separately as the ad's icon view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }


}
