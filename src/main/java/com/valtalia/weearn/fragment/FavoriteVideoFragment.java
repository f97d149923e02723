/*
 * Shows the user's favorited videos as a paged, pull-to-refresh list with an edit mode for
 * deleting several at once. RefreshHelper drives loading: its data model requests each page from
 * the collection index service and hands the rows to the RecyclerView adapter. An EDIT_FAVORITE
 * event turns on check boxes, locks refresh and load-more and shows the control bar. Leaving edit
 * mode always goes through a CANCELEDIT_FAVORITE event, which the cancel button posts and a
 * successful delete posts too, the delete case also reloading the list.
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
import com.valtalia.weearn.utils.GlideUtils;
import com.valtalia.weearn.utils.GsonUtils;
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

public class FavoriteVideoFragment extends EventFragment {

    @BindView(R.id.rc_recyclerview)
    RecyclerView rcRecyclerview;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout rvRefresh;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    private RListDataAdapter<CollectionIndex> adapter;
    private RefreshHelper<List<CollectionIndex>> refreshHelper;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // The layout is set before initList because initList immediately dereferences the
        // @BindView fields.
        setBKView(R.layout.fragment_favorite_article);
        initList();
    }

    private void initList() {
        // Vertical and not reversed, so the first loaded item appears at the top.
        rcRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, rvRefresh);
        refreshHelper.setDataModel(new HttpListDataModel<List<CollectionIndex>>(mContext) {
            @Override
            public Observable<? extends Page> getObservable(ResponseSender<List<CollectionIndex>> responseSender, int nextPage) {
                // The page index comes from RefreshHelper each time it asks for more; the first
                // argument is fixed at 1.
                return KumaHttp.getService().collectionIndex(1, nextPage).compose(RxCompos.getBELoginCompos());
            }
        });
        adapter = new RListDataAdapter<CollectionIndex>(R.layout.item_favorite_video) {
            @Override
            protected void convert(BaseViewHolder helper, CollectionIndex item) {
                CheckBox cb = helper.getView(R.id.cb_checkbox);
                // The row's check box is visible only while edit mode is on, and its state is read
                // from the item so a recycled row shows this item's selection, not the previous
                // row's.
                cb.setVisibility(isShowCheck ? View.VISIBLE : View.GONE);
                cb.setChecked(item.isChecked());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getCreateTime());
                // The read count is prefixed with a label string, e.g. a count of 12 shows the
                // label followed by 12.
                helper.setText(R.id.tv_readnum, "阅读 " + item.getReadCount());
                GlideUtils.loadVideo(mContext, item.getImageStr(), helper.getView(R.id.iv_video));
                helper.setText(R.id.tv_videotime, item.getVideoDuration());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field; the item is cast back to
                // CollectionIndex.
                CollectionIndex index = (CollectionIndex) adapter.getItem(position);
                // In edit mode a tap toggles the item's selection instead of opening it, and the
                // full redraw makes the check box follow the model.
                if (isShowCheck) {
                    index.setChecked(!index.isChecked());
                    adapter.notifyDataSetChanged();
                } else {
                    // The relation id is turned into a string by concatenation, e.g. 42 becomes
                    // "42".
                    AgentWebActivity.openForVideo(mContext, index.getRelationId() + "");
                }
            }
        });
        // The RecyclerView id tells the helper which view the adapter belongs to.
        refreshHelper.setDataAdapter(adapter, R.id.rc_recyclerview);
        refreshHelper.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel does not call cancelEdit directly; it posts code 7 under the tag
                // onEventCancelEdit subscribes to, and since 7 is not 6 no reload happens.
                EventBus.getDefault().post(new EventBean(7), "CANCELEDIT_FAVORITE");

                break;
            case R.id.tv_delete:
                fetchDelete();
                break;
        }
    }

    @Subscriber(tag = "CANCELEDIT_FAVORITE")
    private void onEventCancelEdit(EventBean eb) {
        cancelEdit();
        // code 6 is posted after a successful delete, so the list is reloaded
        if (eb.getCode() == 6) {
            refreshHelper.refresh();
        }
    }

    /**
     * Undoes what onEventEditFavorite set up, and also clears every item's selection so the next
     * edit session starts with nothing checked.
     */
    private void cancelEdit() {
        isShowCheck = false;
        adapter.notifyDataSetChanged();
        rvRefresh.setEnableRefresh(true);
        rvRefresh.setEnableLoadmore(true);
        llControl.setVisibility(View.GONE);
        for (CollectionIndex index : adapter.getData()) {
            index.setChecked(false);
        }

    }

    /**
     * Collects the ids of checked rows as strings and sends them as one JSON array, e.g. checked
     * ids 3 and 8 give ["3","8"]; if nothing is checked the array is empty.
     */
    private void fetchDelete() {
        List<String> ids = new ArrayList<>();
        for (CollectionIndex index : adapter.getData()) {
            if (index.isChecked()) {
                ids.add(index.getId() + "");
            }
        }
        KumaHttp.getService().collectionDeleteColletion(GsonUtils.toJson(ids), 1)
                .compose(RxCompos.<BaseEntity>getBEAll2LoginCompos())
                .subscribe(new ProgressObserver<BaseEntity>(mContext){
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Only a received result posts code 6, which makes the subscriber leave
                        // edit mode and reload the list.
                        EventBus.getDefault().post(new EventBean(6), "CANCELEDIT_FAVORITE");
                    }
                });
    }

    /**
     * Edit-mode flag read by convert and the click listener and written by the edit and cancel
     * handlers; false until an EDIT_FAVORITE event arrives.
     */
    private boolean isShowCheck;

    @Subscriber(tag = "EDIT_FAVORITE")
    private void onEventEditFavorite(EventBean eb) {
        isShowCheck = true;
        adapter.notifyDataSetChanged();
        // Refresh and load-more are disabled so the list cannot be reloaded under the user while
        // items are being selected.
        rvRefresh.setEnableRefresh(false);
        rvRefresh.setEnableLoadmore(false);
        llControl.setVisibility(View.VISIBLE);
    }
}
