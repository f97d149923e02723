/*
 * Shows a paged list of ProfitCashApply records with pull-to-refresh, loaded through RefreshHelper
 * into a ListView adapter. The list loads on creation and reloads after a login event and on an
 * ON_GETMONEY event. MyGetMoneyAdapter adapts GetMoneyAdapter to the IDataAdapter interface, so
 * RefreshHelper can push each page into the adapter's list and query whether it is empty.
 */
package com.valtalia.weearn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.adapter.GetMoneyAdapter;
import com.valtalia.weearn.app.EventFragment;
import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.bean.profit.ProfitCashApply;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpListDataModel;
import com.valtalia.weearn.utils.listhelper.inter.IDataAdapter;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class GetMoneyFragment extends EventFragment {

    @BindView(R.id.lv_listview)
    ListView lvListview;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout rvRefresh;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    private GetMoneyAdapter mAdapter;
    private List<ProfitCashApply> mData = new ArrayList<>();
    private RefreshHelper<List<ProfitCashApply>> refreshHelper;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Set before initList, which uses the bound list, refresh and loading views.
        setBKView(R.layout.fragment_moneydetail);
        initList();
    }

    @Override
    protected void onLogin(EventBean eb) {
        refreshHelper.refresh();
    }

    private void initList() {
        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, rvRefresh);
        refreshHelper.setDataModel(new HttpListDataModel<List<ProfitCashApply>>(mContext) {

            @Override
            public Observable<? extends Page> getObservable(ResponseSender<List<ProfitCashApply>> responseSender, int nextPage) {
                // The page index is supplied by RefreshHelper; the typed compose keeps the element
                // type as Page of ProfitCashApply.
                return KumaHttp.getService().profitCashApplyPage(nextPage).compose(RxCompos.<Page<ProfitCashApply>>getBELoginCompos());
            }
        });
        // The adapter starts with an empty list; rows arrive only through onGetData.
        refreshHelper.setDataAdapter(new MyGetMoneyAdapter(mContext, new ArrayList()));
        refreshHelper.refresh();
    }

    @Subscriber(tag = "ON_GETMONEY")
    private void onGetMoney(EventBean eb) {
        refreshHelper.refresh();
    }

    /**
     * Inner class so it can extend GetMoneyAdapter while implementing IDataAdapter for
     * RefreshHelper; it works on the inherited mDatas list.
     */
    private class MyGetMoneyAdapter extends GetMoneyAdapter implements IDataAdapter<List<ProfitCashApply>> {

        public MyGetMoneyAdapter(Context context, List<?> list) {
            super(context, list);
        }

        @Override
        public void onGetData(List<ProfitCashApply> cashApplies, boolean isRefresh) {
            if (isRefresh) {
                mDatas.clear();
            }
            mDatas.addAll(cashApplies);
            notifyDataSetChanged();
        }

        @Override
        public boolean isDataEmpty() {
            // A null list counts as empty as well as a list of size zero.
            return mDatas == null || mDatas.size() == 0;
        }

        @Override
        public List<ProfitCashApply> getMyData() {
            // Returns the adapter's own list, so changes made through it show up in the ListView
            // after the next notify.
            return mDatas;
        }

    }
}
