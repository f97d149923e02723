/*
 * Shows the test_fragment layout; onCreateView does nothing else.
 */
package com.valtalia.weearn.fragment;

import android.os.Bundle;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.BaseFragment;

/**
 * 描述：测试文件
 */
public class TestFragment extends BaseFragment {



    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.test_fragment);
    }
}
