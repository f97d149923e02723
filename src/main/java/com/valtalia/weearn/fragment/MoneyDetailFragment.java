/*
 * Shows a paged list of profit records, fetched with profitProfitPage, in a ListView with
 * pull-to-refresh and a loading/empty layout. initList runs once from onCreateView. It builds a
 * RefreshHelper, gives it a data model that requests a page by number and an adapter that receives
 * each page, then starts the first load. A login event and the ON_GETMONEY event both call refresh
 * again on the same helper.
 */
package com.valtalia.weearn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.adapter.MoneyDetailAdapter;
import com.valtalia.weearn.app.EventFragment;
import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.bean.profit.ProfitProfit;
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

/**
 * 描述：我的-金币明细fragment
 */
public class MoneyDetailFragment extends EventFragment{

    @BindView(R.id.lv_listview)
    ListView lvListview;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout rvRefresh;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    private RefreshHelper<List<ProfitProfit>> refreshHelper;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // initList reads llLoadinglayout and rvRefresh, so it can only run after the layout is set
        // here.
        setBKView(R.layout.fragment_moneydetail);
        initList();

    }
    @Override
    protected void onLogin(EventBean eb){
        refreshHelper.refresh();
    }
    private void initList(){
        refreshHelper=new RefreshHelper<>(mContext,llLoadinglayout,rvRefresh);
        refreshHelper.setDataModel(new HttpListDataModel<List<ProfitProfit>>(mContext) {
            @Override
            public Observable<? extends Page> getObservable(ResponseSender<List<ProfitProfit>> responseSender, int page) {
                // Only the page number is used to build the request; responseSender is not touched
                // here.
                return KumaHttp.getService().profitProfitPage(page).compose(RxCompos.getBELoginCompos());
            }
        });
        refreshHelper.setDataAdapter(new MyMoneyDetailAdapter(mContext,new ArrayList<>()));
        refreshHelper.refresh();
    }
    /**
     * Reloads the list when an EventBus event tagged ON_GETMONEY is posted; the tag must match the
     * poster's string exactly.
     */
    @Subscriber(tag = "ON_GETMONEY")
    private void onGetMoney(EventBean eb){
        refreshHelper.refresh();
    }

    private class MyMoneyDetailAdapter extends MoneyDetailAdapter implements  IDataAdapter<List<ProfitProfit>>{

        public MyMoneyDetailAdapter(Context mContext, List<?> mDatas) {
            super(mContext, mDatas);
        }

        @Override
        public void onGetData(List<ProfitProfit> profitProfits, boolean isRefresh) {
            // A refresh replaces the rows and a later page appends. For example, 20 shown rows
            // plus a 10-row page give 30 without refresh, or 10 with it.
            if(isRefresh){
                mDatas.clear();
            }
            mDatas.addAll(profitProfits);
            notifyDataSetChanged();
        }

        @Override
        public boolean isDataEmpty() {
            // A null list counts the same as an empty one.
            return mDatas==null||mDatas.size()==0;
        }

        @Override
        public List<ProfitProfit> getMyData() {
            return mDatas;
        }
    }

}
