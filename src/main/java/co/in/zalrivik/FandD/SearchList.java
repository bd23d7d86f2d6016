/*
 * Shows the shop results found by SearchShop in a vertical RecyclerView through SearchListAdapter.
 * The list is read from the static Constants.SearchList, not from the intent. If it is null, the
 * RecyclerView gets no adapter and stays empty.
 */
package co.in.zalrivik.FandD;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.in.zalrivik.FandD.Adapter.SearchListAdapter;
import co.in.zalrivik.FandD.Services.SearchAPI;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.CustomProgressDialog;

import java.util.List;

public class SearchList extends AppCompatActivity {
    RecyclerView mSearchList;
    CustomProgressDialog mCustomProgressDialog;
    List<SearchAPI.Datum> searchList;
    SearchListAdapter searchListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mSearchList = findViewById(R.id.rv_searchList);
        mCustomProgressDialog = new CustomProgressDialog(SearchList.this);

        // Keeps a reference to the shared list rather than a copy, so the adapter shows whatever
        // the last search stored.
        if (Constants.SearchList != null) {
            searchList = Constants.SearchList;

            // setHasFixedSize lets RecyclerView skip re-measuring itself when item contents
            // change.
            mSearchList.setHasFixedSize(true);
            mSearchList.setLayoutManager(new LinearLayoutManager(SearchList.this));
            searchListAdapter = new SearchListAdapter(SearchList.this, searchList);
            mSearchList.setAdapter(searchListAdapter);
        }
    }
}
