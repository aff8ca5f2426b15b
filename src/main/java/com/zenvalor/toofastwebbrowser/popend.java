package com.zenvalor.toofastwebbrowser;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

/** The quit question: quit closes the app, cancel returns to the screen underneath. */
public class popend extends AppCompatActivity {

    Button btn_quit;
    Button btn_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popend);

        // Shown over the lock screen like the browser screens that open it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        btn_quit = findViewById(R.id.popend_quit);
        btn_cancel = findViewById(R.id.popend_cancel);

        btn_quit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finishAffinity();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });
    }
}
