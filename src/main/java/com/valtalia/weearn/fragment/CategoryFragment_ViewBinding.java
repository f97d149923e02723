/*
 * Looks up the five bound views of CategoryFragment by id in the given source view and assigns
 * them to its fields. unbind sets those fields and the target to null, so the fragment stops
 * holding the views.
 */
package com.valtalia.weearn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    @UiThread
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;


        // Each lookup throws IllegalStateException when the id is absent or the view is not of the
        // requested type.
        target.lvListview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lvListview'", ListView.class);
        target.rv_refresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rv_refresh'", SmartRefreshLayout.class);
        target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
        target.tvNonet = Utils.findRequiredViewAsType(source, R.id.tv_nonet, "field 'tvNonet'", TextView.class);
        target.tvOngetdata = Utils.findRequiredViewAsType(source, R.id.tv_ongetdata, "field 'tvOngetdata'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryFragment target = this.target;
        // The target is cleared below, so a second unbind fails here instead of silently running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.lvListview = null;
        target.rv_refresh = null;
        target.llLoadinglayout = null;
        target.tvNonet = null;
        target.tvOngetdata = null;

    }
}
