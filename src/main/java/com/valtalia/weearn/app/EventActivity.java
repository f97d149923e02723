/*
 * Registers the activity on the default EventBus in onCreate and unregisters it in onDestroy, so
 * subclasses receive tagged events only while the activity is alive.
 */
package com.valtalia.weearn.app;

import android.os.Bundle;
import android.support.annotation.Nullable;

import org.simple.eventbus.EventBus;

/**
 * 接收 EventBus 事件的界面：创建时注册，销毁时注销
 */
public class EventActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
