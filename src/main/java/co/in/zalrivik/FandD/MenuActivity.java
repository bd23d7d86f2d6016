/*
 * Shows a menu of fourteen image tiles, one per food or venue category, and turns a tap into
 * navigation. Each tap first stores that tile's category constant under Constants.MENU_TYPE
 * through SessionHandler, then opens the next screen through ActivityConstants.callMenu. Thirteen
 * tiles open MapLocationActivity, while breakfast opens HomeActivity. Setup order matters: the
 * layout is inflated, then the tiles are looked up, then listeners are attached. Pressing back
 * leaves this screen on its task's stack and brings up the device home screen.
 */
package co.in.zalrivik.FandD;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;

/**
 * Holds no state of its own beyond view references; the chosen category lives only in the shared
 * preference written on each tap.
 */
public class MenuActivity extends AppCompatActivity {
    /**
     * Tile references, each filled by intiWidgets and given its own listener in onCreate; the
     * views behind these IDs must be ImageViews, or the casts there throw ClassCastException.
     */
    ImageView llyt_breakfast;
    ImageView llyt_lunch;
    ImageView llyt_tea;
    ImageView llyt_dinner;
    ImageView llyt_supper;
    ImageView llyt_fastfood;
    ImageView llyt_halal;
    ImageView llyt_vergetarian;
    ImageView llyt_buffet;
    ImageView llyt_beverages;
    ImageView llyt_hotel;
    ImageView llyt_delivery;
    ImageView llyt_rewards;
    ImageView llyt_nightlife;

    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu);

        // Must run after setContentView, since findViewById searches the inflated layout, and
        // before the listener calls below, which would throw NullPointerException on unassigned
        // fields.
        intiWidgets();

        // Each tile gets a dedicated listener class whose only difference is the category constant
        // it stores and, for breakfast, the target screen.
        llyt_breakfast.setOnClickListener(new BreakFastOnClick());
        llyt_lunch.setOnClickListener(new LunchOnClick());
        llyt_tea.setOnClickListener(new TeaOnClick());
        llyt_dinner.setOnClickListener(new DinnerOnClick());
        llyt_supper.setOnClickListener(new SupperOnClick());
        llyt_fastfood.setOnClickListener(new FastFoodOnClick());
        llyt_halal.setOnClickListener(new HalalOnClick());
        llyt_vergetarian.setOnClickListener(new VegOnClick());
        llyt_buffet.setOnClickListener(new BuffetOnClick());
        llyt_beverages.setOnClickListener(new BeveragesOnClick());
        llyt_hotel.setOnClickListener(new HotelOnClick());
        llyt_delivery.setOnClickListener(new DeliveryOnClick());
        llyt_rewards.setOnClickListener(new RewardsOnClick());
        llyt_nightlife.setOnClickListener(new NightLifeOnClick());
    }

    /**
     * Every listener below follows the same two steps: write the category to MENU_TYPE, then
     * launch the next screen, so the preference is already updated when callMenu is invoked.
     */
    private class NightLifeOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v){
            // Overwrites whatever category a previous tap stored; only the latest choice is kept.
            SessionHandler.setStringPref(Constants.MENU_TYPE, Constants.TYPE_NIGHTLIFE);
            ActivityConstants.callMenu(MenuActivity.this, MapLocationActivity.class);
        }
    }
    private class RewardsOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v){
            SessionHandler.setStringPref(Constants.MENU_TYPE, Constants.TYPE_REWARDS);
            ActivityConstants.callMenu(MenuActivity.this, MapLocationActivity.class);
        }
    }
    private class DeliveryOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v){
            SessionHandler.setStringPref(Constants.MENU_TYPE, Constants.TYPE_DELIVERY);
            ActivityConstants.callMenu(MenuActivity.this, MapLocationActivity.class);
        }
    }
    private class HotelOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v){
            SessionHandler.setStringPref(Constants.MENU_TYPE, Constants.TYPE_HOTEL);
            ActivityConstants.callMenu(MenuActivity.this, MapLocationActivity.class);
        }
    }
    private class BeveragesOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v){
            SessionHandler.setStringPref(Constants.MENU_TYPE, Constants.TYPE_BEVERAGES);
            ActivityConstants.callMenu(MenuActivity.this, MapLocationActivity.class);
        }
    }
    private class BuffetOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v){
            SessionHandler.setStringPref(Constants.MENU_TYPE, Constants.TYPE_BUFFET);
            ActivityConstants.callMenu(MenuActivity.this, MapLocationActivity.class);
        }
    }
    private class VegOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v){
            SessionHandler.setStringPref(Constants.MENU_TYPE, Constants.TYPE_VEG);
            ActivityConstants.callMenu(MenuActivity.this, MapLocationActivity.class);
        }
    }

    private class HalalOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v){
            SessionHandler.setStringPref(Constants.MENU_TYPE, Constants.TYPE_HALAL);
            ActivityConstants.callMenu(MenuActivity.this, MapLocationActivity.class);
        }
    }

    private class FastFoodOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v){
            SessionHandler.setStringPref(Constants.MENU_TYPE, Constants.TYPE_FASTFOOD);
            ActivityConstants.callMenu(MenuActivity.this, MapLocationActivity.class);
        }
    }

    private class SupperOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v){
            SessionHandler.setStringPref(Constants.MENU_TYPE, Constants.TYPE_SUPPER);
            ActivityConstants.callMenu(MenuActivity.this, MapLocationActivity.class);
        }
    }

    private class DinnerOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v){
            SessionHandler.setStringPref(Constants.MENU_TYPE, Constants.TYPE_DINNER);
            ActivityConstants.callMenu(MenuActivity.this, MapLocationActivity.class);
        }
    }

    private class TeaOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v){
            SessionHandler.setStringPref(Constants.MENU_TYPE, Constants.TYPE_TEA);
            ActivityConstants.callMenu(MenuActivity.this, MapLocationActivity.class);
        }
    }

    private class LunchOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v){
            SessionHandler.setStringPref(Constants.MENU_TYPE, Constants.TYPE_LUNCH);
            ActivityConstants.callMenu(MenuActivity.this, MapLocationActivity.class);
        }
    }

    /**
     * Breakfast is the one tile whose click does not lead to the map screen.
     */
    private class BreakFastOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v){
            SessionHandler.setStringPref(Constants.MENU_TYPE, Constants.TYPE_BREAKFAST);
            // HomeActivity rather than MapLocationActivity is the target here, although the
            // preference write before it is identical to the other tiles.
            ActivityConstants.callMenu(MenuActivity.this, HomeActivity.class);
        }
    }

    /**
     * Binds all fourteen tile fields by ID; the tile's field name and resource ID match one to
     * one, including the spelling of llyt_vergetarian.
     */
    private void intiWidgets() {

        llyt_breakfast = (ImageView) findViewById(R.id.llyt_breakfast);
        llyt_lunch = (ImageView) findViewById(R.id.llyt_lunch);
        llyt_tea = (ImageView) findViewById(R.id.llyt_tea);
        llyt_dinner = (ImageView) findViewById(R.id.llyt_dinner);
        llyt_supper = (ImageView) findViewById(R.id.llyt_supper);
        llyt_fastfood = (ImageView) findViewById(R.id.llyt_fastfood);
        llyt_halal = (ImageView) findViewById(R.id.llyt_halal);
        llyt_vergetarian = (ImageView) findViewById(R.id.llyt_vergetarian);
        llyt_buffet = (ImageView) findViewById(R.id.llyt_buffet);
        llyt_beverages = (ImageView) findViewById(R.id.llyt_beverages);
        llyt_hotel = (ImageView) findViewById(R.id.llyt_hotel);
        llyt_delivery = (ImageView) findViewById(R.id.llyt_delivery);
        llyt_rewards = (ImageView) findViewById(R.id.llyt_rewards);
        llyt_nightlife = (ImageView) findViewById(R.id.llyt_nightlife);
    }

    // Sends the user to the home screen instead of closing the menu
    @Override
    public void onBackPressed() {
        // An ACTION_MAIN intent with CATEGORY_HOME resolves to the device launcher, and
        // super.onBackPressed is never called, so this activity is not finished.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK makes the launcher open in its own task instead of being stacked
        // on top of this app's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
