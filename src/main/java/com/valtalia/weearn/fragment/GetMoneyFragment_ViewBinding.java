/*
 * Connects GetMoneyFragment's three @BindView fields to views in the given layout and clears them
 * again on unbind.
 */
package com.valtalia.weearn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GetMoneyFragment_ViewBinding implements Unbinder {
    private GetMoneyFragment target;

    @UiThread
    public GetMoneyFragment_ViewBinding(GetMoneyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // field name string is used in that error message.
        target.lvListview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lvListview'", ListView.class);
        target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", SmartRefreshLayout.class);
        target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetMoneyFragment target = this.target;
        // Bindings can be cleared only once: the first unbind nulls target, so a second call
        // reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to its views after unbind.
        target.lvListview = null;
        target.rvRefresh = null;
        target.llLoadinglayout = null;
    }
}
