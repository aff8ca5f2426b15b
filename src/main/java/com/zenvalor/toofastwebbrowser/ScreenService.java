/*
 * A started service that, in onCreate, registers a receiver for screen-off broadcasts. The
 * receiver starts Main2Activity in a new task, or brings an existing instance to the front.
 * onDestroy unregisters the receiver. Binding is refused, because onBind returns null.
 */
package com.zenvalor.toofastwebbrowser;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/** While started, brings the browser (Main2Activity) to the front whenever the screen turns off. */
public class ScreenService extends Service {

    private BroadcastReceiver screenOffReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_SCREEN_OFF is only delivered to receivers registered in code.
        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent browser = new Intent(context, Main2Activity.class);
                // NEW_TASK is required when starting an activity from a non-activity context.
                // REORDER_TO_FRONT reuses a running Main2Activity instead of stacking another one.
                browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(browser);
            }
        };
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, which always runs first. Without it the service
        // would leak the receiver.
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
