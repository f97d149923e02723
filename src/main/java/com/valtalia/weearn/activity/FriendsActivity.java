/*
 * Shows a paged, pull-to-refresh list of the user's friends, each with an avatar, a name and a
 * coin amount. A RefreshHelper ties together the loading layout, the refresh layout and two
 * plug-ins: a data model that fetches a given page from the lucky-friends endpoint, and an adapter
 * that binds each LuckyFriends item to a row. Calling refresh at the end of setup triggers the
 * first load.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.weearn.R;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.bean.lucky.LuckyFriends;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.GlideUtils;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.RListDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpListDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.List;

public class FriendsActivity extends BaseActivity {

    @BindView(R.id.rc_recyclerview)
    RecyclerView rcRecyclerview;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout rvRefresh;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;

    /**
     * Its type parameter is the per-page payload, a List<LuckyFriends>, which matches the data
     * model and adapter given below.
     */
    private RefreshHelper<List<LuckyFriends>> refreshHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_activity_rc);
        ButterKnife.bind(this);
        setTitlebar("我的好友", true);
        initList();
    }

    private void initList() {
        // A vertical, non-reversed linear layout. It is set before the helper attaches the
        // adapter.
        rcRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, rvRefresh);
        refreshHelper.setDataModel(new HttpListDataModel<List<LuckyFriends>>(mContext) {
            @Override
            public Observable<? extends Page> getObservable(ResponseSender<List<LuckyFriends>> responseSender, int page) {
                return KumaHttp.getService().luckyFriends(page)
                        .compose(RxCompos.getBELoginCompos());
            }
        });
        refreshHelper.setDataAdapter(new RListDataAdapter<LuckyFriends>(R.layout.item_myapprentice) {
            @Override
            protected void convert(BaseViewHolder helper, LuckyFriends item) {
                GlideUtils.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_name, item.getUserName());
                // Builds the coin label from the amount, for example 12 gives "捡漏12金币".
                helper.setText(R.id.tv_coin, "捡漏" + item.getLuckyCoin() + "金币");
            }
        });

        // Starts the first load only after both the data model and the adapter are set, since the
        // helper needs both.
        refreshHelper.refresh();
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, FriendsActivity.class);
        context.startActivity(intent);
    }
}
