/*
 * Shows shayari categories in a two-column grid filled by one Retrofit call, and opens
 * ActivityShayari for the tapped category. onCreate builds the views, wires the adapter and
 * service, starts the fetch, then loads a banner ad. A failed fetch with an empty grid reveals a
 * retry panel whose button repeats the fetch. Each onResume builds a fresh interstitial. A tap
 * stores the list and position in fields; if the interstitial is loaded it is shown and its close
 * callback opens the category from those fields, otherwise the category opens at once.
 */
package com.example.deepak.bmaina.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.deepak.bmaina.Adapter.AdapterShayariCategory;
import com.example.deepak.bmaina.Model.ShayariCategoryModel;
import com.example.deepak.bmaina.R;
import com.example.deepak.bmaina.RetrofitCall.Client;
import com.example.deepak.bmaina.RetrofitCall.Service;
import com.example.deepak.bmaina.Utils.AppController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AcivityCategoryShayri extends AppCompatActivity implements AdapterShayariCategory.ItemClickListener{

    private static final String TAG = "CategoryActivity";

    RecyclerView rv;
    /**
     * Set by itemOnClick and read by the interstitial's close callback in BigAds; null until the
     * first tap.
     */
    List<ShayariCategoryModel> list_item;
    AdapterShayariCategory adapter;

    GridLayoutManager gridLayoutManager;
    ProgressBar progress_bar;
    private Service service;
    Button btn_retry;
    LinearLayout lin_retry;
    /**
     * Replaced with a new instance on every onResume, so itemOnClick checks the ad built at the
     * latest resume.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Position of the last tapped category, paired with list_item so the close callback opens the
     * same item.
     */
    private int ad_position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_category_shayri);
        // Order matters: setViews needs rv from initializeViews, and setViews itself starts the
        // first fetch.
        initializeViews();
        setViews();
        loadAds();

    }

    private void initializeViews() {
        rv = findViewById(R.id.recycler_view);
        progress_bar = findViewById(R.id.progress_bar);
        btn_retry = findViewById(R.id.btn_retry);
        lin_retry = findViewById(R.id.lin_retry);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Shayari");
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_retry.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                // Retry goes through the same request path as the first load.
                loadFirstPage();
            }
        });

    }

    private void setViews() {
        adapter = new AdapterShayariCategory(this, this);
        gridLayoutManager = new GridLayoutManager(this, 2);
        rv.setLayoutManager(gridLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        // The service must exist before loadFirstPage, which reaches it through
        // callShayariCategoryApi.
        service = Client.getClient().create(Service.class);
        loadFirstPage();
    }

    private void loadFirstPage() {
        Log.d(TAG, "loadFirstPage: ");
        callShayariCategoryApi().enqueue(new Callback<List<ShayariCategoryModel>>() {
            @Override
            public void onResponse(Call<List<ShayariCategoryModel>> call, Response<List<ShayariCategoryModel>> response) {
                // A non-2xx reply is routed to onFailure as an HttpException, so HTTP errors and
                // network errors share the same retry and toast handling.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                btn_retry.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);

                // Got data. Send it to adapter
                Log.w("response", " " + response.message());
                adapter.addAll(response.body());

            }

            @Override
            public void onFailure(Call<List<ShayariCategoryModel>> call, Throwable t) {
                t.printStackTrace();
                progress_bar.setVisibility(View.GONE);
                try {
                    // With an empty grid the retry panel is the only way to fetch again; if items
                    // are already showing they stay, and only a toast reports the error.
                    if (adapter.getItemCount() < 1) {
                        lin_retry.setVisibility(View.VISIBLE);
                    } else {
                        lin_retry.setVisibility(View.GONE);
                        Toast.makeText(AppController.getInstance(), "Network Error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a new Call each time; a Retrofit Call can be enqueued only once, so retry needs a
     * fresh one.
     */
    private Call<List<ShayariCategoryModel>> callShayariCategoryApi() {

        return service.getShayariCategory();

    }

    @Override
    public void itemOnClick(List<ShayariCategoryModel> list_item, int position) {
        try {
            ad_position = position;
            this.list_item = list_item;
            // mInterstitialAd is created in onResume, which runs before the user can tap an item.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Intent intent = new Intent(AppController.getInstance(), ActivityShayari.class);
                // Sends the category name and id as cat_name and cat_id; the close callback in
                // BigAds sends the same two extras.
                intent.putExtra("cat_name", list_item.get(position).getCatagory());
                intent.putExtra("cat_id", list_item.get(position).getId());

                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's up arrow acts as a plain back press.
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadAds() {
        // The banner's visibility follows its load result: a failure hides it and a success shows
        // it.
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

    @Override
    protected void onResume() {
        super.onResume();
        try {
            BigAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and loads a new interstitial on each call; the previous instance and its listener are
     * dropped.
     */
    private void BigAds() {
        mInterstitialAd = new InterstitialAd(AppController.getInstance());
        mInterstitialAd.setAdUnitId(getString(R.string.big_add));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The category opens only after the ad is dismissed, using the list and position
                // that itemOnClick stored.
                super.onAdClosed();
                try {
                    Intent intent = new Intent(AppController.getInstance(), ActivityShayari.class);
                    intent.putExtra("cat_name", list_item.get(ad_position).getCatagory());
                    intent.putExtra("cat_id", list_item.get(ad_position).getId());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
