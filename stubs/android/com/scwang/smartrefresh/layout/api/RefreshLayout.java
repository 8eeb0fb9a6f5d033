/*
 * Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout (not served): what a refresh layout hands
 * to its listeners.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
