/*
 * Lists the shops of one classification, named by the intent's "classification_id", loading them
 * page by page from a REST API through Retrofit. boundListOfClassification is the single loader.
 * The first load and pull-to-refresh replace the adapter. When a scroll reaches the last item, the
 * scroll listener sets isLoading, raises page and asks for the next page, and the callback appends
 * its shops. The page and isLoading fields are shared by these three paths, and a failed next-page
 * request rolls page back. Tapping a shop opens Shop_information_details with its id and
 * coordinates.
 */
package co.in.zalrivik.FandD;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.ClassificationDetailAPI;
import co.in.zalrivik.FandD.Utils.CircleTransform;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class used to show List of Classification
 */
public class ClassificationList extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    Toolbar mToolbar;
    RecyclerView recyclerViewListofClassificaiton;
    SwipeRefreshLayout swipeRefreshLayout;

    /*Declare LinearLayoutManager*/
    LinearLayoutManager linearLayoutManager;

    /*Page initialize inital Value*/
    int page = 1;
    /**
     * Set before a next-page request so further scroll events do not start another one. A page
     * with shops or a failure clears it; a reply with no more shops leaves it set.
     */
    private boolean isLoading = false;
    public static final String TAG = "Classification.class";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification_lists);

        mToolbar = findViewById(R.id.tb_toolbar);
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(getString(R.string.classification));
        mToolbar.setTitleTextColor(Color.WHITE);
        initWidgets();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // Posting defers the first load until the layout is attached, where setRefreshing(true)
        // can show the spinner.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        boundListOfClassification(page);
                                    }
                                }
        );
        // Paging starts only from here; the first page comes from the posted load above.
        recyclerViewListofClassificaiton.addOnScrollListener(recyclerViewOnScrollListener);

    }

    /**
     * This Function used to Get List of Save classification info's
     *
     * @Param page
     */
    private void boundListOfClassification(int page) {
        // Offline, nothing is requested: the spinner stops and a toast shows. A scroll-triggered
        // call leaves isLoading set and page raised, so no further page is requested until a
        // refresh resets them.
        if (Utils.isNetworkAvailable(ClassificationList.this)) {
            swipeRefreshLayout.setRefreshing(true);
            // A service is created from the shared client on every load.
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // The page argument shadows the field; it is the value the caller passed.
            Call<ClassificationDetailAPI.ClassficationDetailResponse> exampleClassification = apiService.getClassficationDetails(sendValueWithRetrofit(getIntent().getStringExtra("classification_id"), page));
            exampleClassification.enqueue(new Callback<ClassificationDetailAPI.ClassficationDetailResponse>() {
                @Override
                public void onResponse(Call<ClassificationDetailAPI.ClassficationDetailResponse> call, Response<ClassificationDetailAPI.ClassficationDetailResponse> response) {

                    // Any null among the body, its data, its shops or its success flag, or a
                    // missing adapter, throws a NullPointerException that the catch below handles.
                    try {
                        // The success flag is compared case-insensitively with "y". A next page is
                        // appended; any other load gives a new adapter that replaces the list.
                        if (response.body().getSuccess().equalsIgnoreCase("y")) {
                            // isLoading marks a scroll-triggered request, whose shops go after
                            // those already shown.
                            if (isLoading) {
                                ClassificationListAdapter adapter = (ClassificationListAdapter) recyclerViewListofClassificaiton.getAdapter();
                                adapter.classificationDetails.addAll(response.body().getData().getShops());
                                // After addAll, the new rows start at the new count minus the
                                // added size: 10 rows plus 10 new gives a count of 20, a start of
                                // 10 and a range of 10.
                                adapter.notifyItemRangeInserted(adapter.getItemCount() - response.body().getData().getShops().size(), response.body().getData().getShops().size());
                                isLoading = false;
                            } else {
                                recyclerViewListofClassificaiton.setAdapter(new ClassificationListAdapter(ClassificationList.this, response.body().getData().getShops()));
                            }
                        } else {
                            // A failure flag shows the server's message and logs the HTTP status
                            // message.
                            Toast.makeText(ClassificationList.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            Log.i(TAG, response.message());
                        }

                    } catch (NullPointerException npe) {
                        Log.i(TAG, npe.getMessage());
                        swipeRefreshLayout.setRefreshing(false);
                        if (isLoading) {
                            isLoading = false;
                            ClassificationList.this.page--;
                        }
                    }
                    /* Stop Swipe to refresh after response received */
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<ClassificationDetailAPI.ClassficationDetailResponse> call, Throwable t) {
                    // Network and conversion errors land here; a next-page request is rolled back
                    // as in the null case.
                    Log.i(TAG, String.valueOf(t.getMessage()));
                    swipeRefreshLayout.setRefreshing(false);
                    if (isLoading) {
                        isLoading = false;
                        ClassificationList.this.page--;
                    }
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(ClassificationList.this, getString(R.string.err_no_interent_connection), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initWidgets() {
        recyclerViewListofClassificaiton = findViewById(R.id.rv_sample_lists);
        // Adapter changes may change the RecyclerView's own size, so its size is not treated as
        // fixed.
        recyclerViewListofClassificaiton.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(ClassificationList.this);
        recyclerViewListofClassificaiton.setLayoutManager(linearLayoutManager);
    }

    /**
     * Pull-to-refresh reloads from page 1, so the response replaces the list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        // Clearing isLoading lets paging restart even when an earlier next-page request left it
        // set.
        isLoading = false;
        boundListOfClassification(page);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item counts as handled; only the up arrow closes the screen, and the superclass is
        // not consulted.
        return true;
    }

    /**
     * This Class Holds the Value Of Class ficiation Details Like Shop Name and Shop Image URL
     */
    private class ClassificationListAdapter extends RecyclerView.Adapter<ClassificationListAdapter.ClassificationListViewHolder> {
        /**
         * The list from the response of a full load; next pages are appended to it in place, so
         * getItemCount grows with it.
         */
        List<ClassificationDetailAPI.Shop> classificationDetails;
        /**
         * The activity, used to start the detail screen.
         */
        Context mContext;

        ClassificationListAdapter(Context mContext, List<ClassificationDetailAPI.Shop> classificationDetails) {
            this.mContext = mContext;
            this.classificationDetails = classificationDetails;
        }

        @Override
        public ClassificationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, because RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_shop_list1, parent, false);
            return new ClassificationListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ClassificationListViewHolder holder, int position) {

            holder.mColumn1.setText(classificationDetails.get(position).getShop_name());
            // Only the first shop image is loaded; a shop with none keeps the placeholder, which
            // also shows until the load finishes.
            Picasso.get().load(classificationDetails.get(position).getShop_images().isEmpty() ? null : classificationDetails.get(position).getShop_images().get(0).getImage_url()).placeholder(R.drawable.ic_no_image).transform(new CircleTransform()).into(holder.mShopImage1);
        }

        @Override
        public int getItemCount() {
            return classificationDetails.size();
        }

        class ClassificationListViewHolder extends RecyclerView.ViewHolder {

            TextView mColumn1;
            ImageView mShopImage1;

            /**
             * Views are found once per holder; the click listener reads getAdapterPosition() at
             * click time, so a recycled holder opens the shop it shows now.
             */
            ClassificationListViewHolder(View view) {
                super(view);
                mColumn1 = view.findViewById(R.id.iv_col3);

                mShopImage1 = view.findViewById(R.id.iv_shop_image);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mShopDetails = new Intent(mContext, Shop_information_details.class);
                        // The detail screen gets the shop id and its latitude and longitude under
                        // these extra keys.
                        mShopDetails.putExtra("shop_id", classificationDetails.get(getAdapterPosition()).getShop_id());
                        mShopDetails.putExtra("SHOP_LATITUDE", classificationDetails.get(getAdapterPosition()).getShop_latitude());
                        mShopDetails.putExtra("SHOP_LONGITUDE", classificationDetails.get(getAdapterPosition()).getShop_longitude());
                        mContext.startActivity(mShopDetails);
                    }
                });
            }
        }
    }

    /**
     * Builds the request parameters for the Retrofit call
     *
     * @param id
     * @param page
     * @return
     */
    private <T> HashMap<String, String> sendValueWithRetrofit(String id, T page) {

        // The classification id is sent twice, under the shop-type key and as "category"; the
        // location comes from the stored latitude and longitude preferences.
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.PARAMS_LATITUDE, SessionHandler.getStringPref("latitude"));
        params.put(Constants.PARAMS_LONGITUDE, SessionHandler.getStringPref("longitude"));
        // page may be of any type; its toString() becomes the value, so 3 is sent as "3".
        params.put(Constants.PARAMS_PAGE, page.toString());
        // Ten shops are asked for per page.
        params.put(Constants.PARAMS_LIMIT, "10");
        params.put(Constants.PARAMS_SHOP_TYPE, id);
        params.put("category", id);

        return params;

    }


    /**
     * Scrolllisteners
     */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls can trigger a load; dy is zero on layout passes and negative
            // when scrolling up.
            if (dy > 0) {
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                // True once the last visible row is the last item: 5 children visible from
                // position 15 make 20, which meets a total of 20 and triggers the next page.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    // Keeps one next-page request at a time while scrolling continues.
                    if (!isLoading) {
                        isLoading = true;
                        // page is raised before the call; the callbacks lower it again if the
                        // request fails.
                        page++;
                        boundListOfClassification(page);
                    }
                }
            }

        }
    };

}
