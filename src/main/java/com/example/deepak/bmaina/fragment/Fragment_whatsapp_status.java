/*
 * Loads items of the "status" category from the Retrofit Service page by page into a two-column
 * grid, and opens a slideshow of the loaded items on tap. setViews sets up the grid, pagination
 * listener and retry button, then requests the first page. That response fills the adapter and
 * sets TOTAL_PAGES, and each later page is fetched by loadNextPage after loadMoreItems moves
 * currentPage forward. The fields isLoading, isLastPage, TOTAL_PAGES and currentPage are shared by
 * the listener and the callbacks and control the loading footer and the end of paging.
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

public class Fragment_whatsapp_status extends Fragment implements WhatsappAdapter.ItemClickListner, PaginationAdapterCallback {

     private LinearLayout lin_retry;
     RecyclerView rv;
     WhatsappAdapter adapter;
     private ProgressBar progress_bar;
     Button btn_retry;
     GridLayoutManager gridLayoutManager;
     private Service service;
    private static final String TAG = "WhatsAppStatus";

    /**
     * True from the start of a next-page request until that request succeeds; a failed page leaves
     * it true.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Filled from the first response's pageSize and count; remains zero when those fail to parse.
     */
    private int TOTAL_PAGES = 0;
    private static final int PAGE_START = 1;
    /**
     * Starts at page 1 and is sent as the page number of every request.
     */
    private int currentPage = PAGE_START;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whatsapp_status, container, false);
        // setViews relies on rv, lin_retry, btn_retry and progress_bar, so they are bound first.
        initializeViews(view);
        setViews(view);
        return view;
    }

    private void initializeViews(View view) {
        rv =  view.findViewById(R.id.recycler_view);
        lin_retry =  view.findViewById(R.id.lin_retry);
        btn_retry =  view.findViewById(R.id.btn_retry);
        progress_bar =  view.findViewById(R.id.progress_bar);
    }

    private void setViews(View view) {
        adapter = new WhatsappAdapter(getContext() , this);
        gridLayoutManager = new GridLayoutManager(getContext(),2);
        rv.setLayoutManager(gridLayoutManager);
        rv.addItemDecoration(new GridSpacingItemDecoration(2, SD.dpToPx(getContext() , 3)));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new PaginationScrollListener(gridLayoutManager , getContext()) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // Incremented before the delayed call because callWhatsAppStatusApi reads
                // currentPage when it builds the request.
                currentPage += 1;
                // Posts to the looper of the current thread, so loadNextPage runs there 500 ms
                // later.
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
                // An item fills one of two columns and the loading footer fills the whole row.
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
        // Created before loadFirstPage at the end of this method, since every request is built
        // from service.
        service = Client.getClient().create(Service.class);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lin_retry.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                // After a failed first page currentPage is still 1, so the same page is requested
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
                // Unsuccessful HTTP responses become an HttpException and take the onFailure path,
                // so the body is read only for successful ones.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                progress_bar.setVisibility(View.GONE);
                lin_retry.setVisibility(View.GONE);

                // Got data. Send it to adapter

                Log.w("response" , " "+response.message());

                adapter.addAll(fetchResults(response));


                try {
                    // A NumberFormatException from either string is printed and leaves TOTAL_PAGES
                    // unchanged, which is zero on the first load.
                    pagenationcount(Integer.parseInt(response.body().getPageSize()) , Integer.parseInt(response.body().getCount()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


                // For TOTAL_PAGES 4 the footer is added after page 1. A TOTAL_PAGES of 0 or 1
                // marks the last page at once.
                if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
                else isLastPage = true;
            }

            @Override
            public void onFailure(Call<HeaderWhatsappModel> call, Throwable t) {
                progress_bar.setVisibility(View.GONE);
                try {
                    // With no items shown, the full retry layout is displayed; with items already
                    // loaded they stay visible and a toast appears.
                    if (adapter.getItemCount() < 1) {
                        lin_retry.setVisibility(View.VISIBLE);
                    } else {
                        lin_retry.setVisibility(View.GONE);
                        Toast.makeText(getContext() , "Network Error" , Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                t.printStackTrace();
            }
        });
    }

    /**
     * Ceiling division: count 31 and pagesize 10 gives 31 / 10 = 3 plus 1 for the remainder, so 4
     * pages; count 30 gives 3.
     */
    private void pagenationcount(int pagesize, int count) {
        if (count % pagesize == 0) {
            TOTAL_PAGES = count / pagesize;
        } else {
            TOTAL_PAGES =( count / pagesize) + 1;
        }
    }
    /**
     * Assumes a non-null body; error responses go to onFailure before this is called.
     */
    private List<WhatsAppModel> fetchResults(Response<HeaderWhatsappModel> response) {
        return response.body().getWallpaper();
    }

    /**
     * Uses whatever currentPage holds, so retryPageLoad asks for the page that failed.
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
                // Dropping the footer first and re-adding it after addAll keeps it at the end of
                // the list.
                adapter.removeLoadingFooter();
                isLoading = false;

                adapter.addAll(fetchResults(response));
                // For TOTAL_PAGES 4, pages 2 and 3 get a footer and page 4 sets isLastPage.
                if (currentPage != TOTAL_PAGES)
                    adapter.addLoadingFooter();
                else isLastPage = true;
            }

            @Override
            public void onFailure(Call<HeaderWhatsappModel> call, Throwable t) {
                t.printStackTrace();
                // isLoading stays true and currentPage is unchanged; only the adapter's retry
                // state is set.
                adapter.showRetry(true);
            }
        });
    }

    private Call<HeaderWhatsappModel> callWhatsAppStatusApi() {
        // Each call creates a fresh Retrofit Call, which can be enqueued only once, for category
        // "status".
        return service.getAllWhatsAppStatus(currentPage,"status");
    }

    @Override
    public void ItemClickListner(List<WhatsAppModel> results, int position) {


        try {
            Bundle bundle = new Bundle();

            // add a list of items -- serializable
            bundle.putSerializable("images", (Serializable) results);
            bundle.putInt("position", position);

            // Any exception from here to show, including a failed cast of results above, is caught
            // and printed, so a tap can end without a slideshow.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Whatsapp22_slide newFragment = Whatsapp22_slide.newInstance();
            newFragment.setArguments(bundle);
            newFragment.show(ft, "slideshow");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void retryPageLoad() {
        // Repeats loadNextPage for the unchanged currentPage.
        loadNextPage();
    }
}
