/*
 * Hosts a WebView for in-app H5 pages. Each static opener packs a URL, title and mode into the
 * intent. onCreate sets the title, configures the WebView from the mode, and only then loads the
 * URL, so the JS bridges are registered before the page's scripts run. Most openers build the URL
 * by prefixing the h5_base_url string to a relative path, while openForNotice passes its URL
 * through untouched.
 */
package com.valtalia.weearn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.jsinter.JSActivityInterface;
import com.valtalia.weearn.jsinter.JSArticleInterface;
import com.valtalia.weearn.jsinter.JSDrawInterface;
import com.valtalia.weearn.jsinter.JSGlobalInterface;
import com.valtalia.weearn.jsinter.JSVideoInterface;

/**
 * H5页面，地址由配置 h5_base_url 拼出（通知的链接原样打开）。
 * 页面里调用的JS接口名：
 * global（每个页面，JSGlobalInterface），article（文章页，JSArticleInterface），
 * video（视频页，JSVideoInterface），activity（活动页，JSActivityInterface），
 * draw（抽奖页，JSDrawInterface）
 */
public class AgentWebActivity extends BaseActivity {

    private static final String INTENT_URL = "INTENT_URL";
    private static final String INTENT_TITLE = "INTENT_TITLE";
    private static final String INTENT_MODE = "INTENT_MODE";

    /**
     * 页面类型，决定注册哪个JS接口
     */
    private static final int MODE_NORMAL = 0;
    private static final int MODE_ARTICLE = 1;
    private static final int MODE_VIDEO = 2;
    private static final int MODE_ACTIVITY = 3;
    private static final int MODE_DRAW = 4;

    /**
     * Assigned in onCreate from the layout and destroyed in onDestroy; every other method here
     * assumes it is non-null.
     */
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agentweb);
        setTitlebar(getIntent().getStringExtra(INTENT_TITLE), true);
        webView = (WebView) findViewById(R.id.wv_main);
        // A missing mode extra falls back to MODE_NORMAL, which registers only the global bridge.
        initWebView(getIntent().getIntExtra(INTENT_MODE, MODE_NORMAL));
        webView.loadUrl(getIntent().getStringExtra(INTENT_URL));
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView(int mode) {
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The global bridge is added for every mode; the switch adds at most one more, and an
        // unmatched value such as MODE_NORMAL adds nothing further.
        webView.addJavascriptInterface(new JSGlobalInterface(mContext), "global");
        switch (mode) {
            case MODE_ARTICLE:
                webView.addJavascriptInterface(new JSArticleInterface(mContext), "article");
                break;
            case MODE_VIDEO:
                webView.addJavascriptInterface(new JSVideoInterface(mContext), "video");
                break;
            case MODE_ACTIVITY:
                webView.addJavascriptInterface(new JSActivityInterface(mContext), "activity");
                break;
            case MODE_DRAW:
                webView.addJavascriptInterface(new JSDrawInterface(mContext), "draw");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; the view must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Private so that every launch goes through a named opener, which fixes the title and mode for
     * its page.
     */
    private static void open(Context context, String url, String title, int mode) {
        Intent i = new Intent(context, AgentWebActivity.class);
        i.putExtra(INTENT_URL, url);
        i.putExtra(INTENT_TITLE, title);
        i.putExtra(INTENT_MODE, mode);
        context.startActivity(i);
    }

    private static void openH5(Context context, String path, String title, int mode) {
        // Plain concatenation with no separator, so the path is relative to the configured base.
        // For example, openForArticle with id "42" loads h5_base_url + "article?id=42", and a null
        // id becomes the text "null" in the URL.
        open(context, context.getString(R.string.h5_base_url) + path, title, mode);
    }

    public static void openForArticle(Context context, String relationId) {
        openH5(context, "article?id=" + relationId, "文章详情", MODE_ARTICLE);
    }

    public static void openForVideo(Context context, String relationId) {
        openH5(context, "video?id=" + relationId, "视频详情", MODE_VIDEO);
    }

    /**
     * Notice links are absolute, so they skip the base prefix and load exactly as given.
     */
    public static void openForNotice(Context context, String url) {
        open(context, url, "公告", MODE_NORMAL);
    }

    public static void openForActivity(Activity activity) {
        openH5(activity, "activity", "活动", MODE_ACTIVITY);
    }

    public static void openForAgreement(Context context) {
        openH5(context, "agreement", "用户协议", MODE_NORMAL);
    }

    public static void openForHongBaoRule(Context context) {
        openH5(context, "hongbaorule", "红包规则", MODE_NORMAL);
    }

    public static void openForStandard(Context context) {
        openH5(context, "standard", "阅读规范", MODE_NORMAL);
    }

    public static void openForQuestion(Context context) {
        openH5(context, "question", "常见问题", MODE_NORMAL);
    }

    public static void openForMoneyCheats(Context context) {
        openH5(context, "moneycheats", "赚钱秘籍", MODE_NORMAL);
    }

    public static void openForMember(Context context) {
        openH5(context, "member", "会员等级", MODE_NORMAL);
    }

    public static void openForDraw(Context context) {
        openH5(context, "draw", "抽奖", MODE_DRAW);
    }
}
