/*
 * Shows one category's video list inside a pull-to-refresh layout. onCreate reads the Category
 * from the arguments, and initListView then connects a RefreshHelper to a paging ListDataModel,
 * which issues the video request, and to a VideoAdapter, which renders the results. Cached items
 * stored under a key built from the category name are shown first, and a network refresh follows.
 * Two short banners, a no-network notice and a count of items received on refresh, are each shown
 * for 1500 ms by timer subscriptions; their Disposables are kept in fields so a new request or
 * view teardown can cancel them. The list also reloads on login and on a tagged event with code 2.
 */
package com.valtalia.weearn.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.valtalia.weearn.R;
import com.valtalia.weearn.adapter.VideoAdapter;
import com.valtalia.weearn.app.EventFragment;
import com.valtalia.weearn.bean.Category;
import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.bean.video.VideoVideoTexts;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.exception.NoNetException;
import com.valtalia.weearn.http.observer.inter.BaseObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.ACache;
import com.valtalia.weearn.utils.GsonUtils;
import com.valtalia.weearn.utils.KumaLog;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.model.ListDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;

public class VideoCategoryFragment extends EventFragment {

    /**
     * Argument key: getInstance stores the Category under it and init reads it back.
     */
    public static final String INTENT_CATEGORY = "INTENT_CATEGORY";

    private Category mCategory;

    @BindView(R.id.lv_listview)
    ListView lvListview;
    @BindView(R.id.tv_nonet)
    TextView tvNonet;
    @BindView(R.id.tv_ongetdata)
    TextView tvOngetdata;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout rv_refresh;
    /**
     * Subscription of the latest page request; it is overwritten on every subscribe and disposed
     * in onDestroyView.
     */
    private Disposable mDisposable;
    /**
     * Timer that hides the no-network banner; it is cancelled when a new request subscribes or the
     * view is destroyed.
     */
    private Disposable mNoNetDisposable;
    /**
     * Timer that hides the new-items banner, cancelled in the same two places.
     */
    private Disposable mOnGetDataDisposable;


    private VideoAdapter videoAdapter;
    private RefreshHelper<List<VideoVideoTexts>> refreshHelper;

    /**
     * Sent with every page request; it starts at 0 and is replaced by the count of each successful
     * page, so the next request carries the last count the server returned.
     */
    private int randomCoin = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before onCreateView, so mCategory is already set when initListView builds
        // requests and the adapter from it.
        init();
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.fragment_videocategory);
        // initListView reads the bound views llLoadinglayout and rv_refresh, so it is called only
        // after the layout is set.
        initListView();
    }

    private void init() {
        // getArguments() must not be null here, which holds when the fragment is created through
        // getInstance.
        mCategory = (Category) getArguments().getSerializable(INTENT_CATEGORY);
    }

    /**
     * Connects the paging model and the adapter to the helper, pushes any cached list, and then
     * starts the first network load.
     */
    private void initListView() {
        refreshHelper = new RefreshHelper<>(getContext(), llLoadinglayout, rv_refresh);
        refreshHelper.setDataModel(new ListDataModel<List<VideoVideoTexts>>() {
            @Override
            public void fetch(final ResponseSender<List<VideoVideoTexts>> responseSender, int page) {
                // Requests the given page for this category, with the category id as a string and
                // the current randomCoin.
                KumaHttp.getService().videoReVideoTexts(mCategory.getId() + "", randomCoin, page)
                        .compose(RxCompos.<Page<VideoVideoTexts>>getBECompos())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Kept so that onDestroyView can cancel a request that is still
                                // running.
                                mDisposable = disposable;

                                // Each new request cancels both banner timers and hides both
                                // banners, so no banner from an earlier attempt stays visible
                                // during this one.
                                if (mNoNetDisposable != null && !mNoNetDisposable.isDisposed()) {
                                    KumaLog.kuma("mNoNetDisposable");
                                    mNoNetDisposable.dispose();
                                }

                                if (mOnGetDataDisposable != null && !mOnGetDataDisposable.isDisposed()) {
                                    KumaLog.kuma("mOnGetDataDisposable");
                                    mOnGetDataDisposable.dispose();
                                }

                                // An exception while changing visibility is only printed and does
                                // not stop the request.
                                try {
                                    tvOngetdata.setVisibility(View.GONE);
                                    tvNonet.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        })
                        .subscribe(new BaseObserver<Page<VideoVideoTexts>>(getContext()) {
                            @Override
                            public void onNext(Page<VideoVideoTexts> vvtPage) {
                                // Hands the page's items to the helper, then stores the paging
                                // state from the same response: count becomes the next randomCoin,
                                // pageNo the current page and pageNum the maximum page.
                                responseSender.sendData(vvtPage.getList());

                                randomCoin = vvtPage.getCount();

                                int pageNo = vvtPage.getPageNo();
                                setmPage(pageNo);

                                int pageNum = vvtPage.getPageNum();
                                setmMaxPage(pageNum);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // With nothing on screen, the error goes to the helper so it can
                                // show its error state; with items already shown, finishContent(0)
                                // is called and the list stays as it is.
                                if (videoAdapter.isDataEmpty()) {
                                    responseSender.sendError((Exception) e);
                                } else {
                                    refreshHelper.finishContent(0);
                                }
                            }

                            @Override
                            public void onErrorNoNet(NoNetException e) {
                                // A no-network failure only flashes the banner; the helper is not
                                // told about it here.
                                showNoNet();
                            }
                        });
            }
        });
        // This adapter subclass adds the new-items banner only for refreshes, not for appended
        // pages; a refresh that delivers 10 items shows the banner with 10.
        videoAdapter = new VideoAdapter(getContext(), new ArrayList<VideoVideoTexts>(), mCategory) {
            @Override
            public void onGetData(List dataList, boolean isRefresh) {
                super.onGetData(dataList, isRefresh);
                if (isRefresh) {
                    showOnGetData(dataList.size());
                }
            }
        };
        refreshHelper.setDataAdapter(videoAdapter);
        // Shows previously cached items before the network call. A missing or unparsable cache is
        // printed and skipped, and an empty list is not sent.
        try {
            String json = ACache.get(getContext()).getAsString("VIDEO_1" + mCategory.getName());
            List<VideoVideoTexts> vvtList = GsonUtils.fromJson(json, new TypeToken<List<VideoVideoTexts>>() {
            });
            if (vvtList != null && vvtList.size() > 0) {
                refreshHelper.sendData(vvtList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The network load starts whether or not cached items were shown.
        refreshHelper.refresh();
    }

    /**
     * Puts the category into the arguments bundle, which Android restores when it recreates the
     * fragment, so init can always read it back.
     */
    public static VideoCategoryFragment getInstance(Category category) {
        VideoCategoryFragment fragment = new VideoCategoryFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(VideoCategoryFragment.INTENT_CATEGORY, category);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the page request and both banner timers so that none of their callbacks run
        // against the released views.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            KumaLog.kuma("mDisposable");
            mDisposable.dispose();
        }

        if (mNoNetDisposable != null && !mNoNetDisposable.isDisposed()) {
            KumaLog.kuma("mNoNetDisposable");
            mNoNetDisposable.dispose();
        }

        if (mOnGetDataDisposable != null && !mOnGetDataDisposable.isDisposed()) {
            KumaLog.kuma("mOnGetDataDisposable");
            mOnGetDataDisposable.dispose();
        }
    }

    @Override
    protected void onLogin(EventBean eb) {
        // A login triggers a full refresh of the list.
        refreshHelper.refresh();
    }

    /**
     * The banner is shown at subscribe time and hidden when the 1500 ms timer fires on the main
     * thread; the stored Disposable lets a new request or onDestroyView cancel the hide.
     */
    private void showNoNet() {
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mNoNetDisposable = disposable;
                        try {
                            tvNonet.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        try {
                            tvNonet.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Receives events posted with this class name as the tag. Code 2 scrolls to the top and
     * refreshes; every other code is ignored.
     */
    @Subscriber(tag = "VideoCategoryFragment")
    private void onEvent(EventBean eb) {
        switch (eb.getCode()) {
            case 2:
                lvListview.setSelection(0);
                refreshHelper.refresh();
                break;
        }
    }

    /**
     * Uses the same 1500 ms show-then-hide timing as showNoNet, for the banner whose text contains
     * num.
     */
    private void showOnGetData(final int num) {
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mOnGetDataDisposable = disposable;
                        try {
                            tvOngetdata.setText("喜赚为您推荐" + num + "条更新");
                            tvOngetdata.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        try {
                            tvOngetdata.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

}
