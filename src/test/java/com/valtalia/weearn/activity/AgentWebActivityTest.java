/*
 * Robolectric tests for the web screen. Each test starts the app with a seeded token, builds
 * MainActivity, calls an AgentWebActivity.openForXxx factory, then builds the screen from the
 * intent that call queued and inspects its shadow WebView. Registered JavaScript bridges are
 * fetched from the shadow and called directly, as page script would call them. Effects are checked
 * in the Backend state, read under its lock, and in ShareSDK.SHARED, the list of recorded shares.
 * check() also fetches each loaded URL over HTTP to confirm the served page calls the bridge it
 * expects.
 */
package com.valtalia.weearn.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.jsinter.JSActivityInterface;
import com.valtalia.weearn.jsinter.JSArticleInterface;
import com.valtalia.weearn.jsinter.JSDrawInterface;
import com.valtalia.weearn.jsinter.JSGlobalInterface;
import com.valtalia.weearn.jsinter.JSVideoInterface;
import com.valtalia.weearn.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.State;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentWebActivityTest {

    /** The web screen the given screen just opened. */
    private static Activity opened(Activity from) {
        // Builds the screen from the next intent the given screen started, so each openForXxx call
        // must be followed by exactly one opened call before the next open, as
        // eachPageLoadsWithItsBridges does in turn.
        return Robolectric.buildActivity(AgentWebActivity.class, TestApp.nextStarted(from)).setup().get();
    }

    private static ShadowWebView web(Activity page) {
        // The shadow of the wv_main WebView gives access to the last loaded URL and to the objects
        // registered as JavaScript interfaces, looked up by their bridge name.
        return shadowOf((WebView) page.findViewById(R.id.wv_main));
    }

    private static State.User user1() {
        State s = Backend.state();
        // Reads under the state's own lock, the lock the backend also holds while answering, so a
        // reply can't change the user mid-read.
        synchronized (s) {
            return s.user(1);
        }
    }

    /** J4: the article page's bridge shares to WeChat friends and credits SHAREARTICLE; logged out it opens login. */
    @Test
    public void articleBridgeSharesAndCreditsTheTaskOrOpensLogin() {
        TestApp.start("seed-token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AgentWebActivity.openForArticle(main, "1");
        Activity page = opened(main);
        // Baselines taken before the share: the coin total to prove a credit, and the share count
        // so the share at that index is the one this call made.
        final long coin = user1().coin;
        final int shares = ShareSDK.SHARED.size();

        ((JSArticleInterface) web(page).getJavascriptInterface("article")).shareFriend(1);
        // The credit arrives through a backend reply, not at once, so poll until the novice share
        // counter reaches 1 before checking coin and share.
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return user1().noviceShare == 1;
            }
        });
        Platform.ShareParams shared = ShareSDK.SHARED.get(shares);
        assertEquals(Wechat.NAME, shared.get("platform"));
        // The shared link must point at the same article id the page was opened for, 1 here.
        assertTrue(String.valueOf(shared.get("url")).contains("h5/article?id=1"));
        assertTrue(user1().coin > coin);

        // An empty token leaves the app logged out; the same bridge call must then start
        // LoginActivity instead of sharing.
        UserUtils.setToken("");
        ((JSArticleInterface) web(page).getJavascriptInterface("article")).shareFriend(1);
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted(page).getComponent().getClassName());
    }

    /** J23: each openForXxx loads its page from the stand-in with its bridges. */
    @Test
    public void eachPageLoadsWithItsBridges() throws Exception {
        TestApp.start("seed-token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every expected URL is this configured base plus the page path, for example base +
        // "video?id=3" for openForVideo(main, "3").
        String base = main.getString(R.string.h5_base_url);
        AgentWebActivity.openForArticle(main, "2");
        check(opened(main), base + "article?id=2", "article", JSArticleInterface.class);
        AgentWebActivity.openForVideo(main, "3");
        check(opened(main), base + "video?id=3", "video", JSVideoInterface.class);
        // Unlike the other factories, openForNotice takes the full URL to load, and its page gets
        // only the global bridge.
        AgentWebActivity.openForNotice(main, base + "question");
        check(opened(main), base + "question", "global", JSGlobalInterface.class);
        AgentWebActivity.openForDraw(main);
        check(opened(main), base + "draw", "draw", JSDrawInterface.class);
        // Six pages are opened by reflection: for "HongBaoRule" the method
        // openForHongBaoRule(Context) is invoked statically and the page must load base +
        // "hongbaorule" with the global bridge.
        for (String name : new String[]{"Agreement", "HongBaoRule", "Standard", "Question", "MoneyCheats", "Member"}) {
            AgentWebActivity.class.getMethod("openFor" + name, Context.class).invoke(null, main);
            check(opened(main), base + name.toLowerCase(), "global", JSGlobalInterface.class);
        }
        AgentWebActivity.openForActivity(main);
        check(opened(main), base + "activity", "activity", JSActivityInterface.class);
    }

    /** J23: the activity page's 分享活动, then 朋友圈, shares the poster with the user's QR code drawn in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void activityShareToMomentsCarriesTheQrPoster() {
        TestApp.start("seed-token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AgentWebActivity.openForActivity(main);
        final Activity page = opened(main);
        ((JSActivityInterface) web(page).getJavascriptInterface("activity")).share();
        // One-element array so the anonymous Callable can hand back the dialog view it finds.
        final ViewGroup[] dialog = new ViewGroup[1];
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The share dialog is added straight to the window manager, so its views are
                // searched for one holding rl_all rather than read from the activity.
                for (View v : ((ShadowWindowManagerImpl) Shadow.extract(page.getWindowManager())).getViews()) {
                    dialog[0] = v.findViewById(R.id.rl_all);
                    if (dialog[0] != null) return true;
                }
                return false;
            }
        });
        // Cleared so firstShare returns the moments share and not an earlier one.
        ShareSDK.SHARED.clear();
        dialog[0].getChildAt(dialog[0].getChildCount() - 2).performClick(); // 朋友圈, the second of the three tap areas
        Platform.ShareParams sp = TestApp.firstShare();
        assertEquals(WechatMoments.NAME, sp.get("platform"));
        // A poster with no drawing would have no black pixels; NATIVE graphics mode is what makes
        // the QR code really render into the bitmap.
        assertTrue(TestApp.blackPixels((Bitmap) sp.get("imageData")) > 0);
    }

    /** The page loaded is the expected one, the stand-in serves it calling the bridge registered under that name. */
    private static void check(Activity page, String url, String bridge, Class<?> type) throws Exception {
        ShadowWebView web = web(page);
        assertEquals(url, web.getLastLoadedUrl());
        assertTrue(type.isInstance(web.getJavascriptInterface(bridge)));
        assertTrue(web.getJavascriptInterface("global") instanceof JSGlobalInterface);
        // the stand-in runs on a free port in tests
        HttpURLConnection c = (HttpURLConnection) new URL(url.replace("127.0.0.1:18089", "127.0.0.1:" + Backend.start(0))).openConnection();
        // The request above swaps the configured port 18089 for the port Backend.start(0) reports,
        // so the page is fetched from the server actually running; 200 proves it is served.
        assertEquals(200, c.getResponseCode());
        InputStream in = c.getInputStream();
        // The \A delimiter makes the whole stream one token, so next() returns the full page.
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // The page must call its bridge by name, such as "article.", and the HTML is the failure
        // message.
        assertTrue(html, html.contains(bridge + "."));
    }
}
