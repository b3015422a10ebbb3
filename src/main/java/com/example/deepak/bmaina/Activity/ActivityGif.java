/*
 * Shows a horizontal row of fixed GIF tags above a three-column grid of GIFs found by an HTTP
 * search for the selected tag. loadvalues fills the tag list and picks the first tag, with its
 * spaces removed, as the search term. initialize wires both lists and starts the first search, and
 * a tag tap empties the grid and searches again. Each search is a Volley StringRequest whose JSON
 * reply is flattened into App_Model url entries. A GIF tap opens a slideshow dialog with the whole
 * list and the tapped position.
 */
package com.example.deepak.bmaina.Activity;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.deepak.bmaina.Adapter.AdapterGif;
import com.example.deepak.bmaina.Adapter.AdapterGifTag;
import com.example.deepak.bmaina.Interface.GifClickListner;
import com.example.deepak.bmaina.Model.App_Model;
import com.example.deepak.bmaina.R;
import com.example.deepak.bmaina.RetrofitCall.Client;
import com.example.deepak.bmaina.RetrofitCall.Service;
import com.example.deepak.bmaina.Utils.AppController;
import com.example.deepak.bmaina.Utils.GridSpacingItemDecoration;
import com.example.deepak.bmaina.Utils.SD;
import com.example.deepak.bmaina.fragment.Gif22_slide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGif extends AppCompatActivity implements GifClickListner {

    AdapterGif adapterGif;
    AdapterGifTag adapterGifTag;
    GridLayoutManager gridLayoutManager;
    RecyclerView recycler_view, recycler_view_cat;
    /**
     * Passed to adapterGif and never reassigned; it is only cleared and refilled in place,
     * followed by notifyDataSetChanged.
     */
    List<App_Model> list_gif = new ArrayList<>();
    List<App_Model> listcat = new ArrayList<>();
    ProgressBar progress_bar;
    Button btn_retry;
    LinearLayout lin_retry;
    String searchItem;
    private Service service;
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds the last request sent, so the next search can cancel it.
     */
    StringRequest stringRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif);
        // loadvalues must run first, because initialize hands listcat to the tag adapter and
        // searches with searchItem.
        loadvalues();
        initialize();
        loadAds();
    }

    private void loadvalues() {
        listcat.add(new App_Model("Love"));
        listcat.add(new App_Model("Smile"));
        listcat.add(new App_Model("Dil"));
        listcat.add(new App_Model("Happy"));
        listcat.add(new App_Model("Laugh"));
        listcat.add(new App_Model("Kiss"));
        listcat.add(new App_Model("I love you"));
        listcat.add(new App_Model("Funny"));
        listcat.add(new App_Model("Bollywood"));
        listcat.add(new App_Model("Bhojpuri"));
        listcat.add(new App_Model("Romantic"));
        listcat.add(new App_Model("Morning"));
        listcat.add(new App_Model("Night"));
        listcat.add(new App_Model("Birthday"));
        listcat.add(new App_Model("Sports"));
        // The initial search uses the first tag, "Love".
        searchItem = listcat.get(0).getTitle().replace(" ", "");
    }

    private void initialize() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("GIF");
        recycler_view_cat = findViewById(R.id.recycler_view_cat);
        recycler_view = findViewById(R.id.recycler_view);
        progress_bar = findViewById(R.id.progress_bar);
        btn_retry = findViewById(R.id.btn_retry);
        lin_retry = findViewById(R.id.lin_retry);
        adapterGifTag = new AdapterGifTag(this, listcat, this);
        adapterGif = new AdapterGif(this, list_gif, this);
        recycler_view_cat.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_view_cat.setLayoutManager(linearLayoutManager);
        recycler_view_cat.setItemAnimator(new DefaultItemAnimator());
        recycler_view_cat.setAdapter(adapterGifTag);

        recycler_view.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(this, 3);
        recycler_view.setLayoutManager(gridLayoutManager);
        // Three columns separated by 3 dp, converted to pixels for this device.
        recycler_view.addItemDecoration(new GridSpacingItemDecoration(3, SD.dpToPx(getApplicationContext(), 3)));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(adapterGif);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_retry.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                loadFirstPage(searchItem);
            }
        });
        service = Client.getGifClient().create(Service.class);
        loadFirstPage(searchItem);
    }

    private void loadAds() {
        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int code) {
                try {
                    adView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                try {
                    adView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadFirstPage(String searchTerm) {

        // Asks for at most 21 results in the en_IN locale; the term is inserted unencoded, which
        // is why callers strip spaces first.
        String searchurl = Client.GIF_URL + "search?q=" + searchTerm +
                "&key=YOUR_TENOR_API_KEY" +
                "&anon_id=YOUR_TENOR_ANON_ID" +
                "&limit=21" +
                "&locale=en_IN";
        Log.w("category_wallpapers_url", searchurl);

        // A search still in flight is cancelled, so its answer cannot replace this one's.
        if (stringRequest != null) stringRequest.cancel();
        // A StringRequest built with only a url and listeners sends a GET.
        stringRequest = new StringRequest(searchurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    lin_retry.setVisibility(View.GONE);
                    // Old results are cleared only when a reply arrives; onTagClick clears them
                    // earlier as well, so the grid empties at once.
                    list_gif.clear();
                    progress_bar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("results");
                    // Results are walked in order with their media arrays; e.g. 21 results with
                    // two media entries each would add 42 grid items.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject result = jsonArray.getJSONObject(i);

                        // Each media entry adds its own model with that entry's url.
                        JSONArray media_array = result.getJSONArray("media");
                        for (int j = 0; j < media_array.length(); j++) {
                            App_Model app_model = new App_Model();
                            JSONObject media = media_array.getJSONObject(j);
                            // Only the tinygif url is kept; a missing key throws JSONException,
                            // which ends parsing but leaves the items added so far in the list.
                            JSONObject tinygif = media.getJSONObject("tinygif");
                            app_model.setUrl(tinygif.getString("url"));
                            list_gif.add(app_model);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Runs even after a parse error, so the grid shows whatever was parsed.
                adapterGif.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The retry panel appears, and its button searches searchItem again.
                try {
                    progress_bar.setVisibility(View.GONE);
                    lin_retry.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }

            }
        });

        // Goes on the app-wide Volley queue; Volley delivers the listeners on the main thread, so
        // they can change views directly.
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    @Override
    public void onItemClick(int position) {
        try {
            Bundle bundle = new Bundle();
            // The live list goes into the bundle; the cast holds because list_gif is always the
            // ArrayList created at its declaration.
            bundle.putSerializable("images", (Serializable) list_gif);
            bundle.putInt("position", position);
            FragmentTransaction fragmentTransaction = getFragmentManager().
                    beginTransaction();
            Gif22_slide newFragment = Gif22_slide.newInstance();
            newFragment.setArguments(bundle);
            // Shown as a dialog tagged "slideshow" through the framework fragment manager.
            newFragment.show(fragmentTransaction, "slideshow");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTagClick(int position) {
        // Clearing first leaves the grid empty while the new search loads.
        list_gif.clear();
        adapterGif.notifyDataSetChanged();
        progress_bar.setVisibility(View.VISIBLE);
        searchItem = listcat.get(position).getTitle().replace(" ", "");
        loadFirstPage(searchItem);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
