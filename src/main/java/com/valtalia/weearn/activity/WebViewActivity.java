/*
 * Shows an article page in a WebView and lets that page's JavaScript start article sharing.
 * openForArticle builds the page URL from the relation id and also passes that id as
 * INTENT_BUNDLE. onCreate reads the extras, then initWebView keeps same-host links in the WebView,
 * sends other links to an outside viewer, and exposes JSArticle to the page as article. Both
 * JSArticle methods check login, fetch share data for mBundle from the server, share it as a web
 * page, and report a sharing task when the share succeeds.
 */
package com.valtalia.weearn.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.bean.article.ArticleShare;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.KumaLog;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.ShareUtils;
import com.valtalia.weearn.utils.UserUtils;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity {

    private WebView webView;
    /**
     * mUrl is the page that gets loaded and the reference host for isPageHost. mTitle sets the
     * title bar, and mBundle is the id sent to articleShare.
     */
    private String mUrl, mTitle, mBundle;
    public static final String INTENT_URL = "INTENT_URL";
    public static final String INTENT_TITLE = "INTENT_TITLE";
    public static final String INTENT_BUNDLE = "INTENT_BUNDLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mUrl = getIntent().getStringExtra(INTENT_URL);
        mTitle = getIntent().getStringExtra(INTENT_TITLE);
        mBundle = getIntent().getStringExtra(INTENT_BUNDLE);
        setTitlebar(mTitle, true);
        initViews();
        initWebView();
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.wv_main);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 与当前页面同一主机的链接在WebView中打开，其他链接交给系统浏览器或第三方浏览器
                if (isPageHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        // CATEGORY_BROWSABLE limits matches to activities that accept links opened
                        // from a browser.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        KumaLog.kuma("no activity for url:" + url);
                    }
                }
                // Returning true in both branches tells the WebView that this override handled the
                // link, so it never loads it by itself. An outside link with no matching app is
                // only logged.
                return true;
            }
        });
        WebSettings settings = webView.getSettings();
        // JavaScript must stay enabled, or the page cannot call the article interface.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network and ignore cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDefaultTextEncodingName("utf-8");
        // Page script reaches this object as article, for example article.shareTimeLine(id). On
        // API 17 and above, only methods marked @JavascriptInterface can be called.
        webView.addJavascriptInterface(new JSArticle(), "article");
        webView.loadUrl(mUrl);
    }

    /**
     * Compares hosts ignoring case. For example, if the page is on a.example, a link to
     * A.EXAMPLE/x stays in the WebView. A link without a host, such as mailto:, yields false, and
     * a null mUrl sends every link outside.
     */
    private boolean isPageHost(String url) {
        if (mUrl == null || url == null) {
            return false;
        }
        String host = Uri.parse(mUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * WebView calls these methods on its own background thread, not the UI thread. Each one opens
     * the login screen instead of sharing when UserUtils.isLogin is false.
     */
    public class JSArticle {

        /**
         * 分享到朋友圈
         */
        @JavascriptInterface
        public void shareTimeLine(long relationId) {
            // The relationId passed in by the page is only logged. The request uses mBundle, the
            // id given at launch.
            KumaLog.kuma("relationId:" + relationId);
            if (UserUtils.isLogin()) {
                // Fetches the article's title, description, image and link, and starts the moment
                // share only after they arrive.
                KumaHttp.getService().articleShare(mBundle).compose(RxCompos.<ArticleShare>getBELoginCompos()).subscribe(new ProgressObserver<ArticleShare>(mContext) {
                    @Override
                    public void onNext(ArticleShare articleShare) {
                        ShareUtils.shareToMomentWebPage(articleShare.getTitle(), articleShare.getDesc(), articleShare.getImage(), articleShare.getUrl(), new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                KumaToast.show(mContext, "分享成功");
                                // Reports SHAREARTICLECIRCLE after a moment share. The result is
                                // ignored, and no event is posted.
                                KumaHttp.getService().taskFinishTask("SHAREARTICLECIRCLE")//完成任务
                                        .compose(RxCompos.<BaseEntity<Long>>getBEAllLoginCompos())
                                        .subscribe(new ProgressObserver<BaseEntity<Long>>(mContext, false) {
                                            @Override
                                            public void onNext(BaseEntity<Long> longBaseEntity) {
                                            }
                                        });
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                KumaToast.show(mContext, "分享失败");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                KumaToast.show(mContext, "取消分享");
                            }
                        });
                    }
                });
            } else {
                // When the user is not logged in, no request is made and the login screen opens.
                LoginActivity.open(mContext);
            }
        }

        /**
         * 分享到好友
         */
        @JavascriptInterface
        public void shareFriend(long relationId) {
            KumaLog.kuma("relationId:" + relationId);
            if (UserUtils.isLogin()) {
                KumaHttp.getService().articleShare(mBundle).compose(RxCompos.<ArticleShare>getBELoginCompos()).subscribe(new ProgressObserver<ArticleShare>(mContext) {
                    @Override
                    public void onNext(ArticleShare articleShare) {
                        ShareUtils.shareToWechatWebPage(articleShare.getTitle(), articleShare.getDesc(), articleShare.getImage(), articleShare.getUrl(), new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                KumaToast.show(mContext, "分享成功");
                                // A friend share reports SHAREARTICLE rather than
                                // SHAREARTICLECIRCLE, so the two targets count as separate tasks.
                                KumaHttp.getService().taskFinishTask("SHAREARTICLE")//完成任务
                                        .compose(RxCompos.<BaseEntity<Long>>getBEAllLoginCompos())
                                        .subscribe(new ProgressObserver<BaseEntity<Long>>(mContext, false) {
                                            @Override
                                            public void onNext(BaseEntity<Long> longBaseEntity) {
                                            }
                                        });
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                KumaToast.show(mContext, "分享失败");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                KumaToast.show(mContext, "取消分享");
                            }
                        });
                    }
                });
            } else {
                LoginActivity.open(mContext);
            }
        }

    }

    /**
     * relationId goes both into the page URL's id query parameter and into INTENT_BUNDLE. For
     * example, relationId 42 loads news-detail.html?id=42, and a later share requests
     * articleShare("42").
     */
    public static void openForArticle(Context context, String title, String relationId) {
        Intent i = new Intent(context, WebViewActivity.class);
        i.putExtra(INTENT_URL, "http://www.h5host.example/h5/news-detail.html?id=" + relationId);
        i.putExtra(INTENT_TITLE, title);
        i.putExtra(INTENT_BUNDLE, relationId);
        context.startActivity(i);
    }
}
