/*
 * Plays a YouTube video in a WebView and lists the search results passed in my_list beneath it, so
 * another can be picked without leaving. onCreate fills the list from the intent, then plays the
 * video named by the title and youtube_id extras. A tap on a row calls videoOnClick, which plays
 * that row through the same play method, reusing the one WebView.
 */
package com.example.deepak.bmaina.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.example.deepak.bmaina.Adapter.SearchAdapter;
import com.example.deepak.bmaina.Model.VideoModel;
import com.example.deepak.bmaina.R;

import java.util.List;

/**
 * Plays youtube_id on YouTube's embed page, with the search's my_list below to pick another.
 */
public class Video_player extends AppCompatActivity implements SearchAdapter.ItemClickListener {

    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        setSupportActionBar(findViewById(R.id.toolbar));
        web_view = findViewById(R.id.web_view);
        // The YouTube embed page runs its player in JavaScript, so the video would not play with
        // this off.
        web_view.getSettings().setJavaScriptEnabled(true);
        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        SearchAdapter adapter = new SearchAdapter(this, this);
        // The intent must carry my_list as a list of VideoModel. The cast is unchecked, and
        // ArrayList.addAll throws on a null list.
        adapter.addAll((List<VideoModel>) getIntent().getSerializableExtra("my_list"));
        recycler_view.setAdapter(adapter);
        play(getIntent().getStringExtra("title"), getIntent().getStringExtra("youtube_id"));
    }

    private void play(String title, String youtube_id) {
        getSupportActionBar().setTitle(title);
        web_view.loadUrl("https://www.youtube.com/embed/" + youtube_id);
    }

    @Override
    public void videoOnClick(List<VideoModel> list_item, int position) {
        // The adapter passes its own list, so the tapped row's title and id are read straight from
        // it, retitling the bar and reloading the page.
        play(list_item.get(position).getTitle(), list_item.get(position).getVideo_id());
    }
}
