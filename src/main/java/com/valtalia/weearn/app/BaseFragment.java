/*
 * Base fragment with a split view lifecycle. onCreateView stores the inflater and container, calls
 * the subclass hook, and returns whatever contentView that hook set through setBKView.
 * ButterKnife-bound views and subscriptions registered through mDisposeWithView both belong to the
 * current view, and onDestroyView cancels the subscriptions before unbinding so none of them write
 * to cleared fields.
 */
package com.valtalia.weearn.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtalia.weearn.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Fragment 基类：子类在 onCreateView(Bundle) 里调用 setBKView 设置布局
 */
public class BaseFragment extends Fragment {

    protected Context mContext;
    protected View contentView;

    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    private Unbinder mUnbinder;
    private CompositeDisposable mViewDisposables = new CompositeDisposable();

    /**
     * 请求、计时器订阅时交给它（doOnSubscribe），视图销毁时一并取消，不会再写到已解绑的控件
     */
    protected final Consumer<Disposable> mDisposeWithView = new Consumer<Disposable>() {
        @Override
        public void accept(Disposable disposable) {
            mViewDisposables.add(disposable);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Takes the host activity rather than the context passed in.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        onCreateView(savedInstanceState);
        // If the hook never calls setBKView, this returns null and the fragment has no view.
        return contentView;
    }

    protected void onCreateView(Bundle savedInstanceState) {
    }

    /**
     * 加载布局并立即绑定 ButterKnife，之后即可使用绑定的控件
     */
    public void setBKView(int layoutResID) {
        // This must run inside the onCreateView hook, because mInflater and mContainer are set
        // only there.
        contentView = mInflater.inflate(layoutResID, mContainer, false);
        mUnbinder = ButterKnife.bind(this, contentView);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * 布局 include 了 titlebar 时设置标题
     */
    public void setTitlebar(String title) {
        ((TextView) findViewById(R.id.titlebar_title)).setText(title);
    }

    @Override
    public void onDestroyView() {
        // clear disposes the current subscriptions but leaves the container usable, so a recreated
        // view can register again; dispose would make every later add be disposed at once.
        mViewDisposables.clear();
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
