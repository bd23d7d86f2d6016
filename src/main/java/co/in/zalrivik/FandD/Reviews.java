/*
 * Shows every review of one shop, whose name, image URL and id come in the intent extras
 * "shop_name", "shop_image" and "shop_id". The id goes to the allReviews request, and the returned
 * list is bound to list1 through ReviewAdapter, or the no-data label replaces the list when it is
 * empty. A CustomProgressDialog covers the request and is dismissed in both callbacks. Without a
 * network only a toast shows and no request is made.
 */
package co.in.zalrivik.FandD;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.in.zalrivik.FandD.Adapter.ReviewAdapter;
import co.in.zalrivik.FandD.Services.AllReviewsAPI;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Utils.CircleTransform;
import co.in.zalrivik.FandD.Utils.CustomProgressDialog;
import co.in.zalrivik.FandD.Utils.Utils;

import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Reviews extends AppCompatActivity {

    ListView list1;
    ImageView img_profile;
    TextView tv_name, inputNodata;
    CustomProgressDialog mCustomProgressDialog;
    String mName, mImges, id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews);
        // initWidgets runs first because the extras below are written into the views it finds.
        initWidgets();
        mName = getIntent().getStringExtra("shop_name");
        mImges = getIntent().getStringExtra("shop_image");
        id = getIntent().getStringExtra("shop_id");

        // The image loads only for a non-empty URL; a failed load shows the app logo, and both are
        // drawn as a circle.
        if (!mImges.isEmpty()){
            Picasso.get()
                    .load(mImges)
                    .error(R.drawable.ic_fnd_logo)
                    .transform(new CircleTransform())
                    .into(img_profile);
        }

        tv_name.setText(mName);

        mCustomProgressDialog = new CustomProgressDialog(Reviews.this);

        if (Utils.isNetworkAvailable(this)) {

            mCustomProgressDialog.showDialog();

            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);

            Call<AllReviewsAPI.AllReviewResponse> exampleShopCall = apiService.allReviews(id);
            exampleShopCall.enqueue(new Callback<AllReviewsAPI.AllReviewResponse>() {
                @Override
                public void onResponse(Call<AllReviewsAPI.AllReviewResponse> call, Response<AllReviewsAPI.AllReviewResponse> response) {
                    try {
                        // Unlike the other screens this compares case-sensitively, so only a
                        // lowercase "y" counts. Any other value leaves the list as it is with no
                        // message.
                        if (response.body().getSuccess().equals("y")) {
                            if (response.body().getData().getAllreview().size() > 0){
                                list1.setAdapter(new ReviewAdapter(response.body().getData().getAllreview(), Reviews.this));
                            }else {
                                list1.setVisibility(View.GONE);
                                inputNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception npe) {
                        // Any exception while reading the reply is logged, and the dialog is still
                        // dismissed by the line after the catch.
                        npe.printStackTrace();
                    }
                    mCustomProgressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<AllReviewsAPI.AllReviewResponse> call, Throwable t) {
                    mCustomProgressDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void initWidgets() {
        list1 = findViewById(R.id.list1);
        img_profile = findViewById(R.id.img_profile);
        tv_name = findViewById(R.id.tv_name);
        inputNodata = findViewById(R.id.nodata);
    }
}
