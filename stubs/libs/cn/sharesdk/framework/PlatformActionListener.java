/*
 * Stand-in for ShareSDK (cn.sharesdk), a share and sign-in service; a plain stand-in that reaches
 * no outside service. Own code written from the app's calls. Told how a share or a sign-in ended.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
