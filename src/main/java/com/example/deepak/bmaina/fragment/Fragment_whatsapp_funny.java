/*
 * Shows a two-column grid of "funny" category items fetched page by page through the Retrofit
 * Service, and opens a slideshow of the loaded list when an item is tapped. onCreateView binds the
 * views, then setViews wires up the adapter, layout manager, scroll listener and retry button and
 * starts the first request. loadFirstPage fills the grid and works out TOTAL_PAGES from the
 * response. Later pages come through loadMoreItems, which advances currentPage and calls
 * loadNextPage after a delay. isLoading, isLastPage, TOTAL_PAGES and currentPage are shared by the
 * scroll listener and both callbacks, and they decide whether a loading footer is added or the
 * list ends.
 */
package com.example.deepak.bmaina.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.deepak.bmaina.Adapter.WhatsappAdapter;
import com.example.deepak.bmaina.Interface.PaginationAdapterCallback;
import com.example.deepak.bmaina.Model.HeaderWhatsappModel;
import com.example.deepak.bmaina.Model.WhatsAppModel;
import com.example.deepak.bmaina.R;
import com.example.deepak.bmaina.RetrofitCall.Client;
import com.example.deepak.bmaina.RetrofitCall.Service;
import com.example.deepak.bmaina.Utils.GridSpacingItemDecoration;
import com.example.deepak.bmaina.Utils.PaginationScrollListener;
import com.example.deepak.bmaina.Utils.SD;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Fragment_whatsapp_funny  extends Fragment implements WhatsappAdapter.ItemClickListner, PaginationAdapterCallback {


    private LinearLayout lin_retry;
    RecyclerView rv;
    WhatsappAdapter adapter;
    private ProgressBar progress_bar;
    Button btn_retry;
    GridLayoutManager gridLayoutManager;
    private Service service;
    private static final String TAG = "WhatsAppStatus";

    /**
     * Set when a next-page request starts and cleared only after a successful next-page response,
     * so after a failed page it stays true until a retry succeeds.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Zero until the first page's pageSize and count parse, and it stays zero if parsing fails.
     */
    private int TOTAL_PAGES = 0;
    private static final int PAGE_START = 1;
    /**
     * One-based page index sent with every request; only loadMoreItems changes it.
     */
    private int currentPage = PAGE_START;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whatsapp_status, container, false);
        // The views must be looked up first, because setViews uses rv, lin_retry, btn_retry and
        // progress_bar.
        initializeViews(view);
        setViews(view);
        return view;
    }

    private void initializeViews(View view) {
        rv = view.findViewById(R.id.recycler_view);
        lin_retry = view.findViewById(R.id.lin_retry);
        btn_retry = view.findViewById(R.id.btn_retry);
        progress_bar = view.findViewById(R.id.progress_bar);
    }

    private void setViews(View view) {
        adapter = new WhatsappAdapter(getContext(), this);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rv.setLayoutManager(gridLayoutManager);
        rv.addItemDecoration(new GridSpacingItemDecoration(2, SD.dpToPx(getContext(), 3)));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new PaginationScrollListener(gridLayoutManager, getContext()) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // The page number advances before the request; callWhatsAppStatusApi reads
                // currentPage, so this must happen first.
                currentPage += 1;
                // The Handler is tied to the looper of the thread running loadMoreItems, and the
                // request goes out 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.w("pager" , "log1");
                        loadNextPage();
                        Log.w("pager" , "log2");
                    }
                }, 500);
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items take one of the two columns, and the loading footer spans the full width.
                switch (adapter.getItemViewType(position)) {
                    case WhatsappAdapter.ITEM:
                        return 1;
                    case WhatsappAdapter.LOADING:
                        return 2;
                    default:
                        return -1;
                }
            }
        });
        // The service has to exist before loadFirstPage runs at the end of this method, because
        // callWhatsAppStatusApi uses it.
        service = Client.getClient().create(Service.class);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lin_retry.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                // currentPage has not moved if the first page failed, so this asks for page 1
                // again.
                loadFirstPage();

            }
        });

        loadFirstPage();
    }

    private void loadFirstPage() {
        Log.d(TAG, "loadFirstPage: ");

        callWhatsAppStatusApi().enqueue(new Callback<HeaderWhatsappModel>() {
            @Override
            public void onResponse(Call<HeaderWhatsappModel> call, Response<HeaderWhatsappModel> response) {
                // A non-2xx response is wrapped in an HttpException and handed to onFailure, so
                // the code below only sees successful responses.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                progress_bar.setVisibility(View.GONE);
                lin_retry.setVisibility(View.GONE);

                // Got data. Send it to adapter

                Log.w("response", " " + response.message());

                adapter.addAll(fetchResults(response));


                try {
                    // Both values arrive as strings. If either fails to parse, the exception is
                    // printed and TOTAL_PAGES keeps its previous value.
                    pagenationcount(Integer.parseInt(response.body().getPageSize()), Integer.parseInt(response.body().getCount()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


                // With currentPage 1 and TOTAL_PAGES 3, a footer is added. If TOTAL_PAGES is still
                // 0 or 1, isLastPage becomes true and the scroll listener reports the last page.
                if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
                else isLastPage = true;
            }

            @Override
            public void onFailure(Call<HeaderWhatsappModel> call, Throwable t) {
                progress_bar.setVisibility(View.GONE);
                try {
                    // An empty adapter means nothing is on screen yet, so the full retry layout
                    // appears. Otherwise the loaded items stay and only a toast is shown.
                    if (adapter.getItemCount() < 1) {
                        lin_retry.setVisibility(View.VISIBLE);
                    } else {
                        lin_retry.setVisibility(View.GONE);
                        Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                t.printStackTrace();
            }
        });
    }

    /**
     * Rounds count / pagesize up. For count 25 and pagesize 10, 25 % 10 = 5, so the result is 2 +
     * 1 = 3 pages; count 20 gives exactly 2.
     */
    private void pagenationcount(int pagesize, int count) {
        if (count % pagesize == 0) {
            TOTAL_PAGES = count / pagesize;
        } else {
            TOTAL_PAGES = count / pagesize + 1;
        }
    }

    /**
     * Returns the body's item list; error responses, which have no body, go to onFailure first.
     */
    private List<WhatsAppModel> fetchResults(Response<HeaderWhatsappModel> response) {
        return response.body().getWallpaper();
    }

    /**
     * Requests the page currentPage already points at, so a retry asks for the same page instead
     * of skipping one.
     */
    private void loadNextPage() {
        Log.w("loadNextPage", "loadNextPage: " + currentPage);
        callWhatsAppStatusApi().enqueue(new Callback<HeaderWhatsappModel>() {
            @Override
            public void onResponse(Call<HeaderWhatsappModel> call, Response<HeaderWhatsappModel> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The footer is removed before the new items are appended and added back
                // afterwards if pages remain, so it stays last.
                adapter.removeLoadingFooter();
                isLoading = false;

                adapter.addAll(fetchResults(response));

                // With TOTAL_PAGES 3, page 2 gets a footer and page 3 sets isLastPage.
                if (currentPage != TOTAL_PAGES)
                    adapter.addLoadingFooter();
                else isLastPage = true;
            }

            @Override
            public void onFailure(Call<HeaderWhatsappModel> call, Throwable t) {
                t.printStackTrace();
                // Only the adapter's retry state changes here. isLoading and currentPage keep
                // their values, so retryPageLoad repeats the same page.
                adapter.showRetry(true);
            }
        });
    }

    /**
     * A new Call is built on each use because a Retrofit Call can be enqueued only once; the
     * category argument is always "funny".
     */
    private Call<HeaderWhatsappModel> callWhatsAppStatusApi() {
        return service.getAllWhatsAppStatus(currentPage, "funny");
    }

    @Override
    public void ItemClickListner(List<WhatsAppModel> results, int position) {
        try {
            Bundle bundle = new Bundle();
            // The cast needs the adapter's list to be Serializable; a ClassCastException would be
            // caught below.
            bundle.putSerializable("images", (Serializable) results);
            bundle.putInt("position", position);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Whatsapp22_slide newFragment = Whatsapp22_slide.newInstance();
            newFragment.setArguments(bundle);
            // Any exception while building or showing the slideshow is printed, and the tap then
            // does nothing.
            newFragment.show(ft, "slideshow");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void retryPageLoad() {
        // Sends the next-page request again for the current page without advancing currentPage.
        loadNextPage();
    }
}
