/*
 * onViewCreated and setUserVisibleHint both lead to tryLazyLoad, which fires lazyLoad only when
 * the view exists, the page is visible and no load has run yet for this view.
 */
package com.valtalia.weearn.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 懒加载：视图建好且第一次对用户可见时调用一次 lazyLoad（视图重建后再调用一次）
 */
public abstract class LazyEventFragment extends EventFragment {

    private boolean mIsViewCreated;
    private boolean mIsLoaded;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists, for example when a pager sets it ahead of
        // creation; the view-created flag then defers loading until onViewCreated.
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        mIsViewCreated = false;
        mIsLoaded = false;
        super.onDestroyView();
    }

    private void tryLazyLoad() {
        if (mIsViewCreated && !mIsLoaded && getUserVisibleHint()) {
            mIsLoaded = true;
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
