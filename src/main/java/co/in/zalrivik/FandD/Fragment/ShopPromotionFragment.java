/*
 * Shows a shop's promotions in a vertical list, or hides the list and shows a no-data text when
 * the list is empty. The three-argument constructor keeps its values in fields and also writes the
 * list, as Gson JSON, and the shop id into the arguments. When the system rebuilds the fragment
 * through the empty constructor, those fields are null. onCreateView then reads them back from the
 * arguments and uses the activity as the context.
 */
package co.in.zalrivik.FandD.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.in.zalrivik.FandD.Adapter.PromotionRecyclerListAdapter;
import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ShopDetailsAPI;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Promotion tab of Shop_information_details: the shop's promotions, or a no-data text when there
 * are none. The list must not be null.
 */
public class ShopPromotionFragment extends Fragment {

    /**
     * Null after a system re-creation until onCreateView sets it to the activity.
     */
    Context mContext;
    List<ShopDetailsAPI.Shop_promotion> shop_promotions;
    String shop_id;

    /**
     * The system re-creates the fragment with this constructor; onCreateView then takes the values
     * back from the arguments that the other constructor sets.
     */
    public ShopPromotionFragment() {
    }

    /**
     * The list is turned into JSON when this constructor runs, so later changes to the list object
     * are not carried into a re-created fragment.
     */
    public ShopPromotionFragment(Context mContext, List<ShopDetailsAPI.Shop_promotion> shop_promotions, String shop_id) {
        this.mContext = mContext;
        this.shop_promotions = shop_promotions;
        this.shop_id = shop_id;
        Bundle arguments = new Bundle();
        arguments.putString("shop_promotions", new Gson().toJson(shop_promotions));
        arguments.putString("shop_id", shop_id);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null list marks the re-created case. This test works only because the three-argument
        // constructor is given a non-null list.
        if (shop_promotions == null) {
            mContext = getActivity();
            // The TypeToken keeps the element type, so Gson rebuilds a list of Shop_promotion
            // rather than a list of generic maps.
            shop_promotions = new Gson().fromJson(getArguments().getString("shop_promotions"), new TypeToken<List<ShopDetailsAPI.Shop_promotion>>() {}.getType());
            shop_id = getArguments().getString("shop_id");
        }
        View view = inflater.inflate(R.layout.fragment_shop_promotion, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rc_promotion);
        TextView textViewNoDataFound = view.findViewById(R.id.tv_no_data_found);
        // An empty list, for example restored from the JSON "[]", takes the no-data branch.
        if (shop_promotions.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            textViewNoDataFound.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(new PromotionRecyclerListAdapter(mContext, shop_promotions, shop_id));
        } else {
            recyclerView.setVisibility(View.GONE);
            textViewNoDataFound.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
