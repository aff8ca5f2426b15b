// Stand-in for the TnkSession of the Tnk ad SDK, which can't be had here:
// an ad SDK, so applicationStarted does nothing in this build.
package com.tnkfactory.ad;

import android.app.Activity;

public final class TnkSession {

    private TnkSession() {
    }

    public static void applicationStarted(Activity activity) {
    }
}
