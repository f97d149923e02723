/*
 * Reports an operation's outcome: onSuccess carries a result object, and onError carries nothing.
 */
package com.valtalia.share.interfaces;

/**
 * 分享结果回调
 */
public interface GetResultListener {

    void onSuccess(Object obj);

    void onError();
}
