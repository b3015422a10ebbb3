/*
 * Feeds a paged image grid. addAll appends each page's WhatsAppModel items, and addLoadingFooter
 * and removeLoadingFooter toggle one extra row after them. That row shows a spinner, or after
 * showRetry(true) a retry button. Tapping the retry button turns it back into the spinner and asks
 * the PaginationAdapterCallback to load the page again. The constructor's type bound makes a
 * single object serve as both the item listener and the pagination callback.
 */
package com.example.deepak.bmaina.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.deepak.bmaina.Interface.PaginationAdapterCallback;
import com.example.deepak.bmaina.Model.WhatsAppModel;
import com.example.deepak.bmaina.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The page's items (view type 0) followed, while more pages are expected, by a loading footer
 * (view type 1) that turns into a retry when a page fails.
 */
public class WhatsappAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the values getItemViewType returns; onCreateViewHolder treats anything other than
     * ITEM as the footer.
     */
    public static final int ITEM = 0;
    public static final int LOADING = 1;

    public interface ItemClickListner {
        void ItemClickListner(List<WhatsAppModel> results, int position);
    }

    private final Context context;
    private final ItemClickListner listener;
    private final PaginationAdapterCallback callback;
    private final List<WhatsAppModel> results = new ArrayList<>();
    /**
     * Says whether the footer row exists. getItemCount and getItemViewType both read it, so it
     * should change only through the add and remove footer methods, which also notify the view.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer shows the retry button in place of the spinner.
     */
    private boolean retryPageLoad = false;

    /**
     * Because T must implement both interfaces, one argument fills both fields. A caller cannot
     * pass an item listener that lacks retry handling.
     */
    public <T extends ItemClickListner & PaginationAdapterCallback> WhatsappAdapter(Context context, T fragment) {
        this.context = context;
        this.listener = fragment;
        this.callback = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == ITEM ? R.layout.item_image : R.layout.item_footer;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Item rows bind an image and a click. Everything after the early return is footer
        // binding.
        if (getItemViewType(position) == ITEM) {
            Picasso.with(context).load(results.get(position).getUrl()).into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands over the live results list and this row's bound index.
                    listener.ItemClickListner(results, position);
                }
            });
            return;
        }
        // The spinner and the retry button are always opposite, so exactly one is visible, chosen
        // by retryPageLoad.
        holder.itemView.findViewById(R.id.loadmore_progress).setVisibility(retryPageLoad ? View.GONE : View.VISIBLE);
        View retry = holder.itemView.findViewById(R.id.loadmore_retry);
        retry.setVisibility(retryPageLoad ? View.VISIBLE : View.GONE);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the footer back to the spinner before asking for the page, so loading
                // shows while the page is refetched.
                showRetry(false);
                callback.retryPageLoad();
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 20 results and the footer added, the count is 21, with the footer sitting at
        // position 20.
        return results.size() + (isLoadingAdded ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot just past the last result is the footer, and only while it is added. With
        // 20 results, position 20 is LOADING and positions 0 to 19 are ITEM.
        return position == results.size() && isLoadingAdded ? LOADING : ITEM;
    }

    public void addAll(List<WhatsAppModel> list) {
        results.addAll(list);
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The footer's index equals results.size(), because it follows the last item.
        notifyItemInserted(results.size());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // Reports the removal at results.size(), which is where the footer sat while results kept
        // its current length.
        notifyItemRemoved(results.size());
    }

    public void showRetry(boolean show) {
        retryPageLoad = show;
        // Rebinds only the footer row, so its spinner and retry visibility follow the new flag.
        notifyItemChanged(results.size());
    }
}
