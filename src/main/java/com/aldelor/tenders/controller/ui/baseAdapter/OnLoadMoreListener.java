/*
 * Single callback, which PagingRecyclerView's scroll listener calls when the user nears the end of
 * the revealed rows.
 */
package com.aldelor.tenders.controller.ui.baseAdapter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
