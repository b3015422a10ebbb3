/*
 * Lists shayari categories by name in item_text rows. The adapter owns its list, which only addAll
 * fills. On a tap it hands the listener that list together with the row's position, so the
 * listener can read the chosen category's fields.
 */
package com.example.deepak.bmaina.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.deepak.bmaina.Model.ShayariCategoryModel;
import com.example.deepak.bmaina.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterShayariCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the adapter's own list, not a copy, along with the tapped index.
     */
    public interface ItemClickListener {
        void itemOnClick(List<ShayariCategoryModel> list_item, int position);
    }

    private final Context context;
    private final ItemClickListener listener;
    /**
     * Starts empty and only ever grows. Each addAll appends, so calling it twice shows both
     * batches, duplicates included.
     */
    private final List<ShayariCategoryModel> list_item = new ArrayList<>();

    public AdapterShayariCategory(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addAll(List<ShayariCategoryModel> list) {
        list_item.addAll(list);
        // notifyDataSetChanged rebinds every row, because the appended range is not reported on
        // its own.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView).setText(list_item.get(position).getCatagory());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the live list, so a later addAll also changes what the listener is
                // holding.
                listener.itemOnClick(list_item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_item.size();
    }
}
