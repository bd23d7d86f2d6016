/*
 * Fills a shop information screen: address and about text, delivery, reservation and catering
 * contacts, a private-function row, and a working-hours list with today's day shown in red. The
 * five-argument constructor stores its values in fields and also in the arguments, with the lists
 * as Gson JSON. onCreate restores them when the fragment is re-created through the empty
 * constructor, so the data is ready before onCreateView. onCreateView then finds the views,
 * computes today's day name, runs SetData and sets the ShopWorkIngHours adapter, which reads that
 * day name.
 */
package co.in.zalrivik.FandD.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ShopDetailsAPI;
import co.in.zalrivik.FandD.Utils.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShopInfoFragment extends Fragment {

    Context mContext;
    /**
     * Today's full weekday name, set in onCreateView before the adapter is created and read by
     * ShopWorkIngHours.getView for each row.
     */
    String dayOfTheWeek;
    Calendar c;
    View view;
    TextView txt_name, txt_address, txt_review, txt_follower, txt_writereview, txt_distance;
    ImageView img_banner;
    TextView tv_availability, tv_type, tv_business, tv_opening, tv_deliverycall, tv_deliverymail,
            tv_reservationcall, tv_reservationmail, tv_cateringcall, tv_seats, tv_private, tv_happy,
            tv_happy_time, tv_event_name, tv_event_date, tv_event_desc;
    RelativeLayout rlt_located_at, rlt_shopinfo;
    RelativeLayout rlt_aboutus;
    LinearLayout llt_business, llt_opening, llt_delivery, llt_reservation, llt_catering, llt_seats, llt_private, llt_happy, llt_info;
    ListView listWorkingHrs;

    List<ShopDetailsAPI.Shop_detail> shop_detail;
    List<ShopDetailsAPI.Working_hour> working_hours;
    /**
     * Both must be non-null, since SetData calls isEmpty on them.
     */
    String ShopInfo, ShopAddress;

    /**
     * The system re-creates the fragment with this constructor; onCreate then takes the values
     * back from the arguments that the other constructor sets.
     */
    public ShopInfoFragment() {
    }

    public ShopInfoFragment(Context mContext, List<ShopDetailsAPI.Shop_detail> shop_detail, List<ShopDetailsAPI.Working_hour> working_hours, String ShopInfo, String ShopAddress) {
        this.mContext = mContext;
        this.shop_detail = shop_detail;
        this.working_hours = working_hours;
        this.ShopInfo = ShopInfo;
        this.ShopAddress = ShopAddress;
        Bundle arguments = new Bundle();
        // These keys must match the ones onCreate reads back. The two strings are stored as given,
        // while the lists go through Gson.
        arguments.putString("shop_detail", new Gson().toJson(shop_detail));
        arguments.putString("working_hours", new Gson().toJson(working_hours));
        arguments.putString("ShopInfo", ShopInfo);
        arguments.putString("ShopAddress", ShopAddress);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null shop_detail marks re-creation through the empty constructor. Restoring here in
        // onCreate makes the fields ready before onCreateView uses them.
        if (shop_detail == null) {
            mContext = getActivity();
            shop_detail = new Gson().fromJson(getArguments().getString("shop_detail"), new TypeToken<List<ShopDetailsAPI.Shop_detail>>() {}.getType());
            working_hours = new Gson().fromJson(getArguments().getString("working_hours"), new TypeToken<List<ShopDetailsAPI.Working_hour>>() {}.getType());
            ShopInfo = getArguments().getString("ShopInfo");
            ShopAddress = getArguments().getString("ShopAddress");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_shop_detail_info, container, false);

        // "EEEE" gives the full day name in the device's default locale, for example "Tuesday". A
        // row whose getDays() is "tuesday" then matches, because the comparison ignores case.
        // Names in a different language from the device locale never match.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        Date d = new Date();
        dayOfTheWeek = sdf.format(d);

        tv_availability = (TextView) view.findViewById(R.id.availability_hours);
        rlt_located_at = (RelativeLayout) view.findViewById(R.id.rlt_located_at);
        rlt_aboutus = (RelativeLayout) view.findViewById(R.id.rlt_aboutUs);

        txt_name = (TextView) view.findViewById(R.id.txt_name);
        txt_writereview = (TextView) view.findViewById(R.id.txt_writereview);
        txt_distance = (TextView) view.findViewById(R.id.tv_distance);
        txt_address = (TextView) view.findViewById(R.id.tv_address);
        img_banner = (ImageView) view.findViewById(R.id.img_banner);
        tv_type = (TextView) view.findViewById(R.id.shop_type);
        txt_follower = (TextView) view.findViewById(R.id.txt_follower);
        txt_review = (TextView) view.findViewById(R.id.txt_review);
        tv_business = (TextView) view.findViewById(R.id.tv_business);
        tv_opening = (TextView) view.findViewById(R.id.tv_opening);
        tv_deliverycall = (TextView) view.findViewById(R.id.tv_deliverycall);
        tv_deliverymail = (TextView) view.findViewById(R.id.tv_deliverymail);
        tv_reservationcall = (TextView) view.findViewById(R.id.tv_reservationcall);
        tv_reservationmail = (TextView) view.findViewById(R.id.tv_reservationmail);
        tv_cateringcall = (TextView) view.findViewById(R.id.tv_cateringcall);
        tv_seats = (TextView) view.findViewById(R.id.tv_seats);
        tv_private = (TextView) view.findViewById(R.id.tv_private);
        tv_happy = (TextView) view.findViewById(R.id.tv_happy);
        tv_happy_time = (TextView) view.findViewById(R.id.tv_happy_time);
        llt_business = (LinearLayout) view.findViewById(R.id.llt_business);
        llt_opening = (LinearLayout) view.findViewById(R.id.llt_opening);
        llt_delivery = (LinearLayout) view.findViewById(R.id.llt_delivery);
        llt_reservation = (LinearLayout) view.findViewById(R.id.llt_reservation);
        llt_catering = (LinearLayout) view.findViewById(R.id.llt_catering);
        llt_seats = (LinearLayout) view.findViewById(R.id.llt_seats);
        llt_private = (LinearLayout) view.findViewById(R.id.llt_private);
        llt_happy = (LinearLayout) view.findViewById(R.id.llt_happy);
        llt_info = (LinearLayout) view.findViewById(R.id.llt_info);
        tv_event_name = (TextView) view.findViewById(R.id.tv_event_name);
        tv_event_date = (TextView) view.findViewById(R.id.tv_event_date);
        tv_event_desc = (TextView) view.findViewById(R.id.tv_event_desc);
        rlt_shopinfo = (RelativeLayout) view.findViewById(R.id.rlt_shopinfo);

        listWorkingHrs = (ListView) view.findViewById(R.id.lv_workings_hours);


        SetData(shop_detail);

        // An empty working-hours list hides both the list and its availability heading, so no
        // empty section remains.
        if (working_hours.size() > 0) {
            listWorkingHrs.setAdapter(new ShopWorkIngHours(getActivity(), working_hours));
            Utils.getListViewSize(listWorkingHrs);
        } else {
            listWorkingHrs.setVisibility(View.GONE);
            tv_availability.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * @param shop_detail Shop details
     */

    private void SetData(List<ShopDetailsAPI.Shop_detail> shop_detail) {

        // Each pass writes the same views, so with several details the last one's values are what
        // stays on screen. With an empty list nothing here runs, and the address and about
        // sections keep their layout state even if those strings are empty.
        for (int i = 0; i < shop_detail.size(); i++) {

            //set the address

            if (!ShopAddress.isEmpty()) {
                txt_address.setText(ShopAddress);
            } else {
                rlt_located_at.setVisibility(View.GONE);
            }

            if (!ShopInfo.isEmpty()) {
                tv_type.setText(ShopInfo);
            } else {
                rlt_aboutus.setVisibility(View.GONE);
            }

            //set the delivery
            if (shop_detail.get(i).getDelivery_phoneno().isEmpty() && shop_detail.get(i).getDelivery_email().isEmpty()) {
                // The delivery row is hidden only when both the phone and the email are empty.
                // With just one present, the other text view gets an empty string.
                llt_delivery.setVisibility(View.GONE);
            } else {
                llt_delivery.setVisibility(View.VISIBLE);
                tv_deliverycall.setText(shop_detail.get(i).getDelivery_phoneno());
                tv_deliverymail.setText(shop_detail.get(i).getDelivery_email());
            }

            //set the reservation
            if (shop_detail.get(i).getReservation_phoneno().isEmpty() && shop_detail.get(i).getReservation_email().isEmpty()) {
                llt_reservation.setVisibility(View.GONE);
            } else {
                llt_reservation.setVisibility(View.VISIBLE);
                tv_reservationcall.setText(shop_detail.get(i).getReservation_phoneno());
                tv_reservationmail.setText(shop_detail.get(i).getReservation_email());
            }

            //set the catering
            if (shop_detail.get(i).getAbout_shop_catering().equalsIgnoreCase("Y")) {
                // The catering row appears only for a flag equal to "Y" ignoring case. Any other
                // value, including an empty one, hides it.
                llt_catering.setVisibility(View.VISIBLE);
                tv_cateringcall.setText(shop_detail.get(i).getCatering_phoneno());
            } else {
                llt_catering.setVisibility(View.GONE);
            }

            //set the seats

            llt_seats.setVisibility(View.GONE);

            //set the private
            if (shop_detail.get(i).getPrivate_function().equalsIgnoreCase("N")) {
                // Any value other than "N" or "n", for example "Y" or an empty string, shows the
                // row. Its text is a fixed string resource, not taken from the data.
                llt_private.setVisibility(View.GONE);
            } else {
                llt_private.setVisibility(View.VISIBLE);
                tv_private.setText(getString(R.string.private_function_availble));
            }

        }
    }

    /**
     * In shop working hours using ShopWorkIngHours list view adapter
     */

    private class ShopWorkIngHours extends BaseAdapter {

        LayoutInflater mInflater;
        FragmentActivity activity;
        List<ShopDetailsAPI.Working_hour> working_hours;

        /**
         * The rows are built from the given list directly, using the activity's layout inflater.
         */
        public ShopWorkIngHours(FragmentActivity activity, List<ShopDetailsAPI.Working_hour> working_hours) {
            this.activity = activity;
            this.working_hours = working_hours;
            mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return working_hours.size();
        }

        @Override
        public ShopDetailsAPI.Working_hour getItem(int i) {
            return working_hours.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mHolder = null;


            // ListView hands back earlier rows as view. Their holder comes from the tag, so every
            // field set below must be set in both branches.
            if (view == null) {
                mHolder = new ViewHolder();

                view = mInflater.inflate(R.layout.adapter_working_hours, null);

                mHolder.txtDays = (TextView) view.findViewById(R.id.tv_days);
                mHolder.txtTime1 = (TextView) view.findViewById(R.id.tv_time1);
                mHolder.txtTime2 = (TextView) view.findViewById(R.id.tv_time2);
                mHolder.txtTime3 = (TextView) view.findViewById(R.id.tv_time3);

                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) view.getTag();
            }

            // Both branches set all four colours, because a recycled row that once showed today
            // would otherwise stay red.
            if (dayOfTheWeek.equalsIgnoreCase(getItem(i).getDays())) {
                mHolder.txtDays.setText(getItem(i).getDays());
                mHolder.txtDays.setTextColor(Color.RED);
                mHolder.txtTime1.setTextColor(Color.RED);
                mHolder.txtTime2.setTextColor(Color.RED);
                mHolder.txtTime3.setTextColor(Color.RED);
            } else {
                mHolder.txtDays.setText(getItem(i).getDays());
                mHolder.txtDays.setTextColor(Color.BLACK);
                mHolder.txtTime1.setTextColor(Color.BLACK);
                mHolder.txtTime2.setTextColor(Color.BLACK);
                mHolder.txtTime3.setTextColor(Color.BLACK);
            }

            if (getItem(i).getTimings1().isEmpty()) {
                // An empty first timing shows the literal text "Closed" instead of hiding the
                // view.
                mHolder.txtTime1.setText("Closed");
            } else {
                mHolder.txtTime1.setText(getItem(i).getTimings1());
            }

            if (getItem(i).getTimings2().isEmpty()) {
                // GONE and VISIBLE are both set explicitly, so a recycled row that hid this view
                // shows it again when the next day has a second timing.
                mHolder.txtTime2.setVisibility(View.GONE);
            } else {
                mHolder.txtTime2.setVisibility(View.VISIBLE);
                mHolder.txtTime2.setText(getItem(i).getTimings2());
            }

            if (getItem(i).getTimings3().isEmpty()) {
                mHolder.txtTime3.setVisibility(View.GONE);
            } else {
                mHolder.txtTime3.setVisibility(View.VISIBLE);
                mHolder.txtTime3.setText(getItem(i).getTimings3());
            }

            return view;
        }

        /**
         * Caches the day view and the three timing views of one row so findViewById runs only when
         * a row is first inflated.
         */
        class ViewHolder {

            TextView txtDays, txtTime1, txtTime2, txtTime3;

        }
    }

}
