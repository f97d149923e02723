/*
 * Builds the home screen's category tabs from a server list, keeping the last list in ACache so it
 * can be shown while a new request runs. initTab gives a RefreshHelper a data model and a data
 * adapter. The model requests the article types and, on subscribe, passes any cached list to the
 * helper. The adapter turns each list it receives into pages through createTab and writes that
 * list back to the cache. mCategories holds the list now on screen, and the click handler, the
 * event subscriber and the empty and error checks all read it.
 */
package com.valtalia.weearn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valtalia.weearn.R;
import com.valtalia.weearn.activity.AgentWebActivity;
import com.valtalia.weearn.activity.GetMoneyCenterActivity;
import com.valtalia.weearn.activity.LoginActivity;
import com.valtalia.weearn.activity.SearchActivity;
import com.valtalia.weearn.adapter.MyPagerAdapter;
import com.valtalia.weearn.app.EventFragment;
import com.valtalia.weearn.bean.Category;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.inter.BaseObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.popupwindow.PWCategory;
import com.valtalia.weearn.utils.ACache;
import com.valtalia.weearn.utils.GsonUtils;
import com.valtalia.weearn.utils.UserUtils;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.PageDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.PageDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;
import com.valtalia.weearn.view.LoadingLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class IndexFragment extends EventFragment {
    public static final String BUNDLE_MODE = "BUNDLE_MODE";
    public static final int MODE_NORMAL = 0;
    public static final int MODE_HIGH = 1;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tl_tablayout)
    SmartTabLayout tlTablayout;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.v_titlebar)
    View vTitlebar;
    @BindView(R.id.rl_hongbao)
    RelativeLayout rlHongbao;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;

    MyPagerAdapter pagerAdapter;
    private RefreshHelper<List<Category>> refreshHelper;

    /**
     * Starts as an empty list, not null, and is replaced only by createTab, so it stays empty
     * until the first list (cached or fetched) reaches the adapter.
     */
    private List<Category> mCategories = new ArrayList<>();

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.fragment_index);
        initTab();
    }


    @Override
    protected void onLogin(EventBean eb) {

    }

    private void initTab() {
        // The helper drives loading and error states on llLoadinglayout and calls the model's
        // fetch when refresh() runs.
        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, null);
        refreshHelper.setDataModel(new PageDataModel<List<Category>>() {
            @Override
            public void fetch(final ResponseSender<List<Category>> responseSender) {
                KumaHttp.getService().articleArticleTypes()
                        .compose(RxCompos.<List<Category>>getBECompos())
                        .doOnSubscribe(mDisposeWithView)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Show cached categories while the request is running
                                try {
                                    // The key "CATEGORIES" is the same one onGetData writes below.
                                    // On a first run nothing has been stored yet.
                                    String categoriesJson = ACache.get(mContext).getAsString("CATEGORIES");
                                    List<Category> categories = GsonUtils.fromJson(categoriesJson, new TypeToken<List<Category>>() {
                                    });
                                    // A null or empty cached list is not sent, so the helper keeps
                                    // its loading state rather than building zero tabs.
                                    if (categories != null && categories.size() != 0) {
                                        refreshHelper.sendData(categories);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).subscribe(new BaseObserver<List<Category>>(mContext) {


                    @Override
                    public void onNext(List<Category> categories) {
                        responseSender.sendData(categories);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error goes to the helper only when no tabs are on screen. If cached
                        // or earlier categories are shown, the failure is dropped after
                        // super.onError and those tabs stay.
                        if (mCategories == null || mCategories.size() == 0) {
                            responseSender.sendError((Exception) e);
                        }
                    }
                });
            }
        });

        refreshHelper.setDataAdapter(new PageDataAdapter<List<Category>>() {
            @Override
            public void onGetData(List<Category> categories, boolean isRefresh) {
                super.onGetData(categories, isRefresh);
                // Tabs are rebuilt first, then the same list is saved as JSON, so the next launch
                // starts from the latest list that was shown.
                createTab(categories);
                String cacheJson = GsonUtils.toJson(categories);
                ACache.get(mContext).put("CATEGORIES", cacheJson);
            }


            @Override
            public boolean isDataEmpty() {
                // The helper uses this to decide whether anything is on screen. It reads
                // mCategories, which createTab replaces.
                return mCategories == null || mCategories.size() == 0;
            }
        });

        refreshHelper.refresh();
    }

    @OnClick({R.id.iv_standard, R.id.iv_hongbao, R.id.iv_open, R.id.iv_close, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                SearchActivity.open(mContext, SearchActivity.MODE_NEWS);
                break;
            case R.id.iv_standard:
                AgentWebActivity.openForStandard(mContext);
                break;
            case R.id.iv_hongbao:
                // The red packet center needs a session, so logged-out users are sent to login
                // instead.
                if (UserUtils.isLogin()) {
                    GetMoneyCenterActivity.open(mContext);
                } else {
                    LoginActivity.open(mContext);
                }
                break;
            case R.id.iv_open:
                // The popup's preselected entry comes from the current pager index. createTab
                // builds pages in list order, so page i is mCategories.get(i).
                PWCategory pw = new PWCategory(mContext, mCategories, mCategories.get(vpViewpager.getCurrentItem()));
                pw.setOnResultListener(new PWCategory.OnResultListener() {
                    @Override
                    public void onResult(Category category) {
                        // The match is by id, not by object. The loop does not stop after a match,
                        // so with duplicate ids the last matching index wins.
                        for (int i = 0; i < mCategories.size(); i++) {
                            if (mCategories.get(i).getId() == category.getId())
                                vpViewpager.setCurrentItem(i);
                        }
                    }
                });
                pw.showAsDropDown(vTitlebar);
                break;
            case R.id.iv_close:
                // Hides the red packet bar only while this view exists. Nothing here shows it
                // again.
                rlHongbao.setVisibility(View.GONE);
                break;
        }
    }

    private void createTab(List<Category> categories) {
        // Each call replaces the shared list and builds a new adapter with one CategoryFragment
        // and one title per category. For three categories that gives pages 0..2 titled by
        // getName.
        mCategories = categories;

        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            fragmentList.add(CategoryFragment.getInstance(categories.get(i)));
            titleList.add(categories.get(i).getName());
        }

        pagerAdapter = new MyPagerAdapter(mContext, getChildFragmentManager(), fragmentList, titleList);
        vpViewpager.setAdapter(pagerAdapter);
        // A limit of 2 keeps up to two pages on each side of the current one alive instead of
        // recreating them on swipe.
        vpViewpager.setOffscreenPageLimit(2);
        tlTablayout.setViewPager(vpViewpager);
        rlTab.setVisibility(View.VISIBLE);
    }


    @Subscriber(tag = "IndexFragment")
    private void showHigh(EventBean eb) {
        switch (eb.getCode()) {
            case 8:
                if (mCategories != null && mCategories.size() > 0) {
                    int index = -1;
                    for (int i = 0; i < mCategories.size(); i++) {
                        if (mCategories.get(i).getId() == 2) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        vpViewpager.setCurrentItem(index);
                    }
                }
                break;
            case 9:
                if (mCategories != null && mCategories.size() > 0) {
                    vpViewpager.setCurrentItem(0);
                }
                break;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // The onPageStart here and the onPageEnd in onPause form one analytics page session named
        // "IndexFragment".
        MobclickAgent.onPageStart("IndexFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("IndexFragment");
    }

}
