/*
 * Stand-in for android-gif-drawable (pl.droidsonroids.gif). The real package is served, but it
 * decodes GIFs in a native library that cannot load on the JVM host these builds run on. Own code
 * written from the app's calls: the animation is a drawable resource wrapped here; when it is an
 * <animation-list> (an AnimationDrawable) start/stop play and pause its frames and reset goes back
 * to the first frame; any other drawable shows as a still picture.
 */
package pl.droidsonroids.gif;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class GifDrawable extends DrawableWrapper {

    GifDrawable(Drawable frames) {
        super(frames);
    }

    public void start() {
        if (getDrawable() instanceof AnimationDrawable) ((AnimationDrawable) getDrawable()).start();
    }

    public void stop() {
        if (getDrawable() instanceof AnimationDrawable) ((AnimationDrawable) getDrawable()).stop();
    }

    public void reset() {
        if (getDrawable() instanceof AnimationDrawable) ((AnimationDrawable) getDrawable()).selectDrawable(0);
    }
}
