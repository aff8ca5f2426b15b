// Stand-in for the GifDrawable of the android-gif-drawable library, which can't run here:
// only the Drawable type with stop() that the app checks for. GifImageView shows GIFs
// through the platform's decoder instead, so nothing here creates one.
package pl.droidsonroids.gif;

import android.graphics.drawable.Drawable;

public abstract class GifDrawable extends Drawable {

    public abstract void stop();
}
