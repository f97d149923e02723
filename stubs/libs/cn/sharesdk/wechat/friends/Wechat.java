/*
 * Stand-in for ShareSDK (cn.sharesdk), a share and sign-in service; a plain stand-in that reaches
 * no outside service. Own code written from the app's calls. The WeChat friends platform's name,
 * for ShareSDK.getPlatform.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
