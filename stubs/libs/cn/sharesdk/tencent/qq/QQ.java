/*
 * Stand-in for ShareSDK (cn.sharesdk), a share and sign-in service; a plain stand-in that reaches
 * no outside service. Own code written from the app's calls. The QQ platform's name, for
 * ShareSDK.getPlatform.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
