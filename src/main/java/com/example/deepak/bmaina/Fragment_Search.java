/*
 * Dialog fragment, styled with the app theme, that searches videos through a Retrofit call, lists
 * the results and opens Video_player for a tapped one. The keyboard's search key, the search icon
 * and retry all go through performSearch, which rejects blank text and otherwise encodes spaces
 * and calls search_content. onCreateView builds the views, loads a banner, then prepares an
 * interstitial. A tap stores the result list and position; the video opens at once, or, when the
 * interstitial is loaded, from its close callback using the stored values.
 */
package com.example.deepak.bmaina;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.deepak.bmaina.Activity.Video_player;
import com.example.deepak.bmaina.Adapter.SearchAdapter;
import com.example.deepak.bmaina.Model.VideoModel;
import com.example.deepak.bmaina.RetrofitCall.Client;
import com.example.deepak.bmaina.RetrofitCall.Service;
import com.example.deepak.bmaina.Utils.AppController;
import com.example.deepak.bmaina.Utils.SD;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Fragment_Search extends DialogFragment implements View.OnClickListener,SearchAdapter.ItemClickListener {

    RecyclerView recyclerView;

    LinearLayoutManager mLayoutManager;
    TextView no_data;
    SearchAdapter adapter_search;
    private Service service;
    ProgressBar progressBar;

    Button btn_retry;
    LinearLayout lin_retry;
    ImageView icon_back, icon_cross, icon_search;
    EditText edit_search;
    InterstitialAd mInterstitialAd;
    /**
     * Position of the last tapped result, read by the interstitial's close callback.
     */
    int ad_position = 0;
    /**
     * Starts empty and is replaced by the adapter's list on each tap; icon_back clears it before
     * dismissing.
     */
    List<VideoModel> list_item=new ArrayList<>();
    public Fragment_Search() {

    }

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static Fragment_Search newInstance(){
        return new Fragment_Search();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment__search, container, false);
        // Views come first, so the interstitial from LoadAds exists before any result can be
        // tapped.
        initializeviews(root);
        LoadAds();
        return root;
    }

    private void initializeviews(View root) {
        btn_retry = root.findViewById(R.id.btn_retry);
        lin_retry = root.findViewById(R.id.lin_retry);
        progressBar = root.findViewById(R.id.progressBar);
        no_data = root.findViewById(R.id.no_data);
        recyclerView = root.findViewById(R.id.recycler_view);
        icon_back = root.findViewById(R.id.icon_back);
        icon_cross = root.findViewById(R.id.icon_cross);
        icon_search = root.findViewById(R.id.icon_search);
        edit_search = root.findViewById(R.id.edit_search);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter_search = new SearchAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter_search);

        service = Client.getClient().create(Service.class);
        AdView adView=root.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning true consumes it,
                // and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
        icon_search.setOnClickListener(this);
        icon_back.setOnClickListener(this);
        icon_cross.setOnClickListener(this);
        btn_retry.setOnClickListener(this);
    }


    private void performSearch() {

        // Whitespace-only input counts as empty and puts an error on the field instead of
        // searching.
        if (edit_search.getText().toString().trim().length() < 1) {
            edit_search.setError("Enter Text To Search");
        } else {
            SD.hideKeyboard(getActivity());

            // Trims the text and replaces spaces with %20, e.g. " old songs " becomes
            // "old%20songs"; other characters pass unchanged.
            search_content(edit_search.getText().toString().trim().replace(" ", "%20"));
        }
    }

    private void LoadAds(){
        // Loaded only from onCreateView; nothing in this class loads it again after it has been
        // shown.
        mInterstitialAd = new InterstitialAd(AppController.getInstance());
        mInterstitialAd.setAdUnitId(getString(R.string.big_add));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                try {
                    super.onAdClosed();
                    // Uses the list and position stored by videoOnClick; any failure here shows a
                    // short error toast instead of opening the player.
                    VideoModel model = list_item.get(ad_position);
                    Intent intent = new Intent(AppController.getInstance(), Video_player.class);
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("youtube_id", model.getVideo_id());
                    // The whole result list goes to the player under my_list, alongside the tapped
                    // item's title and video id.
                    intent.putExtra("my_list", (Serializable) list_item);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(AppController.getInstance(), "error", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app theme with STYLE_NORMAL, so the dialog takes the app's look instead of
        // the default dialog theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                try {
                    list_item.clear();
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.icon_cross:
                // Clears the field only when it holds non-blank text.
                if (edit_search.getText().toString().trim().length() > 0) {
                    edit_search.setText("");
                }
                break;
            // Retry and the search icon share one path, so retry reruns the text now in the field,
            // not necessarily the last submitted term.
            case R.id.btn_retry:
            case R.id.icon_search:
                performSearch();
                break;
        }
    }


    private void search_content(String searchTerm){
        // Hides the empty-state text before the request; an empty result shows it again.
        no_data.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        callSearchVideoApi(searchTerm).enqueue(new Callback<List<VideoModel>>() {
            @Override
            public void onResponse(Call<List<VideoModel>> call, Response<List<VideoModel>> response) {
                // Non-2xx replies go to onFailure as an HttpException and share its retry panel
                // and toast.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Old results are cleared on every successful response before the new body is
                // added.
                adapter_search.clear();
                lin_retry.setVisibility(View.GONE);
                btn_retry.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Log.w("responsesearch", " " + response.message());
                List<VideoModel> list = response.body();


                adapter_search.addAll(list);
                // An empty result list shows the no_data text that search_content hid before the
                // request.
                if (list.isEmpty()) no_data.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(adapter_search);

            }

            @Override
            public void onFailure(Call<List<VideoModel>> call, Throwable t) {
                t.printStackTrace();
                // Earlier results stay in the list; only the retry panel and a toast are added.
                lin_retry.setVisibility(View.VISIBLE);
                btn_retry.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(AppController.getInstance(), "Network Problem Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private Call<List<VideoModel>> callSearchVideoApi(String searchTerm) {
        // Builds a new Call per search, since a Retrofit Call can be enqueued only once.
        return service.getSearchVideo(searchTerm);

    }

    @Override
    public void videoOnClick(List<VideoModel> list_item, int position) {
        try {
            ad_position=position;
            // Keeps the adapter's list so that the ad-close path and the player receive the same
            // data.
            this.list_item=list_item;
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Intent intent = new Intent(AppController.getInstance(), Video_player.class);
                intent.putExtra("title", list_item.get(position).getTitle());
                intent.putExtra("youtube_id", list_item.get(position).getVideo_id());
                // Same three extras as the interstitial's close callback, so both paths open the
                // player identically.
                intent.putExtra("my_list", (Serializable) list_item);
                startActivity(intent);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
