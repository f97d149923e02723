/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), a library no registry
 * here serves. Own code written from the app's calls. Told when a refresh has finished.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener {

    /** header is null here: the stand-in draws no header. */
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }
}
