/*
 * Registers with EventBus when the fragment's view is built and unregisters when the view is
 * destroyed, so events arrive only while the view exists.
 */
package com.valtalia.weearn.app;

import android.os.Bundle;

import com.valtalia.weearn.entity.EventBean;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 接收 EventBus 事件的 Fragment：创建视图时注册，销毁视图时注销。
 * 登录成功（"ON_LOGIN"）时调用 onLogin，子类覆写以刷新数据
 */
public class EventFragment extends BaseFragment {

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the base teardown stops events from reaching handlers once the
        // bound views are about to be cleared.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscriber(tag = "ON_LOGIN")
    private void onLoginEvent(EventBean eb) {
        onLogin(eb);
    }

    protected void onLogin(EventBean eb) {
    }
}
