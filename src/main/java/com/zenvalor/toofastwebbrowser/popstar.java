/*
 * Shows the rating prompt over the lock screen with two buttons. Rate opens the app's rating
 * through MainActivity.openAppRating, stores "done" as true in the default shared preferences, and
 * closes. Later only closes and leaves the preference as it was, so the prompt can appear again.
 */
package com.zenvalor.toofastwebbrowser;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

/** The rating prompt; rating sets "done" so MainActivity.star_f stops showing it. */
public class popstar extends AppCompatActivity {

    Button btn_rate;
    Button btn_later;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popstar);

        // Lets the prompt appear above the keyguard, like the screens that open it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        btn_rate = findViewById(R.id.popstar_rate);
        btn_later = findViewById(R.id.popstar_later);

        btn_rate.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                MainActivity.openAppRating(popstar.this);

                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putBoolean("done", true);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so finishing straight after does not lose the flag.
                editor.apply();

                finish();
            }
        });

        btn_later.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Nothing is stored, so whatever decides to show the prompt will still see "done"
                // unset.
                finish();
            }
        });
    }
}
