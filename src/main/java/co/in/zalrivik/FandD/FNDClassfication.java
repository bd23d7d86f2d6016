/*
 * Shows classifications or encounters, chosen by the FROMACT extra, in a two-column grid loaded
 * one page at a time from the server. The first load, pull-to-refresh and the scroll listener all
 * share page, isLoading and the layout manager. Scrolling to the end sets isLoading and increments
 * page, and the response appends rows while isLoading is set, or otherwise builds a new adapter. A
 * failed next-page request rolls page back. Tapping an item opens ClassificationList or
 * EncounterShopsActivity with the classification id.
 */
package co.in.zalrivik.FandD;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.in.zalrivik.FandD.Adapter.FNDClassificationAdapter;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.ClassificationApi;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FNDClassfication extends BaseActivity implements FNDClassificationAdapter.ListItem, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "FNDClassfication.class";
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerViewClassification;

    FNDClassificationAdapter fndClassificationAdapter;
    /**
     * True only while a next-page request is in flight. It blocks further scroll requests and
     * tells the response to append rather than rebuild.
     */
    private boolean isLoading = false;
    LinearLayoutManager linearLayoutManager;
    /**
     * One-based page number, sent to the server as a string.
     */
    private int page = 1;
    /**
     * Sent with every request: "0" for classifications, "1" for encounters. It stays "0" when
     * FROMACT is missing or matches neither value.
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fnd_classification);
        if (getIntent().getStringExtra("FROMACT") != null) {
            if (getIntent().getStringExtra("FROMACT").equalsIgnoreCase("CLASSIFICATION")) {
                toolbar.setTitle(getString(R.string.classification));
                type = "0";
            } else if (getIntent().getStringExtra("FROMACT").equalsIgnoreCase(Constants.ENCOUNTERSACT)) {
                toolbar.setTitle(getString(R.string.encounters));
                type = "1";
            }
        }


        swipeRefreshLayout = findViewById(R.id.swipe_container);
        recyclerViewClassification = findViewById(R.id.rcv_fnd_classification);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Posting defers the first load until the layout is attached, so the refresh indicator
        // turned on inside it can show.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                boundClassificaitonData(page);
            }
        });
        // Scroll events need items in the grid, and by then a response has set
        // linearLayoutManager, which the listener reads.
        recyclerViewClassification.addOnScrollListener(recyclerViewOnScrollListener);
    }

    /**
     * The generic parameter is only turned into a string, so the int page from callers becomes
     * e.g. "1".
     */
    private <T> void boundClassificaitonData(T page) {
        if (Utils.isNetworkAvailable(this)) {
            // The indicator is turned on for every request, including next pages, and cleared in
            // both callbacks.
            swipeRefreshLayout.setRefreshing(true);


            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            Call<ClassificationApi.ClassificationResponse> classificationCall = apiService.getClassificationLists(page.toString(), type);
            classificationCall.enqueue(new Callback<ClassificationApi.ClassificationResponse>() {
                @Override
                public void onResponse(Call<ClassificationApi.ClassificationResponse> call, Response<ClassificationApi.ClassificationResponse> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    // A null or empty response leaves the adapter and isLoading as they were. A
                    // failed next page is asked for again on the next scroll.
                    if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getData().getClassification().size() > 0) {
                        // A page loaded while scrolling is appended, otherwise the list is rebuilt
                        if (isLoading) {
                            fndClassificationAdapter.addData(response.body().getData().getClassification());
                            isLoading = false;
                        } else {
                            fndClassificationAdapter = new FNDClassificationAdapter();
                            fndClassificationAdapter.setFndClassfication(FNDClassfication.this);
                            fndClassificationAdapter.setData(response.body().getData().getClassification());
                            // The scroll listener reads the two-column grid's manager.
                            linearLayoutManager = new GridLayoutManager(FNDClassfication.this, 2);
                            recyclerViewClassification.setLayoutManager(linearLayoutManager);
                            recyclerViewClassification.setHasFixedSize(true);
                            recyclerViewClassification.setAdapter(fndClassificationAdapter);
                        }


                    } else if (isLoading && !response.isSuccessful()) {
                        // E.g. page 3 was requested and the server answered with an error status:
                        // page returns to 2, so the next scroll asks for 3 again.
                        isLoading = false;
                        FNDClassfication.this.page--;
                    }
                }

                @Override
                public void onFailure(Call<ClassificationApi.ClassificationResponse> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    // A network failure during paging is undone the same way. A failure on the
                    // first load or a refresh only clears the indicator.
                    if (isLoading) {
                        isLoading = false;
                        FNDClassfication.this.page--;
                    }
                    Log.i(TAG, String.valueOf(t.getMessage()));
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
            // No request is made offline; only the indicator is cleared and a warning is shown.
            warnText(getString(R.string.err_no_interent_connection));
        }
    }

    @Override
    public void onItemClick(Object position, Object item) {
        ClassificationApi.Classification classification = (ClassificationApi.Classification) item;
        // The shop count is compared as the string "0"; such items show a warning and open
        // nothing.
        if (classification.getShopcount().equalsIgnoreCase("0")) {
            warnText(getString(R.string.err_no_shop_available));
            return;
        }

        // FROMACT is read again here, and any value other than CLASSIFICATION opens the encounter
        // shops screen.
        if (getIntent().getStringExtra("FROMACT").equalsIgnoreCase("CLASSIFICATION")) {
            Intent intent = new Intent(this, ClassificationList.class);
            intent.putExtra("classification_id", classification.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, EncounterShopsActivity.class);
            intent.putExtra("classification_id", classification.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reloads from page 1, so the response rebuilds the list instead of appending.
        page = 1;
        // Clearing isLoading also lets scroll paging start again after the reload.
        isLoading = false;
        boundClassificaitonData(page);

    }

    // Requests the next page once the end of the list is reached
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Only downward scrolls can trigger paging.
            if (dy > 0) {
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                if (!isLoading) {
                    // E.g. 6 children visible, first visible position 14 and 20 items in total
                    // gives 20 ≥ 20, so page is incremented and the next page is requested.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        // Set before the request so scroll events that arrive while it runs do not
                        // request the same page again.
                        isLoading = true;
                        page++;

                        boundClassificaitonData(page);
                    }
                }
            }
        }
    };

}
