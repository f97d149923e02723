/*
 * Shows the server's app messages as a paged list, where each row shows a time, a title and a
 * content text. initListView builds a RefreshHelper from the loading layout and the refresh
 * layout. It gives the helper an HTTP model that turns a page number into a messageAppNews
 * request, and an adapter whose click listener opens a screen chosen by the message's app id. It
 * then starts the first load. An "ON_CLEAR_MESSAGE" event reloads the list through the same
 * helper.
 */
package com.valtalia.weearn.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.weearn.R;
import com.valtalia.weearn.activity.InviteActivity;
import com.valtalia.weearn.activity.MoneyDetailActivity;
import com.valtalia.weearn.app.EventFragment;
import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.bean.message.MessageAppNews;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.RMultiListDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpListDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MessageAppFragment extends EventFragment {


    @BindView(R.id.rc_recyclerview)
    RecyclerView rcRecyclerview;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout rvRefresh;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;

    /**
     * Assigned only in initListView; the event handler below calls it, so it relies on
     * onCreateView having run first.
     */
    private RefreshHelper<List<MessageAppNews>> refreshHelper;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.global_fragment_rc);
        // initListView reads the bound views, so it must run after the layout is set on the line
        // above.
        initListView();
    }

    private void initListView() {
        rcRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        refreshHelper=new RefreshHelper<>(mContext,llLoadinglayout,rvRefresh);
        refreshHelper.setDataModel(new HttpListDataModel<List<MessageAppNews>>(mContext) {
            @Override
            public Observable<? extends Page> getObservable(ResponseSender<List<MessageAppNews>> responseSender, int page) {
                // The helper supplies the page number, and it is passed straight to the request;
                // getBELoginCompos is applied to every page request.
                return KumaHttp.getService().messageAppNews(page).compose(RxCompos.getBELoginCompos());
            }
        });
        // Starts empty; rows appear only when RefreshHelper delivers page data to this adapter.
        MyAdapter adapter = new MyAdapter(new ArrayList<MessageAppNews>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter passed into the callback, so position indexes
                // that adapter's current data list.
                MessageAppNews messageAppNews= (MessageAppNews) adapter.getData().get(position);
                // open the page matching the message type
                switch (messageAppNews.getMessageAppId()){
                    // Ids 1, 2, 3 and 8 all call MoneyDetailActivity.open. Ids 9 and 10 call
                    // openForGetMoney, and 6 opens InviteActivity. Any other id, for example 4,
                    // matches no case, so tapping it does nothing.
                    case 1:
                        MoneyDetailActivity.open(mContext);
                        break;
                    case 2:
                        MoneyDetailActivity.open(mContext);
                        break;
                    case 3:
                        MoneyDetailActivity.open(mContext);
                        break;
                    case 8:
                        MoneyDetailActivity.open(mContext);
                        break;
                    case 9:
                        MoneyDetailActivity.openForGetMoney(mContext);
                        break;
                    case 10:
                        MoneyDetailActivity.openForGetMoney(mContext);
                        break;
                    case 6:
                        InviteActivity.open(mContext);
                        break;
                }
            }
        });
        refreshHelper.setDataAdapter(adapter);
        // Starts the first load as soon as the list is wired.
        refreshHelper.refresh();
    }

    /**
     * Resolved by tag, so only posts carrying "ON_CLEAR_MESSAGE" reach this handler, and each one
     * refetches the list.
     */
    @Subscriber(tag = "ON_CLEAR_MESSAGE")
    private void onEventClearMessage(EventBean eb) {
        refreshHelper.refresh();
    }

    /**
     * Multi-type adapter with two registered view types, each bound to its own item layout. Both
     * types receive the same three text bindings in convert.
     */
    public class MyAdapter extends RMultiListDataAdapter<MessageAppNews>{

        public MyAdapter(@Nullable List<MessageAppNews> data) {
            super(data);
            addItemType(MessageAppNews.TYPE_LOOKMORE, R.layout.item_message_lookmore);
            addItemType(MessageAppNews.TYPE_NOMORE, R.layout.item_message_nomore);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageAppNews item) {
            // A view type other than these two leaves its row unbound.
            switch (helper.getItemViewType()) {
                case MessageAppNews.TYPE_LOOKMORE:
                case MessageAppNews.TYPE_NOMORE:
                    helper.setText(R.id.tv_time, item.getCreateTime());
                    helper.setText(R.id.tv_title, item.getTitle());
                    helper.setText(R.id.tv_content, item.getContent());
                    break;
            }
        }
    }


}
