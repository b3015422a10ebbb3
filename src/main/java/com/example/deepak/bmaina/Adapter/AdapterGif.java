/*
 * Shows each App_Model's url as an image, loaded by Picasso into an item_image row, and reports a
 * tap as a position to a GifClickListner. The list is kept by reference, not copied, so whoever
 * changes it must also call the adapter's notify methods for rows to follow.
 */
package com.example.deepak.bmaina.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.deepak.bmaina.Interface.GifClickListner;
import com.example.deepak.bmaina.Model.App_Model;
import com.example.deepak.bmaina.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterGif extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<App_Model> list_gif;
    private final GifClickListner listener;

    public AdapterGif(Context context, List<App_Model> list_gif, GifClickListner listener) {
        this.context = context;
        this.list_gif = list_gif;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The holder
        // keeps no fields, because binding works on itemView directly.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast requires item_image's root view to be an ImageView.
        Picasso.with(context).load(list_gif.get(position).getUrl()).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bound index goes out. The listener must read it against the same list
                // this adapter was given.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_gif.size();
    }
}
