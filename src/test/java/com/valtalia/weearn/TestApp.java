package com.valtalia.weearn;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.utils.QiNiuUtils;
import com.valtalia.weearn.utils.UserUtils;

import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the job tests: the backend stand-in in-process on the app's configured port, fresh
 * seed data, a seed user's token, and waiting for replies that arrive on the main looper.
 */
public final class TestApp {

    private TestApp() {
    }

    /**
     * Starts the stand-in once on a free port, points the app's server settings at it, reloads its
     * seed and logs in with the token ("" logs out).
     */
    public static Application start(String token) {
        final Application app = RuntimeEnvironment.getApplication();
        final String host = "127.0.0.1:" + Backend.start(0);
        final Resources resources = app.getResources();
        Context settings = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return resources.getString(id).replace("127.0.0.1:18089", host);
                    }
                };
            }
        };
        KumaHttp.init(settings);
        QiNiuUtils.init(settings);
        Backend.reset();
        UserUtils.setToken(token);
        forgetEarlierTests(app);
        // the user allowed storage at an earlier start, so MainActivity asks nothing
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return app;
    }

    /**
     * The event bus and ButterKnife's click switch outlive a test in this process: the screens
     * earlier tests left alive are dropped from the bus, only this test's application stays
     * subscribed, and clicks are on.
     */
    private static void forgetEarlierTests(Application app) {
        try {
            Field subscriptions = EventBus.class.getDeclaredField("mSubscriptions");
            subscriptions.setAccessible(true);
            ((List<?>) subscriptions.get(EventBus.getDefault())).clear();
            // a click whose re-enable was posted to a view that never ran it leaves ButterKnife's
            // clicks off for the tests that follow
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        EventBus.getDefault().register(app);
    }

    /** Runs the main looper until done is true, or fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the server replies and the main looper settle for a short while. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the given one started, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the first share the ShareSDK stand-in records and returns it. */
    public static Platform.ShareParams firstShare() {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShareSDK.SHARED.isEmpty();
            }
        });
        return ShareSDK.SHARED.get(0);
    }

    /** The black pixels of a shared poster: it is drawn in one solid colour, so they come from the fetched QR code. */
    public static int blackPixels(Bitmap poster) {
        int black = 0;
        for (int y = 0; y < poster.getHeight(); y++) {
            for (int x = 0; x < poster.getWidth(); x++) {
                if (poster.getPixel(x, y) == Color.BLACK) black++;
            }
        }
        return black;
    }
}
