// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout, jcenter only): api.RefreshHeader.
package com.scwang.smartrefresh.layout.api;

/** The view shown before the content while pulling to refresh. */
public interface RefreshHeader extends RefreshInternal {
}
