/*
 * Shows the paged list of app notices in a RecyclerView with pull-to-refresh and a loading/empty
 * layout. onCreateView only sets the layout. The layout manager, data model and adapter are built
 * in lazyLoad, whose timing is left to the LazyEventFragment base. Image-type rows load their
 * picture, and tapping a row whose notice has a link opens that link in AgentWebActivity. Each
 * page the adapter receives is followed by an ON_DEAL_NOTICE event carrying this fragment's name.
 */
package com.valtalia.weearn.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.weearn.R;
import com.valtalia.weearn.activity.AgentWebActivity;
import com.valtalia.weearn.app.LazyEventFragment;
import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.bean.message.MessageAppNoticePage;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.GlideUtils;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.RMultiListDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpListDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 描述：消息通知中的公告模块界面
 */
public class NoticeFragment extends LazyEventFragment {

    @BindView(R.id.rc_recyclerview)
    RecyclerView rcRecyclerview;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout rvRefresh;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    private RefreshHelper<List<MessageAppNoticePage>> refreshHelper;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.global_fragment_rc);
    }

    @Override
    protected void lazyLoad() {
        // Building the list here rather than in onCreateView delays the first request until
        // lazyLoad is called; refreshHelper stays null until then.
        initListView();
    }

    private void initListView(){
        // Set before any data arrives, because a RecyclerView lays out no rows without a layout
        // manager.
        rcRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, rvRefresh);
        refreshHelper.setDataModel(new HttpListDataModel<List<MessageAppNoticePage>>(mContext) {
            @Override
            public Observable<? extends Page> getObservable(ResponseSender<List<MessageAppNoticePage>> responseSender, int page) {
                return KumaHttp.getService().messageAppNoticePage(page).compose(RxCompos.getBELoginCompos());
            }
        });
        MyAdapter adapter=new MyAdapter(new ArrayList<MessageAppNoticePage>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list directly, and the cast assumes that
                // list holds only MessageAppNoticePage items.
                MessageAppNoticePage item= (MessageAppNoticePage) adapter.getData().get(position);
                // With a null or empty link, the tap does nothing.
                if(!TextUtils.isEmpty(item.getNoticeLink()))
                AgentWebActivity.openForNotice(NoticeFragment.this.mContext,item.getNoticeLink());
            }
        });
        refreshHelper.setDataAdapter(adapter);
        refreshHelper.refresh();
    }


    public  class MyAdapter extends RMultiListDataAdapter<MessageAppNoticePage>{

        public MyAdapter(@Nullable List<MessageAppNoticePage> data) {
            super(data);
            // TYPE_IMAGE shows an image; TYPE_NOIMAGE uses the no-more layout and skips image
            // loading in convert.
            addItemType(MessageAppNoticePage.TYPE_IMAGE, R.layout.item_notice_image);
            addItemType(MessageAppNoticePage.TYPE_NOIMAGE, R.layout.item_message_nomore);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageAppNoticePage item) {
            helper.setText(R.id.tv_time,item.getPublishTime());
            helper.setText(R.id.tv_title,item.getNoticeTitle());
            helper.setText(R.id.tv_content,item.getNoticeContent());
            // Only TYPE_IMAGE rows load a picture into iv_image; every other type shows just the
            // three text fields.
            switch (helper.getItemViewType()) {
                case MessageAppNoticePage.TYPE_IMAGE:
                    GlideUtils.loadNotice(mContext,item.getNoticeImage(),helper.getView(R.id.iv_image));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onGetData(List<MessageAppNoticePage> messageAppNoticePages, boolean isRefresh) {
            super.onGetData(messageAppNoticePages, isRefresh);
            // Posted after the base class has handled the page, for refreshes and later pages
            // alike.
            EventBus.getDefault().post(new EventBean("NoticeFragment"), "ON_DEAL_NOTICE");
        }
    }


}
