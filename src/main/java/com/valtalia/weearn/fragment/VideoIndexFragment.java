/*
 * Hosts the video section as a tab bar over a ViewPager, with one VideoCategoryFragment per
 * category. onCreateView reads the optional mode argument, and initTab then sets up a
 * RefreshHelper whose model loads the category list. A cached list is pushed when the request
 * subscribes, and the server's list follows. Every delivered list rebuilds the tabs and is written
 * back to the cache. In MODE_HIGH the pager opens on the category whose id is 2; a button opens
 * search in video mode, and page start and end are reported to analytics.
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
import com.valtalia.weearn.activity.SearchActivity;
import com.valtalia.weearn.adapter.MyPagerAdapter;
import com.valtalia.weearn.app.EventFragment;
import com.valtalia.weearn.bean.Category;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.inter.BaseObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.ACache;
import com.valtalia.weearn.utils.GsonUtils;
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

public class VideoIndexFragment extends EventFragment {

    /**
     * Values for BUNDLE_MODE; MODE_HIGH makes createTab select a particular category.
     */
    public final static int MODE_NORMAL = 0;
    public static final int MODE_HIGH = 1;

    public final static String BUNDLE_MODE = "BUNDLE_MODE";


    @BindView(R.id.tl_tablayout)
    SmartTabLayout tlTablayout;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.v_mytitle)
    View vMyTitle;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;


    MyPagerAdapter pagerAdapter;

    /**
     * Categories currently shown as tabs; empty until the first list arrives, and used to decide
     * whether errors are passed to the helper.
     */
    private List<Category> mCategories = new ArrayList<>();

    private int mMode;

    private RefreshHelper<List<Category>> refreshHelper;


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.fragment_videoindex);
        init();
        initTab();
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, mMode keeps its default of 0, which is MODE_NORMAL.
            mMode = getArguments().getInt(BUNDLE_MODE, MODE_NORMAL);
        }
    }


    @Override
    protected void onLogin(EventBean eb) {
    }


    private void initTab() {
        // No refresh layout is passed; only the loading layout reflects the loading state.
        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, null);
        refreshHelper.setDataModel(new PageDataModel<List<Category>>() {
            @Override
            public void fetch(final ResponseSender<List<Category>> responseSender) {
                KumaHttp.getService().videoVideoTypes()
                        .compose(RxCompos.<List<Category>>getBECompos())
                        .doOnSubscribe(mDisposeWithView)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Cached categories are sent as soon as the request subscribes, so
                                // tabs can appear before the response arrives; a bad cache is
                                // printed and skipped.
                                try {
                                    String categoriesJson = ACache.get(mContext).getAsString("CATEGORIES_VIDEO");
                                    List<Category> categories = GsonUtils.fromJson(categoriesJson, new TypeToken<List<Category>>() {
                                    });
                                    if (categories != null && categories.size() != 0) {
                                        refreshHelper.sendData(categories);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .subscribe(new BaseObserver<List<Category>>(mContext) {
                            @Override
                            public void onNext(List<Category> categories) {
                                responseSender.sendData(categories);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Errors reach the helper only when no tabs exist yet; otherwise
                                // the tabs already shown stay.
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
                // Every delivery, whether cached or fresh, rebuilds the pager and overwrites the
                // cache with this list.
                createTab(categories);

                String cacheJson = GsonUtils.toJson(categories);
                ACache.get(mContext).put("CATEGORIES_VIDEO", cacheJson);
            }

            @Override
            public boolean isDataEmpty() {
                // Emptiness is judged by mCategories, which createTab sets.
                return mCategories == null || mCategories.size() == 0;
            }
        });
        refreshHelper.refresh();
    }

    @OnClick(R.id.iv_open)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_open:
                SearchActivity.open(mContext, SearchActivity.MODE_VIDEO);
                break;
        }
    }

    /**
     * Builds a new pager adapter with new category fragments each time. A cached list followed by
     * a network list therefore creates two sets of child fragments rather than updating the first
     * set.
     */
    private void createTab(List<Category> categories) {
        mCategories = categories;

        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

        for (int i = 0; i < categories.size(); i++) {
            fragmentList.add(VideoCategoryFragment.getInstance(categories.get(i)));
            titleList.add(categories.get(i).getName());
        }

        pagerAdapter = new MyPagerAdapter(mContext, getChildFragmentManager(), fragmentList, titleList);
        vpViewpager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so neighbouring category lists
        // are not recreated when the user swipes.
        vpViewpager.setOffscreenPageLimit(2);
        tlTablayout.setViewPager(vpViewpager);

        rlTab.setVisibility(View.VISIBLE);

        if (mMode == MODE_HIGH) {
            showHigh();
        }
    }

    /**
     * Selects the first category whose id is 2; if the list is empty or nothing matches, the
     * current page is left unchanged.
     */
    private void showHigh() {
        if (mCategories == null || mCategories.size() <= 0)
            return;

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


    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported to the analytics agent under this class name, bracketing
        // the time the fragment is resumed.
        MobclickAgent.onPageStart("VideoIndexFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoIndexFragment");
    }

}
