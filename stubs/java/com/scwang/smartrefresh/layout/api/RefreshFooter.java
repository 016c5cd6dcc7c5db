// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout, jcenter only): api.RefreshFooter.
package com.scwang.smartrefresh.layout.api;

/** The view shown after the content while pulling to load more. */
public interface RefreshFooter extends RefreshInternal {
}
