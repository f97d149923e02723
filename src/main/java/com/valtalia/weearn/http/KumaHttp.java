/*
 * Builds the one shared RetrofitService. It uses an OkHttp client whose interceptor stamps every
 * request with the current token, a Gson converter for bodies, and an RxJava2 adapter so service
 * methods can return Observables that RxCompos then shapes. init must run before getService, which
 * returns null until then; calling init again replaces the service.
 */
package com.valtalia.weearn.http;

import android.content.Context;

import com.valtalia.weearn.R;
import com.valtalia.weearn.http.inter.RetrofitService;
import com.valtalia.weearn.utils.UserUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口，BaseApplication 启动时 init
 */
public class KumaHttp {

    private static RetrofitService mService;

    /**
     * 服务器地址取自设置 R.string.api_base_url
     */
    public static void init(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // 每个请求都带上保存的 token，未登录时为空
                        Request request = chain.request().newBuilder()
                                .header("token", UserUtils.getToken())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        mService = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    public static RetrofitService getService() {
        return mService;
    }
}
