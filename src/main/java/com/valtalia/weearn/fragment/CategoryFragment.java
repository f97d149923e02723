/*
 * Shows a paged, pull-to-refresh news list for one Category passed in through getInstance.
 * initListView wires a RefreshHelper to two parts: a data model that requests articles by category
 * id, page and a count carried over from the previous response, and MyNewsAdapter, which replaces
 * or appends items and saves each refreshed list as JSON under a per-category key. On start the
 * cached list is handed to the helper before a network refresh is triggered. Two text banners, one
 * for no network and one giving the number of refreshed items, hide themselves after 1.5 seconds
 * through RxJava timers. Their disposables, like the request's, are cancelled when a new request
 * starts or the view is destroyed.
 */
package com.valtalia.weearn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.valtalia.weearn.R;
import com.valtalia.weearn.adapter.NewsAdapter;
import com.valtalia.weearn.app.EventFragment;
import com.valtalia.weearn.bean.Category;
import com.valtalia.weearn.bean.News;
import com.valtalia.weearn.bean.Page;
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
import com.valtalia.weearn.utils.listhelper.inter.IDataAdapter;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;

public class CategoryFragment extends EventFragment {

    /**
     * Bundle key under which getInstance stores the Category and init reads it back.
     */
    public static final String INTENT_CATEGORY = "INTENT_CATEGORY";
    private MyNewsAdapter     myNewsAdapter;
    private Category          mCategory;
    @BindView(R.id.lv_listview)
    ListView  lvListview;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout rv_refresh;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    @BindView(R.id.tv_nonet)
    TextView       tvNonet;
    @BindView(R.id.tv_ongetdata)
    TextView       tvOngetdata;

    private RefreshHelper<List<News>> refreshHelper;
    /**
     * Starts at 0 and is replaced by the response's count after each reply, so every request after
     * the first carries the value from the previous response.
     */
    private int                       randomCoin = 0;
    private List<News>                data;
    /**
     * Handles to the running article request and the two banner timers, kept so that a new request
     * or onDestroyView can cancel them.
     */
    private Disposable                mDisposable;
    private Disposable                mNoNetDisposable;
    private Disposable                mOnGetDataDisposable;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.fragment_category);
        // init must run first, because both the fetch and the cache key in initListView read
        // mCategory.
        init();
        initListView();
    }

    private void init() {
        // The fragment must be built through getInstance; without arguments getArguments() returns
        // null and this line throws.
        mCategory = (Category) getArguments().getSerializable(INTENT_CATEGORY);
    }

    private void initListView() {
        rv_refresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
            }


        });
        // The helper coordinates llLoadinglayout and rv_refresh with the data model and the
        // adapter registered below.
        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, rv_refresh);
        refreshHelper.setDataModel(new ListDataModel<List<News>>() {
            @Override
            public void fetch(final ResponseSender<List<News>> responseSender, int page) {
                KumaHttp.getService().articleReArticleTexts(mCategory.getId() + "", randomCoin, page)
                        .compose(RxCompos.getBECompos())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Runs when the request is subscribed. The disposable is kept for
                                // onDestroyView, pending banner timers are cancelled, and both
                                // banners are hidden at once, because a cancelled timer never runs
                                // its own hide step.
                                mDisposable = disposable;
                                if (mNoNetDisposable != null && !mNoNetDisposable.isDisposed()) {
                                    KumaLog.kuma("mNoNetDisposable");
                                    mNoNetDisposable.dispose();
                                }
                                if (mOnGetDataDisposable != null && !mOnGetDataDisposable.isDisposed()) {
                                    KumaLog.kuma("mOnGetDataDisposable");
                                    mOnGetDataDisposable.dispose();
                                }
                                tvOngetdata.setVisibility(View.GONE);
                                tvNonet.setVisibility(View.GONE);
                            }
                        })
                        .subscribe(new BaseObserver<Page<News>>(mContext) {

                            @Override
                            public void onNext(final Page<News> newsPage) {
                                // The list is passed on first. Then the count is stored for the
                                // next request, and the returned page number and page total are
                                // set on the data model.
                                responseSender.sendData(newsPage.getList());
                                randomCoin = newsPage.getCount();
                                setmPage(newsPage.getPageNo());
                                setmMaxPage(newsPage.getPageNum());
                            }


                            @Override
                            public void onError(Throwable e) {
                                // If nothing is shown yet, the error goes to the helper. If items
                                // are already listed, the refresh is only finished with
                                // finishContent(0), so the old items stay.
                                super.onError(e);
                                if (myNewsAdapter.isDataEmpty()) {
                                    responseSender.sendError((Exception) e);
                                } else {
                                    refreshHelper.finishContent(0);
                                }
                            }

                            @Override
                            public void onErrorNoNet(NoNetException e) {
                                // A no-network failure only shows the self-hiding banner and tells
                                // the helper nothing.
                                showNoNet();
                            }
                        });
            }
        });
        data = new ArrayList<>();
        myNewsAdapter = new MyNewsAdapter(getContext(), data);

        refreshHelper.setDataAdapter(myNewsAdapter, R.id.lv_listview);


        String string = null;
        try {
            // onGetData writes this same key on every refresh. A missing or unparsable entry is
            // caught and only printed, and the list stays empty until the network answers.
            string = ACache.get(mContext).getAsString("NEWS_1" + mCategory.getName());
            List<News> fromJson = GsonUtils.fromJson(string, new TypeToken<List<News>>() {
            });
            if (fromJson != null && fromJson.size() > 0) {
                // Only a non-empty cached list is handed to the helper, and this happens before
                // refresh() below starts the network request.
                refreshHelper.sendData(fromJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshHelper.refresh();
    }

    public static CategoryFragment getInstance(Category category) {
        // Stores the category in the arguments Bundle, which Android keeps when it recreates the
        // fragment, rather than in a field.
        CategoryFragment fragment = new CategoryFragment();
        Bundle           bd       = new Bundle();
        bd.putSerializable(INTENT_CATEGORY, category);
        fragment.setArguments(bd);
        return fragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the request and both timers, so none of their callbacks touch views after the
        // view is destroyed.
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
        // Re-runs the helper's refresh, so the list is requested again after login.
        refreshHelper.refresh();
    }

    /**
     * Bridges NewsAdapter to the helper's IDataAdapter. onGetData receives each loaded list,
     * isDataEmpty decides which path onError takes, and getMyData exposes the live item list.
     */
    public class MyNewsAdapter extends NewsAdapter implements IDataAdapter<List<News>> {
        public MyNewsAdapter(Context context, List<?> datas) {
            super(context, datas);
        }

        @Override
        public void onGetData(List<News> news, boolean isRefresh) {
            // A refresh replaces the items, saves the new list as the category cache and announces
            // its size; for example, a refresh with 10 items shows a banner containing 10. Later
            // pages are only appended.
            if (isRefresh) {
                mDatas.clear();
                ACache.get(mContext).put("NEWS_1" + mCategory.getName(), GsonUtils.toJson(news));
                showOnGetData(news.size());
            }
            mDatas.addAll(news);
            notifyDataSetChanged();
        }

        @Override
        public boolean isDataEmpty() {
            return mDatas == null || mDatas.size() == 0;
        }

        @Override
        public List<News> getMyData() {
            return mDatas;
        }
    }

    private void showNoNet() {
        // Shows the banner when the 1.5 s timer is subscribed and hides it on the main thread when
        // the timer fires. Disposing mNoNetDisposable skips the hide.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mNoNetDisposable = disposable;
                        tvNonet.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvNonet.setVisibility(View.GONE);
                    }
                });
    }

    private void showOnGetData(final int num) {
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mOnGetDataDisposable = disposable;
                        // The message embeds num, the size of the refreshed list.
                        tvOngetdata.setText("喜赚为您推荐" + num + "条更新");
                        tvOngetdata.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvOngetdata.setVisibility(View.GONE);
                    }
                });
    }

    @Subscriber(tag = "CategoryFragment")
    private void onEvent(EventBean eb) {
        // Only code 2 is handled: it scrolls to the first row and refreshes. Any other code is
        // ignored.
        switch (eb.getCode()) {
            case 2:
                lvListview.setSelection(0);
                refreshHelper.refresh();
                break;
        }
    }
}
