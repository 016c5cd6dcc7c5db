// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout, jcenter only): api.RefreshKernel.
// The code only keeps a field of this type, so it has no members here.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
