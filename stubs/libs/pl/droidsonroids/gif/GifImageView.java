/*
 * Stand-in for android-gif-drawable (pl.droidsonroids.gif). The real package is served, but it
 * decodes GIFs in a native library that cannot load on the JVM host these builds run on. Own code
 * written from the app's calls: an ImageView whose image resource (android:src in a layout, or
 * setImageResource) is the animation: it is wrapped in a GifDrawable, which getDrawable() returns,
 * and starts playing at once.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int src = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        if (src != 0) setImageResource(src);
    }

    @Override
    public void setImageResource(int resId) {
        GifDrawable drawable = new GifDrawable(getContext().getDrawable(resId));
        setImageDrawable(drawable);
        drawable.start();
    }
}
