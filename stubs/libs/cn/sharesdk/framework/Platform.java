/*
 * Stand-in for ShareSDK (cn.sharesdk), a share and sign-in service; a plain stand-in that reaches
 * no outside service. Own code written from the app's calls. A share always completes: share()
 * records the params in ShareSDK.SHARED and then calls onComplete. showUser signs in as the account
 * that system properties name, so WeChat login runs end to end against the backend stand-in:
 * sharesdk.<platform name in lower case>.openid and .unionid, e.g. sharesdk.wechat.openid and
 * sharesdk.wechat.unionid (defaults "openid-test" and "unionid-test"); onComplete gets them under
 * "openid" and "unionid". Listeners are called on the main thread, after the caller returns.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;

public class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 11;

    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String mName;
    private PlatformActionListener mListener;
    private boolean mAuthValid;

    Platform(String name) {
        mName = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        params.put("platform", mName);
        synchronized (ShareSDK.class) {
            ShareSDK.SHARED.add(params);
        }
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    public boolean isAuthValid() {
        return mAuthValid;
    }

    public void removeAccount(boolean removeCookie) {
        mAuthValid = false;
    }

    public void showUser(String account) {
        String prefix = "sharesdk." + mName.toLowerCase(Locale.ROOT) + ".";
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", System.getProperty(prefix + "openid", "openid-test"));
        res.put("unionid", System.getProperty(prefix + "unionid", "unionid-test"));
        mAuthValid = true;
        complete(ACTION_USER_INFOR, res);
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener listener = mListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Platform.this, action, res);
            }
        });
    }

    /** What a share carries, read back with get(key): the setter's name without "set", e.g. "title". */
    public static class ShareParams extends HashMap<String, Object> {

        public void setTitle(String title) {
            put("title", title);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            put("imageData", imageData);
        }

        public void setImagePath(String imagePath) {
            put("imagePath", imagePath);
        }

        public void setUrl(String url) {
            put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            put("titleUrl", titleUrl);
        }

        public void setWxUserName(String wxUserName) {
            put("wxUserName", wxUserName);
        }

        public void setWxPath(String wxPath) {
            put("wxPath", wxPath);
        }

        public void setShareType(int shareType) {
            put("shareType", shareType);
        }
    }
}
