/*
 * Runs once per process before any screen. It sets up the preference, connectivity, HTTP and
 * upload helpers, opens the weearn.db database session shared through getDaoInstant, and listens
 * on EventBus for the relogin tag.
 */
package com.valtalia.weearn.app;

import android.app.Application;

import com.valtalia.weearn.activity.LoginActivity;
import com.valtalia.weearn.entity.DaoMaster;
import com.valtalia.weearn.entity.DaoSession;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.utils.NetConnectUtils;
import com.valtalia.weearn.utils.QiNiuUtils;
import com.valtalia.weearn.utils.SPUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 应用入口：初始化工具类、网络请求和数据库，登录失效（"RELOGIN"）时打开登录界面
 */
public class BaseApplication extends Application {

    private static DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        SPUtils.init(this);
        NetConnectUtils.init(this);
        KumaHttp.init(this);
        QiNiuUtils.init(this);
        setupDatabase();
        // Registered last and never unregistered, because the application lives as long as the
        // process.
        EventBus.getDefault().register(this);
    }

    private void setupDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "weearn.db");
        // getWritableDb opens or creates the database on the calling thread, and the single
        // session it yields is then shared by every caller of getDaoInstant.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoInstant() {
        return mDaoSession;
    }

    /**
     * BaseObserver 收到 "2004" 或 HongBaoFragment 发出，消息体为服务器的提示
     */
    @Subscriber(tag = "RELOGIN")
    private void onReLogin(EventBean eb) {
        LoginActivity.openForReLogin(this);
    }
}
