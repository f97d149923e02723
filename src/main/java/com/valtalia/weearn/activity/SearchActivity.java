/*
 * Lets the user search news or videos, chosen by the mode passed in the launching Intent, and
 * keeps a per-mode search history in the local database. The history list shows while no search is
 * running. Submitting a keyword, from the title bar button or by tapping a history row, goes
 * through doSearch. doSearch records the keyword and calls refreshHelper.refresh(). That makes the
 * data model fetch pages from the matching search endpoint and hand them to the mode's adapter.
 * Clearing the input field shows the history list again.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.valtalia.weearn.R;
import com.valtalia.weearn.adapter.NewsAdapter;
import com.valtalia.weearn.adapter.VideoAdapter;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.app.BaseApplication;
import com.valtalia.weearn.bean.News;
import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.entity.SearchHistory;
import com.valtalia.weearn.entity.SearchHistoryDao;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.popupwindow.AppDialog;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpListDataModel;
import com.valtalia.weearn.utils.listhelper.inter.IDataAdapter;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**新闻搜索、视频搜索
 *
 */
public class SearchActivity extends BaseActivity {


    @BindView(R.id.titlebar_back)
    ImageView titlebarBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.titlebar_righ)
    TextView titlebarRigh;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout rvRefresh;
    @BindView(R.id.lv_listview)
    ListView lvListview;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;


    /**
     * Intent extra key for the mode; its value should be MODE_NEWS or MODE_VIDEO.
     */
    public static final String INTENT_MODE = "INTENT_MODE";
    private BaseQuickAdapter<SearchHistory, BaseViewHolder> historyAdapter;
    private RefreshHelper refreshHelper;
    public static final int MODE_NEWS = 0;
    public static final int MODE_VIDEO = 1;
    /**
     * Read once in init() and used afterwards to pick the endpoint, the adapter and which history
     * rows are read, written and deleted.
     */
    private int mMode = MODE_NEWS;
    /**
     * Keyword for the current search; the data model reads it for every page, so it must be set
     * before refreshHelper.refresh() runs.
     */
    private String searchText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // A missing extra falls back to news mode.
        mMode = getIntent().getIntExtra(INTENT_MODE, MODE_NEWS);

        //刷新组件初始化
        refreshHelper = new RefreshHelper(mContext, llLoadinglayout, rvRefresh);
        refreshHelper.setDataModel(new HttpListDataModel(mContext) {
            @Override
            public Observable<? extends Page> getObservable(ResponseSender sender, int page) {
                rvHistory.setVisibility(View.GONE);
                return (mMode == MODE_NEWS)
                        //新闻搜索
                        ? KumaHttp.getService().articleSearchPage(searchText,page).compose(RxCompos.getBECompos())
                        //视频搜索
                        : KumaHttp.getService().videoSearchPage(searchText,page).compose(RxCompos.getBECompos());
            }
        });
        // Any mode other than MODE_NEWS gets the video adapter. Its onGetData is overridden so a
        // refresh (isRefresh true) replaces the list and a later page appends to it.
        refreshHelper.setDataAdapter((mMode == MODE_NEWS) ? new SearchActivity.MyNewsAdapter(mContext, new ArrayList<News>()) : new VideoAdapter(mContext, new ArrayList<>(), null) {
            @Override
            public void onGetData(List data, boolean isRefresh) {
                if (isRefresh) {
                    mDatas.clear();
                }
                mDatas.addAll(data);
                notifyDataSetChanged();
            }
        });
        List<SearchHistory> sh = getHistory();
        rvHistory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Each row shows the stored words and registers its delete icon for the child-click
        // listener below.
        historyAdapter = new BaseQuickAdapter<SearchHistory, BaseViewHolder>(R.layout.item_searchhistory, sh) {
            @Override
            protected void convert(BaseViewHolder helper, SearchHistory item) {
                helper.setText(R.id.tv_words, item.getWords());
                helper.addOnClickListener(R.id.iv_delete);
            }
        };
        historyAdapter.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.header_searchhistory, null));
        View view = LayoutInflater.from(mContext).inflate(R.layout.footer_searchhistory, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppDialog(mContext)
                        .setTitle("温馨提示")
                        .setMessage("您确定清空搜索记录吗？")
                        .setOnClickOKListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletes every history row for the current mode only. The other
                                // mode's history stays untouched. showHistory then reloads the
                                // now-empty list.
                                BaseApplication.getDaoInstant().getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.Mode.eq(mMode)).buildDelete().executeDeleteWithoutDetachingEntities();
                                showHistory();
                            }
                        })
                        .setOnClickCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        });
        historyAdapter.addFooterView(view);

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reuses a past keyword. The cursor is moved to the end of the filled text before
                // searching.
                searchText = ((SearchHistory) adapter.getData().get(position)).getWords();
                etSearch.setText(searchText);
                etSearch.setSelection(searchText.length());
                doSearch();
            }
        });

        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's delete icon removes just that entry, and the list is reloaded
                // from the database rather than edited in place.
                BaseApplication.getDaoInstant().getSearchHistoryDao().delete((SearchHistory) adapter.getData().get(position));
                showHistory();
            }
        });

        // setEmptyView with a layout id inflates against the bound RecyclerView, so the adapter is
        // bound first.
        historyAdapter.bindToRecyclerView(rvHistory);
        historyAdapter.setEmptyView(R.layout.empty_searchhistory);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty field brings the history back. Typing new text does not start a
                // search or hide the current results.
                if (TextUtils.isEmpty(s.toString())) {
                    showHistory();
                }
            }
        });
    }

    @OnClick({R.id.titlebar_back, R.id.titlebar_righ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.titlebar_righ:
                // TextUtils.isEmpty only checks for null or zero length, so a keyword of spaces is
                // still searched.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    KumaToast.show(mContext, "请输入关键字");
                } else {
                    searchText = etSearch.getText().toString();
                    doSearch();
                }
                break;
        }
    }

    /**
     * Starts the screen in the given mode. Callers pass MODE_NEWS or MODE_VIDEO.
     */
    public static void open(Context context, int mode) {
        Intent i = new Intent(context, SearchActivity.class);
        i.putExtra(INTENT_MODE, mode);
        context.startActivity(i);
    }

    @Override
    protected void initStatusBar() {
        // Dark status bar icons on a light bar colour, with the content laid out below the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor("#f5f5f5")
                .fitsSystemWindows(true)
                .init();
    }

    private void showHistory() {
        // Re-queries the database each time, so the list always matches the stored rows for the
        // current mode.
        historyAdapter.setNewData(getHistory());
        rvHistory.setVisibility(View.VISIBLE);
    }

    private List<SearchHistory> getHistory() {
        // Newest-id first. doSearch deletes any old row for a keyword and saves a fresh one, so a
        // repeated keyword moves to the top as long as ids grow with each insert.
        return BaseApplication.getDaoInstant().getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.Mode.eq(mMode)).orderDesc(SearchHistoryDao.Properties.Id).list();
    }

    private void doSearch() {
        try {
            // unique() returns null when no row matches, and throws if more than one row matches.
            // The catch below keeps such a failure from blocking the search itself.
            SearchHistory s = BaseApplication.getDaoInstant().getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.Words.eq(searchText), SearchHistoryDao.Properties.Mode.eq(mMode)).unique();
            if (s != null) {
                BaseApplication.getDaoInstant().getSearchHistoryDao().delete(s);
            }
            // Saving a new entity after the delete keeps at most one row per keyword and mode.
            SearchHistory sh = new SearchHistory();
            sh.setWords(searchText);
            sh.setMode(mMode);
            BaseApplication.getDaoInstant().getSearchHistoryDao().save(sh);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the history update failed. It reloads from the first page using
        // searchText.
        refreshHelper.refresh();
    }

    /**
     * Adds IDataAdapter to NewsAdapter so RefreshHelper can push pages into it and ask whether it
     * holds any data.
     */
    public class MyNewsAdapter extends NewsAdapter implements IDataAdapter<List<News>> {

        public MyNewsAdapter(Context context, List<?> datas) {
            super(context, datas);
        }

        @Override
        public void onGetData(List<News> news, boolean isRefresh) {
            // A refresh replaces the shown items, while a load of a further page appends to them.
            if (isRefresh) {
                mDatas.clear();
            }
            mDatas.addAll(news);
            notifyDataSetChanged();
        }

        @Override
        public boolean isDataEmpty() {
            // Null or size zero both count as empty.
            return mDatas == null || mDatas.size() == 0;
        }

        @Override
        public List<News> getMyData() {
            // Unchecked cast; the list only ever receives News items through onGetData.
            return (List<News>) mDatas;
        }
    }
}
