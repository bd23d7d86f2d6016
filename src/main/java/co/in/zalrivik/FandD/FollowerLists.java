/*
 * Lists a shop's followers from the static list Constants.followerLists, which this screen reads
 * but never fills. The toolbar shows the "shop_name" extra as its title. onCreate sets up the
 * toolbar, calls initWidgets for a vertical RecyclerView, and attaches FollowerListAdapter only
 * when the list has entries, so an empty list leaves the screen blank. Each row shows a follower's
 * name, optional comment, rating and round picture, and the up arrow closes the screen.
 */
package co.in.zalrivik.FandD;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.in.zalrivik.FandD.Services.FollowerListAPI;
import co.in.zalrivik.FandD.Utils.CircleTransform;
import co.in.zalrivik.FandD.Utils.Constants;

import com.squareup.picasso.Picasso;

import java.util.List;

public class FollowerLists extends AppCompatActivity {

    RecyclerView mRecyclerView;
    Toolbar mToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follower_list);
        //Init Toolbar
        mToolbar = findViewById(R.id.tb_toolbar);
        setSupportActionBar(mToolbar);
        // Home-as-up shows the back arrow that onOptionsItemSelected handles.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A missing "shop_name" extra gives a null title.
        mToolbar.setTitle(getIntent().getStringExtra("shop_name"));
        mToolbar.setTitleTextColor(Color.WHITE);
        //INIT VIEWS
        initWidgets();
        /*
         * SHOW THE FOLLOWER LIST IF ANY FOLLOWERS WERE LOADED*/
        if (Constants.followerLists.size() > 0) {
            // The adapter keeps the shared list itself, so later changes to
            // Constants.followerLists appear only after the adapter is notified.
            FollowerListAdapter reviewAdapter = new FollowerListAdapter(FollowerLists.this, Constants.followerLists);
            mRecyclerView.setAdapter(reviewAdapter);
        }
    }

    private void initWidgets() {
        mRecyclerView = (RecyclerView) this.findViewById(R.id.rv_sample_lists);
        // Item changes do not resize the RecyclerView, which lets it skip some layout passes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        // super still runs after finish, for every item including home.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Binds each follower to a row_for_review row through FollowerListViewHolder.
     */
    private class FollowerListAdapter extends RecyclerView.Adapter<FollowerListAdapter.FollowerListViewHolder> {

        Context mContext;
        List<FollowerListAPI.Follower> followerLists;

        public FollowerListAdapter(Context mContext, List<FollowerListAPI.Follower> followerLists) {
            this.mContext = mContext;
            this.followerLists = followerLists;
        }

        @Override
        public FollowerListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_for_review, viewGroup, false);
            return new FollowerListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FollowerListViewHolder followerListViewHolder, int i) {
            followerListViewHolder.tv_name.setText(followerLists.get(i).getName());
            // Visibility is set on both branches because holders are reused and may keep an
            // earlier row's state; a null comment would throw here.
            if (followerLists.get(i).getUser_comment().isEmpty()) {
                followerListViewHolder.tv_comment.setVisibility(View.GONE);
            } else {
                followerListViewHolder.tv_comment.setVisibility(View.VISIBLE);
                followerListViewHolder.tv_comment.setText(followerLists.get(i).getUser_comment());
            }
            // An empty rating clears the bar, so a recycled holder shows no earlier row's rating.
            // A non-numeric value throws NumberFormatException from Float.valueOf.
            if (!followerLists.get(i).getRating().isEmpty()) {
                followerListViewHolder.ratingbar.setRating(Float.valueOf(followerLists.get(i).getRating()));
            } else {
                followerListViewHolder.ratingbar.setRating(0);
            }
            // The error drawable replaces a picture that fails to load.
            Picasso.get().load(followerLists.get(i).getImage()).error(R.drawable.ic_no_image)
                    .transform(new CircleTransform())
                    .into(followerListViewHolder.img_brand_logo);

        }

        @Override
        public int getItemCount() {
            // The row count follows the shared list's current size.
            return followerLists.size();
        }

        public class FollowerListViewHolder extends RecyclerView.ViewHolder {

            TextView tv_name, tv_comment;
            RatingBar ratingbar;
            ImageView img_brand_logo;

            public FollowerListViewHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_comment = itemView.findViewById(R.id.tv_comment);
                ratingbar = itemView.findViewById(R.id.ratingbar);
                img_brand_logo = itemView.findViewById(R.id.img_brand_logo);
            }
        }
    }
}
