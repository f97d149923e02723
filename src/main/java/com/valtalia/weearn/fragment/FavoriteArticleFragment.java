/*
 * Lists the user's saved articles with paging and pull-to-refresh, and lets the user select
 * entries and delete them. initList connects a RefreshHelper to a data model that requests
 * collectionIndex pages, and to an adapter whose rows show a checkbox only in edit mode. An
 * EDIT_FAVORITE event enters edit mode and a CANCELEDIT_FAVORITE event leaves it. The cancel
 * button posts that event with code 7 and a successful delete posts it with code 6; only code 6
 * also reloads the list.
 */
package com.valtalia.weearn.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.weearn.R;
import com.valtalia.weearn.activity.AgentWebActivity;
import com.valtalia.weearn.app.EventFragment;
import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.bean.collection.CollectionIndex;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.GsonUtils;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.RListDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpListDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 收藏文章
 */

public class FavoriteArticleFragment extends EventFragment {
    @BindView(R.id.rc_recyclerview)
    RecyclerView       rcRecyclerview;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout rvRefresh;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout      llLoadinglayout;
    @BindView(R.id.ll_control)
    LinearLayout       llControl;

    private RefreshHelper<List<CollectionIndex>> refreshHelper;
    private RListDataAdapter<CollectionIndex>    adapter;
    /**
     * Edit-mode flag. convert reads it to show the checkboxes, and the item click reads it to
     * choose between toggling the selection and opening the article.
     */
    private boolean                              isShowCheck;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.fragment_favorite_article);
        initList();
    }

    private void initList() {
        rcRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, rvRefresh);
        refreshHelper.setDataModel(new HttpListDataModel<List<CollectionIndex>>(mContext) {
            @Override
            public Observable<? extends Page> getObservable(ResponseSender<List<CollectionIndex>> responseSender, int pageIndex) {
                // Returns the request without subscribing; the HttpListDataModel receives this
                // Observable for each pageIndex.
                return KumaHttp.getService().collectionIndex(0,pageIndex)
                        .compose(RxCompos.getBELoginCompos());
            }
        });
        adapter = new RListDataAdapter<CollectionIndex>(R.layout.item_favorite_article) {
            @Override
            protected void convert(BaseViewHolder helper, CollectionIndex item) {
                CheckBox cb = helper.getView(R.id.cb_checkbox);
                // Rows are rebound when they are recycled, so checkbox visibility and checked
                // state are set on every bind from isShowCheck and the item, not left over from an
                // earlier row.
                cb.setVisibility(isShowCheck ? View.VISIBLE : View.GONE);
                cb.setChecked(item.isChecked());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getCreateTime());
                helper.setText(R.id.tv_readnum, "阅读 " + item.getReadCount());
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                CollectionIndex item = (CollectionIndex) adapter1.getItem(position);
                if (isShowCheck) {
                    // In edit mode a tap flips the item's checked flag and redraws the list.
                    // Otherwise it opens the article by its relationId, not by its id.
                    item.setChecked(!item.isChecked());
                    adapter1.notifyDataSetChanged();
                } else {
                    AgentWebActivity.openForArticle(mContext, item.getRelationId() + "");
                }
            }
        });
        refreshHelper.setDataAdapter(adapter, R.id.rc_recyclerview);
        refreshHelper.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscriber(tag = "EDIT_FAVORITE")
    private void onEventEditFavorite(EventBean eb) {
        // Refresh and load-more are switched off while the user selects, so a reload cannot
        // replace the items that were checked.
        isShowCheck = true;
        adapter.notifyDataSetChanged();
        rvRefresh.setEnableRefresh(false);
        rvRefresh.setEnableLoadmore(false);
        llControl.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //取消编辑
                EventBus.getDefault().post(new EventBean(7), "CANCELEDIT_FAVORITE");
                break;
            case R.id.tv_delete:
                //从收藏中删除
                fetchDelete();
                break;
        }
    }

    @Subscriber(tag = "CANCELEDIT_FAVORITE")
    private void onEventCancelEdit(EventBean eb) {
        cancelEdit();
        // Code 6 comes from a successful delete, so the list is reloaded to drop the removed
        // entries.
        if (eb.getCode() == 6) {
            refreshHelper.refresh();
        }
    }

    private void cancelEdit() {
        isShowCheck = false;
        adapter.notifyDataSetChanged();
        rvRefresh.setEnableRefresh(true);
        rvRefresh.setEnableLoadmore(true);
        llControl.setVisibility(View.GONE);
        // Clears every selection, so the next edit session starts with nothing checked.
        for (CollectionIndex ci : adapter.getData()) {
            ci.setChecked(false);
        }
    }

    private void fetchDelete() {
        // Collects the ids of checked items as strings; for example, checked items with ids 3 and
        // 8 are sent as a JSON array of "3" and "8".
        List<String> ids = new ArrayList<>();
        for (CollectionIndex ci : adapter.getData()) {
            if (ci.isChecked()) {
                ids.add(ci.getId() + "");
            }
        }
        // If nothing is checked, a toast asks for a selection and no request is sent.
        if (ids.size() == 0) {
            KumaToast.show(mContext, "请选择");
            return;
        }
        KumaHttp.getService().collectionDeleteColletion(GsonUtils.toJson(ids), 0)
                .compose(RxCompos.getBEAll2LoginCompos())
                .subscribe(new ProgressObserver<BaseEntity>(mContext) {

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Leaving edit mode and reloading the list both happen in the
                        // CANCELEDIT_FAVORITE handler, through code 6.
                        EventBus.getDefault().post(new EventBean(6), "CANCELEDIT_FAVORITE");
                    }
                });
    }
}
