/*
 * A settings screen where the user picks one of six main buttons and gives each of six categories
 * a daily start time, end time and transparency, all kept in the default SharedPreferences.
 * onCreate binds the views, restores the highlighted main button and the six summary cards from
 * stored values, and wires every listener. Tapping a card records its number in whichno and slides
 * in one shared edit panel, which set_pop_menu fills from that card's keys. The save button passes
 * whichno to save_pop_menu, which writes those keys and redraws only that card through its
 * set_cardN method. Times are stored as minutes since midnight and split back into hours and
 * minutes for the pickers and cards. The panel's open state, isopen, changes only when a slide
 * animation finishes.
 */
package com.zenvalor.toofastwebbrowser;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.transition.ChangeBounds;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import io.ghyeok.stickyswitch.widget.StickySwitch;

/**
 * Every field here is shared between the listeners created in onCreate and the helper methods
 * below. All of them run on the UI thread, so their reads and writes happen in event order.
 */
public class Main3Activity extends AppCompatActivity{
    ImageButton mbtn_mong;
    ImageButton mbtn_design;
    ImageButton mbtn_pen;
    ImageButton mbtnmain1;
    ImageButton mbtnmain2;
    ImageButton mbtnmain3;
    ImageButton mbtnmain4;
    ImageButton mbtnmain5;
    ImageButton mbtnmain6;

    /**
     * The close and save buttons that sit on the shared edit panel.
     */
    ImageButton mbtn_menu_close;
    ImageButton mbtn_menu_save;

    LinearLayout mlybtn1;
    LinearLayout mlybtn2;
    LinearLayout mlybtn3;
    LinearLayout mlybtn4;
    LinearLayout mlybtn5;
    LinearLayout mlybtn6;
    /**
     * The edit panel that all six cards share. A card tap makes it VISIBLE just before the
     * slide-in starts, and the animation listener sets it INVISIBLE once the slide-out ends.
     */
    LinearLayout bigmenu;
    
    ImageView pop_menu_ic;
    TextView uri;
    TimePicker mtp_s;
    TimePicker mtp_e;
    Intent intent;
    Animation upanim;
    Animation downanim;
    Context context;
    /**
     * This becomes true when the slide-in animation finishes and false when the slide-out
     * finishes. Card taps read it to choose between closing the panel and filling and opening it.
     */
    boolean isopen = false;
    SeekBar sb;
    /**
     * Holds the card (1 to 6) the panel is editing. Card taps set it; the seek bar and the save
     * button read it. It stays 0 until the first card tap, so until then the seek bar matches no
     * branch and changes no button.
     */
    int whichno;//해당버튼

    /**
     * The end-time labels of the six cards, written as H:MM by set_card1 to set_card6.
     */
    TextView m3_card_e_1;
    TextView m3_card_e_2;
    TextView m3_card_e_3;
    TextView m3_card_e_4;
    TextView m3_card_e_5;
    TextView m3_card_e_6;

    StickySwitch stickySwitch;

    /**
     * The start-time labels of the six cards, filled the same way as the end-time labels.
     */
    TextView m3_card_s_1;
    TextView m3_card_s_2;
    TextView m3_card_s_3;
    TextView m3_card_s_4;
    TextView m3_card_s_5;
    TextView m3_card_s_6;

    /**
     * The address labels of the six cards: the m3url text followed by the address as shortened by
     * getsplit2.
     */
    TextView m3_card_url_1;
    TextView m3_card_url_2;
    TextView m3_card_url_3;
    TextView m3_card_url_4;
    TextView m3_card_url_5;
    TextView m3_card_url_6;

    /**
     * The transparency labels of the six cards, shown as a whole percentage such as "30%".
     */
    TextView m3_tran_1;
    TextView m3_tran_2;
    TextView m3_tran_3;
    TextView m3_tran_4;
    TextView m3_tran_5;
    TextView m3_tran_6;


    /**
     * These hold the hour and minute the start and end pickers last reported through their change
     * listeners. save_pop_menu combines each pair into minutes since midnight whichever card is
     * open, so they carry over between cards.
     */
    int sh_time_int = 0;
    int sm_time_int = 0;
    int eh_time_int = 0;
    int em_time_int = 0;
    /**
     * The transparency chosen on the seek bar, equal to progress divided by 100 (progress 45 gives
     * 0.45). The 0.3 start value matches the default used for every "...tran" preference read
     * below.
     */
    float tran  = (float) 0.3;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad SDK is initialised before the banner below is created.
        AudienceNetworkAds.initialize(this);
        setContentView(R.layout.activity_main3);
        context = this;
        // These window flags let this screen show over the lock screen and dismiss a non-secure
        // keyguard.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        //애니메이션 설정
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A 900 ms bounds change animates the shared element arriving from another screen. The
            // version check is needed because these transition calls only exist from API 21.
            ChangeBounds transition = new ChangeBounds();
            transition.setDuration(900);
            getWindow().setSharedElementEnterTransition(transition);
        }
        // The banner is created in code, added to its layout container and then asked to load.
        // onDestroy releases it.
        adView = new AdView(this,"YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adcontainer = findViewById(R.id.adViewmm3);
        adcontainer.addView(adView);
        adView.loadAd();

        //findid
        mbtn_mong=findViewById(R.id.imageButtonm3mong);
        mbtn_design=findViewById(R.id.imageButtonm3);
        mbtn_pen=findViewById(R.id.imageButton2m3);
        mbtnmain1=findViewById(R.id.mainbtn1);
        mbtnmain2=findViewById(R.id.mainbtn2);
        mbtnmain3=findViewById(R.id.mainbtn3);
        mbtnmain4=findViewById(R.id.mainbtn4);
        mbtnmain5=findViewById(R.id.mainbtn5);
        mbtnmain6=findViewById(R.id.mainbtn6);
        mbtn_menu_close=findViewById(R.id.imageButton5);
        mbtn_menu_save=findViewById(R.id.imageButton6);
        mlybtn1=findViewById(R.id.lybtn1);
        mlybtn2=findViewById(R.id.lybtn2);
        mlybtn3=findViewById(R.id.lybtn3);
        mlybtn4=findViewById(R.id.lybtn4);
        mlybtn5=findViewById(R.id.lybtn5);
        mlybtn6=findViewById(R.id.lybtn6);
        // All of these bindings must come before the two helper calls below. get_first_main_btn
        // colours one of mbtnmain1 to 6, and set_many_textview binds the card labels that
        // set_card_initial later writes into.
        bigmenu=findViewById(R.id.menuout);

        // 처음 메인버튼 상태 정하기
        get_first_main_btn();
        //바꾸는 텍스트 뷰들 변수 만들기
        set_many_textview();

        //설정 창 셋팅
        pop_menu_ic=findViewById(R.id.imageView);
        uri=findViewById(R.id.textView9);
        mtp_s = findViewById(R.id.timePicker);
        mtp_e = findViewById(R.id.timePickerb);
        // With the 24-hour view, hours run from 0 to 23. That matches the hour values obtained by
        // dividing stored minutes by 60.
        mtp_s.setIs24HourView(true);
        mtp_e.setIs24HourView(true);

        // upanim plays the slide-out resource and closes the panel; downanim plays the slide-in
        // resource and opens it.
        upanim= AnimationUtils.loadAnimation(this,R.anim.anim_slide_out_bottom);
        downanim= AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_bottom);

        // One listener instance serves both animations. It decides what to do from isopen, not
        // from which animation has ended.
        SlidingPageAnimationListener animListener = new SlidingPageAnimationListener();
        upanim.setAnimationListener(animListener);
        downanim.setAnimationListener(animListener);


        sb=findViewById(R.id.seekBar3);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int i, boolean fromUser) {

                // This runs for user drags and also for setProgress calls made in set_pop_menu.
                // Either way, tran follows the bar, so a save made without touching the bar keeps
                // the value that was loaded.
                tran=(float) i/100;
                // Only the main button of the card being edited gets the new alpha, as a live
                // preview. Nothing is stored until save_pop_menu runs.
                if (whichno==1){mbtnmain1.setAlpha(tran);}else if(whichno==2){mbtnmain2.setAlpha(tran);}else if(whichno==3){mbtnmain3.setAlpha(tran);}else if(whichno==4){mbtnmain4.setAlpha(tran);}else if(whichno==5){mbtnmain5.setAlpha(tran);}else if(whichno==6){mbtnmain6.setAlpha(tran);}

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        stickySwitch=findViewById(R.id.sticky_switch3);
        stickySwitch.setOnSelectedChangeListener(new StickySwitch.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(StickySwitch.Direction direction, String s) {

                // Each flip of the switch both changes the cards' visibility and stores the choice
                // under "istime". set_card_initial reads that key back on the next start.
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                SharedPreferences.Editor editor = pref.edit();

                // The LEFT side hides the cards and stores false; any other direction shows them
                // and stores true.
                if(direction.name().equals("LEFT")){
                    invisible_card();
                    editor.putBoolean("istime",false);
                    Toast.makeText(Main3Activity.this, context.getResources().getString(R.string.off), Toast.LENGTH_SHORT).show();
                }
                else{
                    visible_card();
                    editor.putBoolean("istime",true);
                    Toast.makeText(Main3Activity.this, context.getResources().getString(R.string.on), Toast.LENGTH_SHORT).show();
                }
                // One apply call covers both branches. apply writes to disk in the background and
                // does not report failure.
                editor.apply();

            }
        });



        // This must run after stickySwitch and the card labels are bound, because it sets the
        // switch direction and writes the card texts.
        set_card_initial();

        //타임피커 셋팅
        mtp_s.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                // This only records the picked start time. It is turned into minutes and stored
                // when the save button is pressed.
                sh_time_int=hour;
                sm_time_int=minute;
            }
        });

        mtp_e.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                // The end time is recorded here in the same way and is stored only on save.
                eh_time_int=hour;
                em_time_int=minute;
            }
        });
        //item클릭 시 이벤트 설정
        mlybtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The six card taps share one pattern. whichno is set first. If the panel is
                // already open, the tap only starts the slide-out, without loading this card's
                // values into the panel.
                whichno=1;
                if(isopen){
                    bigmenu.startAnimation(upanim);
                }
                else{
                    // The panel is filled before it becomes visible, so the slide-in already shows
                    // this card's stored times and transparency.
                    set_pop_menu(whichno);

                    bigmenu.setVisibility(View.VISIBLE);
                    bigmenu.startAnimation(downanim);
                }
            }
        });
        mlybtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card 2 follows the same flow as card 1, using the "video" keys.
                whichno=2;
                if(isopen){
                    bigmenu.startAnimation(upanim);
                }
                else{
                    set_pop_menu(whichno);

                    bigmenu.setVisibility(View.VISIBLE);
                    bigmenu.startAnimation(downanim);
                }
            }
        });
        mlybtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card 3 follows the same flow, using the "first" keys.
                whichno=3;
                if(isopen){
                    bigmenu.startAnimation(upanim);
                }
                else{
                    set_pop_menu(whichno);

                    bigmenu.setVisibility(View.VISIBLE);
                    bigmenu.startAnimation(downanim);
                }
            }
        });
        mlybtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card 4 follows the same flow, using the "social" keys.
                whichno=4;
                if(isopen){
                    bigmenu.startAnimation(upanim);
                }
                else{
                    set_pop_menu(whichno);

                    bigmenu.setVisibility(View.VISIBLE);
                    bigmenu.startAnimation(downanim);
                }
            }
        });
        mlybtn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card 5 follows the same flow, using the "toon" keys.
                whichno=5;
                if(isopen){
                    bigmenu.startAnimation(upanim);
                }
                else{
                    set_pop_menu(whichno);

                    bigmenu.setVisibility(View.VISIBLE);
                    bigmenu.startAnimation(downanim);
                }
            }
        });
        mlybtn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card 6 follows the same flow, using the "shop" keys.
                whichno=6;
                if(isopen){
                    bigmenu.startAnimation(upanim);
                }
                else{
                    set_pop_menu(whichno);

                    bigmenu.setVisibility(View.VISIBLE);
                    bigmenu.startAnimation(downanim);
                }
            }
        });
        //메인버튼 이벤트 버튼 설정

        mbtnmain1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the six main buttons stores its number under "whatmain".
                // get_first_main_btn reads that key back on the next start.
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("whatmain",1);
                editor.apply();
                // All six backgrounds are reset to the light colour before this one is painted
                // black, so only the newest choice stays marked. Swapping the two steps would wipe
                // out the mark.
                set_main_initial();
                mbtnmain1.setBackgroundColor(Color.parseColor("#000000"));
                Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_SHORT).show();
            }
        });
        mbtnmain2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                SharedPreferences.Editor editor = pref.edit();
                // Main button 2 follows the same pattern: store 2, reset all buttons, then mark
                // this one.
                editor.putInt("whatmain",2);
                editor.apply();
                set_main_initial();
                mbtnmain2.setBackgroundColor(Color.parseColor("#000000"));
                Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_SHORT).show();
            }
        });
        mbtnmain3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                SharedPreferences.Editor editor = pref.edit();
                // Main button 3 follows the same pattern: store 3, reset, mark.
                editor.putInt("whatmain",3);
                editor.apply();
                set_main_initial();
                mbtnmain3.setBackgroundColor(Color.parseColor("#000000"));
                Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_SHORT).show();
            }
        });
        mbtnmain4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                SharedPreferences.Editor editor = pref.edit();
                // Main button 4 follows the same pattern: store 4, reset, mark.
                editor.putInt("whatmain",4);
                editor.apply();
                set_main_initial();
                mbtnmain4.setBackgroundColor(Color.parseColor("#000000"));
                Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_SHORT).show();
            }
        });
        mbtnmain5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                SharedPreferences.Editor editor = pref.edit();
                // Main button 5 follows the same pattern: store 5, reset, mark.
                editor.putInt("whatmain",5);
                editor.apply();
                set_main_initial();
                mbtnmain5.setBackgroundColor(Color.parseColor("#000000"));
                Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_SHORT).show();
            }
        });
        mbtnmain6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                SharedPreferences.Editor editor = pref.edit();
                // Main button 6 follows the same pattern: store 6, reset, mark.
                editor.putInt("whatmain",6);
                editor.apply();
                set_main_initial();
                mbtnmain6.setBackgroundColor(Color.parseColor("#000000"));
                Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_SHORT).show();
            }
        });

        //닫기버튼
        mbtn_menu_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only starts the slide-out. The panel is hidden, and isopen updated, when
                // the shared animation listener sees the animation end.
                bigmenu.startAnimation(upanim);
            }
        });

        //저장버튼
        mbtn_menu_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The save uses whichever card whichno names at the moment of the tap. The panel
                // stays open after saving.
                save_pop_menu(whichno);

            }
        });

        //MainActivity로 이동버튼
        mbtn_design.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Main3Activity.this, MainActivity.class);
                // REORDER_TO_FRONT brings an existing instance of the target screen to the top of
                // the task instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        //Main2Activity로 이동버튼
        mbtn_pen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Main3Activity.this, Main2Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);

            }
        });



        //Main4Activity로 이동버튼
        mbtn_mong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent=new Intent(Main3Activity.this, Main4Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // 공유 요소 변이
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The button is paired with the transition name "seticon". The scene
                    // transition matches it by that name to a view on the target screen.
                    Pair<View, String> p1 = Pair.create(mbtn_mong, "seticon");
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(Main3Activity.this, p1);
                    startActivity(intent, options.toBundle());
                } else {
                    // Before API 21 the screen opens without the shared-element animation.
                    startActivity(intent);
                }
            }
        });

    }

    //함수모음

    private void get_first_main_btn(){
        // This marks in black the main button stored under "whatmain". When nothing is stored, it
        // defaults to button 5.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int selected;
        // Both branches of the language check read "whatmain" with the same default of 5.
        String curLang = getApplicationContext().getResources().getConfiguration().locale.getLanguage();
        if(curLang .equals("ko")){
            selected=pref.getInt("whatmain",5);
        }

        else{
            selected=pref.getInt("whatmain",5);
        }

        // A stored value outside 1 to 6 matches no case, so no button is marked.
        switch (selected) {
            case 1:
                mbtnmain1.setBackgroundColor(Color.parseColor("#000000"));
                break;
            case 2:
                mbtnmain2.setBackgroundColor(Color.parseColor("#000000"));
                break;
            case 3:
                mbtnmain3.setBackgroundColor(Color.parseColor("#000000"));
                break;
            case 4:
                mbtnmain4.setBackgroundColor(Color.parseColor("#000000"));
                break;
            case 5:
                mbtnmain5.setBackgroundColor(Color.parseColor("#000000"));
                break;
            case 6:
                mbtnmain6.setBackgroundColor(Color.parseColor("#000000"));
                break;
        }

    }

    /**
     * This resets all six main buttons to the light background. The click handlers call it before
     * marking the chosen button.
     */
    private void set_main_initial(){
        mbtnmain1.setBackgroundColor(Color.parseColor("#88f7ff"));
        mbtnmain2.setBackgroundColor(Color.parseColor("#88f7ff"));
        mbtnmain3.setBackgroundColor(Color.parseColor("#88f7ff"));
        mbtnmain4.setBackgroundColor(Color.parseColor("#88f7ff"));
        mbtnmain5.setBackgroundColor(Color.parseColor("#88f7ff"));
        mbtnmain6.setBackgroundColor(Color.parseColor("#88f7ff"));
    }

    /**
     * This applies the stored "istime" flag to both the cards and the switch. The flag defaults to
     * false, so on first run the cards are hidden and the switch points LEFT.
     */
    private void set_card_initial(){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Boolean wh =pref.getBoolean("istime",false);

        if(wh){
            visible_card();
            stickySwitch.setDirection(StickySwitch.Direction.RIGHT);
        }
        else {
            invisible_card();
            stickySwitch.setDirection(StickySwitch.Direction.LEFT);
        }

        // All six cards are filled whatever their visibility, so turning the switch on later shows
        // current values without another read.
        set_card1();
        set_card2();
        set_card3();
        set_card4();
        set_card5();
        set_card6();

    }

    /**
     * This loads card w's stored address, times and transparency into the shared panel. For
     * example, a stored start of 485 minutes gives 485 / 60 = 8 and 485 % 60 = 5, so the start
     * picker shows 8:05. Missing times default to 0, which shows 0:00 on both pickers.
     */
    private void set_pop_menu(int w){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        switch (w) {
            case 1:
                pop_menu_ic.setImageResource(R.drawable.ic_search);
                // When no address is stored, the text from the string resource is shown instead.
                String ck=pref.getString("home",getString(R.string.urlhome));
                uri.setText(getText(R.string.m3url)+" "+getsplit(ck));
                int cs = pref.getInt("homesums",0);
                int ce = pref.getInt("homesume",0);
                int csh;
                int csm;
                int ceh;
                int cem;
                csh= cs / 60;
                csm=cs % 60;
                ceh= ce / 60;
                cem=ce % 60;
                mtp_s.setCurrentHour(csh);
                mtp_s.setCurrentMinute(csm);
                mtp_e.setCurrentHour(ceh);
                mtp_e.setCurrentMinute(cem);

                // A transparency of 0.3 becomes progress 30, and the seek bar listener then sets
                // tran back to 0.3. The same value is applied at once to the matching main button.
                float fff = pref.getFloat("hometran",(float)0.3);
                sb.setProgress((int) (fff*100));

                mbtnmain1.setAlpha(fff);
                break;


            case 2:
                // Case 2 follows the same steps as case 1, using the "video" keys, its own icon
                // and main button 2.
                pop_menu_ic.setImageResource(R.drawable.ic_tvw);
                String ck1=pref.getString("video",getString(R.string.urlvideo));
                uri.setText(getText(R.string.m3url)+" "+getsplit(ck1));
                int cs1 = pref.getInt("videosums",0);
                int ce1 = pref.getInt("videosume",0);
                int csh1 ;
                int csm1;
                int ceh1;
                int cem1;
                csh1= cs1 / 60;
                csm1=cs1 % 60;
                ceh1= ce1 / 60;
                cem1=ce1 % 60;
                mtp_s.setCurrentHour(csh1);
                mtp_s.setCurrentMinute(csm1);
                mtp_e.setCurrentHour(ceh1);
                mtp_e.setCurrentMinute(cem1);

                float ff = pref.getFloat("videotran",(float)0.3);
                sb.setProgress((int) (ff*100));
                mbtnmain2.setAlpha(ff);
                break;
            case 3:
                // Case 3 follows the same steps, using the "first" keys and main button 3.
                pop_menu_ic.setImageResource(R.drawable.ic_1w);
                String ck2=pref.getString("first",getString(R.string.firsturl));
                uri.setText(getText(R.string.m3url)+" "+getsplit(ck2));
                int cs2 = pref.getInt("firstsums",0);
                int ce2 = pref.getInt("firstsume",0);
                int csh2 ;
                int csm2;
                int ceh2;
                int cem2;
                csh2 = cs2 / 60;
                csm2 =cs2 % 60;
                ceh2= ce2 / 60;
                cem2 =ce2 % 60;
                mtp_s.setCurrentHour(csh2);
                mtp_s.setCurrentMinute(csm2);
                mtp_e.setCurrentHour(ceh2);
                mtp_e.setCurrentMinute(cem2);

                float fff2 = pref.getFloat("firsttran",(float)0.3);
                sb.setProgress((int) (fff2*100));
                mbtnmain3.setAlpha(fff2);
                break;
            case 4:
                // Case 4 follows the same steps, using the "social" keys and main button 4.
                pop_menu_ic.setImageResource(R.drawable.ic_communityw);
                String ck3=pref.getString("social",getString(R.string.urlsocial));
                uri.setText(getText(R.string.m3url)+" "+getsplit(ck3));
                int cs3 = pref.getInt("socialsums",0);
                int ce3 = pref.getInt("socialsume",0);
                int csh3 ;
                int csm3;
                int ceh3;
                int cem3;
                csh3= cs3 / 60;
                csm3=cs3 % 60;
                ceh3= ce3 / 60;
                cem3=ce3 % 60;
                mtp_s.setCurrentHour(csh3);
                mtp_s.setCurrentMinute(csm3);
                mtp_e.setCurrentHour(ceh3);
                mtp_e.setCurrentMinute(cem3);

                float fff3 = pref.getFloat("socialtran",(float)0.3);
                sb.setProgress((int) (fff3*100));
                mbtnmain4.setAlpha(fff3);
                break;
            case 5:
                // Case 5 follows the same steps, using the "toon" keys and main button 5.
                pop_menu_ic.setImageResource(R.drawable.ic_toon);
                String ck4=pref.getString("toon",getString(R.string.urltoon));
                uri.setText(getText(R.string.m3url)+" "+getsplit(ck4));
                int cs4 = pref.getInt("toonsums",0);
                int ce4 = pref.getInt("toonsume",0);
                int csh4 ;
                int csm4 ;
                int ceh4 ;
                int cem4 ;
                csh4= cs4 / 60;
                csm4=cs4 % 60;
                ceh4= ce4 / 60;
                cem4=ce4 % 60;
                mtp_s.setCurrentHour(csh4);
                mtp_s.setCurrentMinute(csm4);
                mtp_e.setCurrentHour(ceh4);
                mtp_e.setCurrentMinute(cem4);

                float fff4 = pref.getFloat("toontran",(float)0.3);
                sb.setProgress((int) (fff4*100));
                mbtnmain5.setAlpha(fff4);
                break;
            case 6:
                // Case 6 follows the same steps, using the "shop" keys and main button 6.
                pop_menu_ic.setImageResource(R.drawable.ic_hotdealw);
                String ck5=pref.getString("shop",getString(R.string.urlshop));
                uri.setText(getText(R.string.m3url)+" "+getsplit(ck5));
                int cs5= pref.getInt("shopsums",0);
                int ce5 = pref.getInt("shopsume",0);
                int csh5;
                int csm5;
                int ceh5;
                int cem5;
                csh5= cs5 / 60;
                csm5=cs5 % 60;
                ceh5= ce5 / 60;
                cem5=ce5 % 60;
                mtp_s.setCurrentHour(csh5);
                mtp_s.setCurrentMinute(csm5);
                mtp_e.setCurrentHour(ceh5);
                mtp_e.setCurrentMinute(cem5);

                float fff5 = pref.getFloat("shoptran",(float)0.3);
                sb.setProgress((int) (fff5*100));
                mbtnmain6.setAlpha(fff5);
                break;
            // A number outside 1 to 6 leaves the panel showing whatever it held before.
            default:
                break;
        }
    }

    /**
     * This saves the picked times and the current tran for card a, but only if the start is
     * strictly before the end. If it is not, nothing is written and an error toast is shown.
     */
    private void save_pop_menu(int a){
        // This converts the picked times to minutes since midnight. For example, 8:05 becomes
        // 8*60+5 = 485 and 17:30 becomes 1050.
        int time_start = (sh_time_int*60)+(sm_time_int);
        int time_end = (eh_time_int*60)+(em_time_int);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        switch (a) {
            case 1:
                // A range such as 22:00 to 06:00 (1320 against 360) is refused, and so is a start
                // equal to the end.
                if(time_start<time_end){
                    editor.putInt("homesums",time_start);
                    editor.putInt("homesume",time_end);
                    editor.putFloat("hometran",tran);
                    editor.apply();
                    Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG).show();
                    // Only the card that was just saved is redrawn; the other five keep their
                    // text.
                    set_card1();
                }
                else{
                    Toast.makeText(getBaseContext(), R.string.saveerror, Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                if(time_start<time_end){
                    // Case 2 applies the same check and writes the "video" keys, then redraws card
                    // 2.
                    editor.putInt("videosums",time_start);
                    editor.putInt("videosume",time_end);
                    editor.putFloat("videotran",tran);
                    editor.apply();
                    Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG).show();
                    set_card2();
                }
                else{
                    editor.apply();
                    Toast.makeText(getBaseContext(), R.string.saveerror, Toast.LENGTH_LONG).show();
                }
                break;
            case 3:
                if(time_start<time_end){
                    // Case 3 applies the same check and writes the "first" keys, then redraws card
                    // 3.
                    editor.putInt("firstsums",time_start);
                    editor.putInt("firstsume",time_end);
                    editor.putFloat("firsttran",tran);
                    editor.apply();
                    Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG).show();
                    set_card3();
                }
                else{
                    editor.apply();
                    Toast.makeText(getBaseContext(), R.string.saveerror, Toast.LENGTH_LONG).show();
                }
                break;
            case 4:
                if(time_start<time_end){
                    // Case 4 applies the same check and writes the "social" keys, then redraws
                    // card 4.
                    editor.putInt("socialsums",time_start);
                    editor.putInt("socialsume",time_end);
                    editor.putFloat("socialtran",tran);
                    editor.apply();
                    Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG).show();
                    set_card4();
                }
                else{
                    editor.apply();
                    Toast.makeText(getBaseContext(), R.string.saveerror, Toast.LENGTH_LONG).show();
                }
                break;
            case 5:
                if(time_start<time_end){
                    // Case 5 applies the same check and writes the "toon" keys, then redraws card
                    // 5.
                    editor.putInt("toonsums",time_start);
                    editor.putInt("toonsume",time_end);
                    editor.putFloat("toontran",tran);
                    editor.apply();
                    Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG).show();
                    set_card5();
                }
                else{
                    editor.apply();
                    Toast.makeText(getBaseContext(), R.string.saveerror, Toast.LENGTH_LONG).show();
                }
                break;
            case 6:
                if(time_start<time_end){
                    // Case 6 applies the same check and writes the "shop" keys, then redraws card
                    // 6.
                    editor.putInt("shopsums",time_start);
                    editor.putInt("shopsume",time_end);
                    editor.putFloat("shoptran",tran);
                    editor.apply();
                    Toast.makeText(getBaseContext(), R.string.saved, Toast.LENGTH_LONG).show();
                    set_card6();
                }
                else{
                    editor.apply();
                    Toast.makeText(getBaseContext(), R.string.saveerror, Toast.LENGTH_LONG).show();
                }
                break;
            // A card number outside 1 to 6 stores nothing and shows no toast.
            default:
                editor.apply();
                break;
        }

    }

    private String getsplit(String c){
        // an address without "//" (such as about:blank) is shown whole
        String[] spe = (c.contains("//") ? c : "//" + c).split("//");
        // Index 1 is always present for a prefixed address that has text after it. For an address
        // such as "x//y//z", it takes only "y".
        String rt=spe[1];

        if(spe[1].length()> 35){
            rt=spe[1].substring(0,34);
        }
        return rt;
    }
    /**
     * Same split as getsplit, with the tighter limit used on the cards: text over 29 characters is
     * cut to its first 28.
     */
    private String getsplit2(String c){
        // an address without "//" (such as about:blank) is shown whole
        String[] spe = (c.contains("//") ? c : "//" + c).split("//");
        String rt=spe[1];

        if(spe[1].length()> 29){
            rt=spe[1].substring(0,28);
        }
        return rt;
    }

    /**
     * This binds the four label rows of all six cards in one place. It must run before any
     * set_cardN method writes to them.
     */
    private void set_many_textview(){
        m3_card_url_1=findViewById(R.id.textView5m3);
        m3_card_url_2=findViewById(R.id.textView5m3c2);
        m3_card_url_3=findViewById(R.id.textView5m3c3);
        m3_card_url_4=findViewById(R.id.textView5m3c4);
        m3_card_url_5=findViewById(R.id.textView5m3c5);
        m3_card_url_6=findViewById(R.id.textView5m3c6);

        m3_card_s_1=findViewById(R.id.textViewm3);
        m3_card_s_2=findViewById(R.id.textViewm3c2);
        m3_card_s_3=findViewById(R.id.textViewm3c3);
        m3_card_s_4=findViewById(R.id.textViewm3c4);
        m3_card_s_5=findViewById(R.id.textViewm3c5);
        m3_card_s_6=findViewById(R.id.textViewm3c6);

        m3_card_e_1=findViewById(R.id.textViewm32);
        m3_card_e_2=findViewById(R.id.textViewm32c2);
        m3_card_e_3=findViewById(R.id.textViewm32c3);
        m3_card_e_4=findViewById(R.id.textViewm32c4);
        m3_card_e_5=findViewById(R.id.textViewm32c5);
        m3_card_e_6=findViewById(R.id.textViewm32c6);

        m3_tran_1=findViewById(R.id.textView1ctn1);
        m3_tran_2=findViewById(R.id.textView1ctn2);
        m3_tran_3=findViewById(R.id.textView1ctn3);
        m3_tran_4=findViewById(R.id.textView1ctn4);
        m3_tran_5=findViewById(R.id.textView1ctn5);
        m3_tran_6=findViewById(R.id.textView1ctn6);
    }

    /**
     * This shows card 1's stored address, times and transparency. For example, a start of 485, an
     * end of 1050 and a transparency of 0.3 give "8:05", "17:30" and "30%". Hours are not
     * zero-padded, so 8 stays "8".
     */
    private void set_card1(){

        // The same preference keys are read here as in set_pop_menu and save_pop_menu case 1, so
        // the card always matches the last successful save.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        String sp1 = pref.getString("home",getString(R.string.urlhome));
        String cldt1 = getText(R.string.m3url)+" "+getsplit2(sp1);
        m3_card_url_1.setText(cldt1);

        int timeStart1 = pref.getInt("homesums",0);
        int timeEnd1 = pref.getInt("homesume",0);
        float tran1 = pref.getFloat("hometran",(float)0.3);


        int hourstart1;
        int minstart1;
        int hourend1;
        int minend1;

        hourstart1 = timeStart1/60;

        minstart1=timeStart1%60;

        hourend1=timeEnd1/60;

        minend1=timeEnd1%60;

        String hours1= String.valueOf(hourstart1);
        String mins1;
        // Minutes below 10 get a leading zero, so 5 shows as "05" rather than "5".
        if (minstart1 <10) {
            mins1 = "0" + String.valueOf(minstart1);
        }
        else {
            mins1 = String.valueOf(minstart1);
        }

        String houre1= String.valueOf(hourend1);
        String mine1;

        if (minend1 <10) {
            mine1 = "0" + String.valueOf(minend1);
        }
        else {
            mine1 = String.valueOf(minend1);
        }
        // The cast drops any fraction rather than rounding, so 0.456 shows as "45%".
        int trantr1 = (int) (tran1*100);
        String trand1 = String.valueOf(trantr1)+"%";

        m3_card_s_1.setText(hours1+":"+mins1);
        m3_card_e_1.setText(houre1+":"+mine1);
        m3_tran_1.setText(trand1);

    }

    /**
     * This fills card 2 in the same way as set_card1, from the "video" keys and its default
     * address.
     */
    private void set_card2(){

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        String sp2 = pref.getString("video",getString(R.string.urlvideo));
        String cldt2 = getText(R.string.m3url)+" "+getsplit2(sp2);
        m3_card_url_2.setText(cldt2);

        int timeStart2 = pref.getInt("videosums",0);
        int timeEnd2 = pref.getInt("videosume",0);
        float tran2 = pref.getFloat("videotran",(float)0.3);


        int hourstart2;
        int minstart2;
        int hourend2;
        int minend2;

        hourstart2 = timeStart2/60;

        minstart2=timeStart2%60;

        hourend2=timeEnd2/60;

        minend2=timeEnd2%60;

        String hours2= String.valueOf(hourstart2);
        String mins2;
        if (minstart2 <10) {
            mins2 = "0" + String.valueOf(minstart2);
        }
        else {
            mins2 = String.valueOf(minstart2);
        }

        String houre2= String.valueOf(hourend2);
        String mine2;

        if (minend2 <10) {
            mine2 = "0" + String.valueOf(minend2);
        }
        else {
            mine2 = String.valueOf(minend2);
        }
        int trantr2 = (int) (tran2*100);
        String trand2 = String.valueOf(trantr2)+"%";
        m3_card_s_2.setText(hours2+":"+mins2);
        m3_card_e_2.setText(houre2+":"+mine2);
        m3_tran_2.setText(trand2);



    }

    /**
     * This fills card 3 in the same way, from the "first" keys.
     */
    private void set_card3(){

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        String sp3 = pref.getString("first",getString(R.string.firsturl));
        String cldt3 = getText(R.string.m3url)+" "+getsplit2(sp3);
        m3_card_url_3.setText(cldt3);

        int timeStart3 = pref.getInt("firstsums",0);
        int timeEnd3 = pref.getInt("firstsume",0);
        float tran3 = pref.getFloat("firsttran",(float)0.3);


        int hourstart3;
        int minstart3;
        int hourend3;
        int minend3;

        hourstart3 = timeStart3/60;

        minstart3=timeStart3%60;

        hourend3=timeEnd3/60;

        minend3=timeEnd3%60;

        String hours3= String.valueOf(hourstart3);
        String mins3;
        if (minstart3 <10) {
            mins3 = "0" + String.valueOf(minstart3);
        }
        else {
            mins3 = String.valueOf(minstart3);
        }

        String houre3= String.valueOf(hourend3);
        String mine3;

        if (minend3 <10) {
            mine3 = "0" + String.valueOf(minend3);
        }
        else {
            mine3 = String.valueOf(minend3);
        }

        int trantr3 = (int) (tran3*100);
        String trand3 = String.valueOf(trantr3)+"%";

        m3_card_s_3.setText(hours3+":"+mins3);
        m3_card_e_3.setText(houre3+":"+mine3);
        m3_tran_3.setText(trand3);

    }

    /**
     * This fills card 4 in the same way, from the "social" keys.
     */
    private void set_card4(){

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        String sp4 = pref.getString("social",getString(R.string.urlsocial));
        String cldt4 = getText(R.string.m3url)+" "+getsplit2(sp4);
        m3_card_url_4.setText(cldt4);

        int timeStart4 = pref.getInt("socialsums",0);
        int timeEnd4 = pref.getInt("socialsume",0);
        float tran4 = pref.getFloat("socialtran",(float)0.3);


        int hourstart4;
        int minstart4;
        int hourend4;
        int minend4;

        hourstart4 = timeStart4/60;

        minstart4=timeStart4%60;

        hourend4=timeEnd4/60;

        minend4=timeEnd4%60;

        String hours4= String.valueOf(hourstart4);
        String mins4;
        if (minstart4 <10) {
            mins4 = "0" + String.valueOf(minstart4);
        }
        else {
            mins4 = String.valueOf(minstart4);
        }

        String houre4= String.valueOf(hourend4);
        String mine4;

        if (minend4 <10) {
            mine4 = "0" + String.valueOf(minend4);
        }
        else {
            mine4 = String.valueOf(minend4);
        }

        int trantr4 = (int) (tran4*100);
        String trand4 = String.valueOf(trantr4)+"%";

        m3_card_s_4.setText(hours4+":"+mins4);
        m3_card_e_4.setText(houre4+":"+mine4);
        m3_tran_4.setText(trand4);

    }

    /**
     * This fills card 5 in the same way, from the "toon" keys.
     */
    private void set_card5(){

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        String sp5 = pref.getString("toon",getString(R.string.urltoon));
        String cldt5= getText(R.string.m3url)+" "+getsplit2(sp5);
        m3_card_url_5.setText(cldt5);

        int timeStart5 = pref.getInt("toonsums",0);
        int timeEnd5 = pref.getInt("toonsume",0);
        float tran5 = pref.getFloat("toontran",(float)0.3);


        int hourstart5;
        int minstart5;
        int hourend5;
        int minend5;

        hourstart5 = timeStart5/60;

        minstart5=timeStart5%60;

        hourend5=timeEnd5/60;

        minend5=timeEnd5%60;

        String hours5= String.valueOf(hourstart5);
        String mins5;
        if (minstart5 <10) {
            mins5 = "0" + String.valueOf(minstart5);
        }
        else {
            mins5 = String.valueOf(minstart5);
        }

        String houre5= String.valueOf(hourend5);
        String mine5;

        if (minend5 <10) {
            mine5 = "0" + String.valueOf(minend5);
        }
        else {
            mine5 = String.valueOf(minend5);
        }

        int trantr5 = (int) (tran5*100);
        String trand5 = String.valueOf(trantr5)+"%";

        m3_card_s_5.setText(hours5+":"+mins5);
        m3_card_e_5.setText(houre5+":"+mine5);
        m3_tran_5.setText(trand5);

    }

    /**
     * This fills card 6 in the same way, from the "shop" keys.
     */
    private void set_card6(){

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        String sp6 = pref.getString("shop",getString(R.string.urlshop));
        String cldt6= getText(R.string.m3url)+" "+getsplit2(sp6);
        m3_card_url_6.setText(cldt6);

        int timeStart6 = pref.getInt("shopsums",0);
        int timeEnd6 = pref.getInt("shopsume",0);
        float tran6= pref.getFloat("shoptran",(float)0.3);


        int hourstart6;
        int minstart6;
        int hourend6;
        int minend6;

        hourstart6 = timeStart6/60;

        minstart6=timeStart6%60;

        hourend6=timeEnd6/60;

        minend6=timeEnd6%60;

        String hours6= String.valueOf(hourstart6);
        String mins6;
        if (minstart6 <10) {
            mins6 = "0" + String.valueOf(minstart6);
        }
        else {
            mins6 = String.valueOf(minstart6);
        }

        String houre6= String.valueOf(hourend6);
        String mine6;

        if (minend6 <10) {
            mine6 = "0" + String.valueOf(minend6);
        }
        else {
            mine6 = String.valueOf(minend6);
        }

        int trantr6 = (int) (tran6*100);
        String trand6 = String.valueOf(trantr6)+"%";

        m3_card_s_6.setText(hours6+":"+mins6);
        m3_card_e_6.setText(houre6+":"+mine6);
        m3_tran_6.setText(trand6);


    }

    /**
     * This shows all six cards. The switch handler calls it and set_card_initial calls it when
     * "istime" is true.
     */
    private void visible_card(){
        mlybtn1.setVisibility(View.VISIBLE);
        mlybtn2.setVisibility(View.VISIBLE);
        mlybtn3.setVisibility(View.VISIBLE);
        mlybtn4.setVisibility(View.VISIBLE);
        mlybtn5.setVisibility(View.VISIBLE);
        mlybtn6.setVisibility(View.VISIBLE);
    }

    /**
     * This hides all six cards with INVISIBLE. Unlike GONE, INVISIBLE keeps their space in the
     * layout, so the rest of the screen does not shift when the switch is flipped.
     */
    private void invisible_card(){
        mlybtn1.setVisibility(View.INVISIBLE);
        mlybtn2.setVisibility(View.INVISIBLE);
        mlybtn3.setVisibility(View.INVISIBLE);
        mlybtn4.setVisibility(View.INVISIBLE);
        mlybtn5.setVisibility(View.INVISIBLE);
        mlybtn6.setVisibility(View.INVISIBLE);
    }

    /**
     * The banner is destroyed before the activity's own teardown, so its resources are released
     * while the activity still exists.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * This flips the panel state when either slide animation ends. If the panel was open, the
     * slide-out has just played, so the panel is hidden and marked closed. Otherwise the slide-in
     * has just played, so the panel is marked open and stays visible.
     */
    private class SlidingPageAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {

            if (isopen) {
                bigmenu.setVisibility(View.INVISIBLE);
                isopen = false;
            }
            else {
                isopen=true;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    }
}
