/*
 * Turns a request failure from the older API format into user feedback. For a Retrofit
 * HttpException it reads the error body, parses it as OldBaseEntity, and either toasts its message
 * or posts a RELOGIN event. Other throwables, and any failure during this handling, end in an
 * error toast.
 */
package com.valtalia.weearn.http.utils;

import android.content.Context;

import com.valtalia.weearn.bean.cash.OldBaseEntity;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.utils.GsonUtils;
import com.valtalia.weearn.utils.KumaToast;

import java.io.IOException;

import org.simple.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * 旧数据处理工具类
 **/
public class OldDataUtils {

    /**
     * 旧数据处理 DataError
     */
    public static void handleDataError(Context context, Throwable e) {
        try {
            if (e instanceof HttpException) {
                HttpException he = (HttpException) e;
                try {
                    String errorBody = he.response().errorBody().string();
                    // A 404 body is not parsed, and the toast shows the exception's own message
                    // instead.
                    if (he.code() != 404) {
                        OldBaseEntity o = GsonUtils.fromJson(errorBody, OldBaseEntity.class);

                        // Only an HTTP 400 whose body code is 5105 posts RELOGIN. Every other
                        // parsed failure just toasts the message.
                        if (he.code() == 400) {
                            if (o.getCode() == 5105) {
                                EventBus.getDefault().post(new EventBean(o.getMessage()), "RELOGIN");
                            } else {
                                KumaToast.show(context, o.getMessage());
                            }
                        } else {
                            KumaToast.show(context, o.getMessage());
                        }
                    } else {
                        KumaToast.show(context, e.getMessage());
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    KumaToast.show(context, e.getMessage());
                }
            } else {
                KumaToast.showError(context, e.getMessage());
            }
        } catch (Exception e1) {
            // Catches any exception raised above, for example when errorBody() returns null, and
            // shows that exception's message, so this method does not rethrow.
            e1.printStackTrace();
            KumaToast.showError(context, e1.getMessage());
        }
    }
}
