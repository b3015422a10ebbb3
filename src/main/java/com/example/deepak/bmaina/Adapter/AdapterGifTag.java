/*
 * Lists each App_Model's title as a tappable tag in item_tag rows and reports the tapped position
 * through onTagClick. It shares GifClickListner with AdapterGif, so one listener can serve both
 * the image grid and the tag strip and tell them apart by which method is called. Like AdapterGif,
 * it holds the caller's list rather than a copy.
 */
package com.example.deepak.bmaina.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.deepak.bmaina.Interface.GifClickListner;
import com.example.deepak.bmaina.Model.App_Model;
import com.example.deepak.bmaina.R;

import java.util.List;

public class AdapterGifTag extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<App_Model> listcat;
    private final GifClickListner listener;

    public AdapterGifTag(Context context, List<App_Model> listcat, GifClickListner listener) {
        this.context = context;
        this.listcat = listcat;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item_tag's root view must be a TextView, since binding casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView).setText(listcat.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the index alone, so the listener looks the tag up in the list it passed
                // in.
                listener.onTagClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listcat.size();
    }
}
