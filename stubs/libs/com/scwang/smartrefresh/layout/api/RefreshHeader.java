/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), a library no registry
 * here serves. Own code written from the app's calls. The pull-down header's type, as listeners
 * name it; this stand-in draws no header, so listeners are handed null.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
