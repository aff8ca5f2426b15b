// Stand-in for the GifImageView of the android-gif-drawable library, which can't run here:
// an ImageView that decodes the picture or GIF at a URI with the platform's ImageDecoder
// and starts the drawable when it is animated.
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        Drawable old = getDrawable();
        if (old instanceof Animatable) {
            ((Animatable) old).stop();
        }
        Drawable drawable;
        try {
            ImageDecoder.Source source = ImageDecoder.createSource(getContext().getContentResolver(), uri);
            drawable = ImageDecoder.decodeDrawable(source);
        } catch (Exception e) {
            // no picture, or it can't be read or decoded: show nothing rather than a stale image
            setImageDrawable(null);
            return;
        }
        setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
