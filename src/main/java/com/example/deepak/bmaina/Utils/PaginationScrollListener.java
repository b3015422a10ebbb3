package com.example.deepak.bmaina.Utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the grid shows its last item, unless a page is loading or the last
 * one is in.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private final GridLayoutManager layoutManager;

    /**
     * context is not kept.
     */
    public PaginationScrollListener(GridLayoutManager layoutManager, Context context) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // NO_POSITION means nothing is laid out yet. The isLoading check stops a page from being
        // requested on every scroll event while one loads.
        if (!isLoading() && !isLastPage() && lastVisible != RecyclerView.NO_POSITION
                && lastVisible == layoutManager.getItemCount() - 1) {
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
