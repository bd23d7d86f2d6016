/*
 * Builds the shared drawer-and-toolbar frame for screens that extend it: onCreate sets the base
 * layout, and the overridden setContentView then inflates a subclass's layout into a container
 * inside that frame. The drawer header shows the session user name and image read from
 * SessionHandler, where a non-empty user id marks a logged-in state. Drawer and toolbar selections
 * open other screens through ActivityConstants.callMenu, and several of them send logged-out users
 * to Login instead. onResume relabels the logout drawer item to match the session, and
 * hideFilterMenuItem needs the menu reference stored by onCreateOptionsMenu.
 */
package co.in.zalrivik.FandD;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import co.in.zalrivik.FandD.Utils.CircleTransform;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.CustomProgressDialog;
import co.in.zalrivik.FandD.Utils.SessionHandler;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{

    /**
     * Container inside activity_base that receives layouts passed to setContentView; it stays null
     * until onCreate finds it.
     */
    LinearLayout view_stub;
    Menu mMenu;
    NavigationView navigationView;
    Toolbar toolbar;
    CustomProgressDialog customProgressDialog;
    Gson gson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The superclass version is called directly because this class overrides setContentView;
        // the override would do nothing here, since view_stub is still null.
        super.setContentView(R.layout.activity_base);

        view_stub = findViewById(R.id.ll_base_view);
        customProgressDialog = new CustomProgressDialog(this);
        gson = new Gson();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to the drawer, and syncState draws the
        // icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        View header = navigationView.getHeaderView(0);

        TextView mUserName = header.findViewById(R.id.userName);
        ImageView mUserImage = header.findViewById(R.id.userImage);

            // A non-empty stored user id means a user is logged in; otherwise a fixed placeholder
            // name is shown.
            if(!SessionHandler.getStringPref(Constants.USERID).isEmpty())
            {
                mUserName.setText(SessionHandler.getStringPref(Constants.USERNAME));
            }else
            {
                mUserName.setText("FND");
            }

            // Logged-out users get no image load, so the image view keeps what the header layout
            // defines.
            if(!SessionHandler.getStringPref(Constants.USERID).isEmpty())
            {
                if(!SessionHandler.getStringPref(Constants.USERIMAGE).isEmpty())
                {
                    // Picasso shows the logo while loading and on failure, and CircleTransform
                    // crops the loaded image to a circle.
                    Picasso.get().load(SessionHandler.getStringPref(Constants.USERIMAGE))
                            .placeholder(R.drawable.ic_fnd_logo)
                            .error(R.drawable.ic_fnd_logo)
                            .transform(new CircleTransform())
                            .into(mUserImage);
                }else {
                    Picasso.get().load(R.drawable.ic_fnd_logo)
                            .transform(new CircleTransform())
                            .into(mUserImage);
                    Log.i("TAG","No Image");
                }
            }

            // A tap opens Profile and finishes this screen only when logged in; taps while logged
            // out do nothing.
            mUserImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SessionHandler.getStringPref(Constants.USERID).isEmpty())
                    {
                        ActivityConstants.callMenu(BaseActivity.this,Profile.class);
                        finish();
                    }
                }
            });


    }

    /**
     * Subclass layouts land inside view_stub below the toolbar instead of replacing the drawer
     * frame. Inflating with attachToRoot false and then adding with MATCH_PARENT params makes the
     * child fill the container. Calls made before onCreate has found view_stub are ignored.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (view_stub != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View stubView = inflater.inflate(layoutResID, view_stub, false);
            view_stub.addView(stubView, lp);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.shop_near_by, menu);
        this.mMenu = menu;
        // mMenu is kept so hideFilterMenuItem can change the items later.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int menuId = item.getItemId();
        // Only the filter item acts, opening SearchShop and closing this screen; returning true
        // marks every item as handled without passing it to the superclass.
        if (menuId == R.id.menu_filter_list) {
            ActivityConstants.callMenu(this,SearchShop.class);
            finish();
        }
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        // Some branches finish this screen after starting the next one, while classification,
        // encounters and the Login redirects start a screen on top, so Back returns here.
        int id = item.getItemId();

        if (id == R.id.nav_menu_items)
        {
            ActivityConstants.callMenu(this,HomeActivity.class);
            finish();
        } else if (id == R.id.nav_classification)
        {
            Intent callClasificationAct = new Intent(this, FNDClassfication.class);
            // FROMACT tells FNDClassfication which entry opened it: this item passes a literal,
            // while encounters passes Constants.ENCOUNTERSACT.
            callClasificationAct.putExtra("FROMACT","CLASSIFICATION");
            startActivity(callClasificationAct);
        }else if (id == R.id.nav_encounters)
        {
            if (!SessionHandler.getStringPref(Constants.USERID).isEmpty())
            {
                // The static flag is set before the launch and keeps its value for the rest of the
                // process unless other code resets it.
                Constants.ENCOUNTERS = true;
                Intent callClasificationAct = new Intent(this, FNDClassfication.class);
                callClasificationAct.putExtra("FROMACT",Constants.ENCOUNTERSACT);
                startActivity(callClasificationAct);
            }else
            {
                ActivityConstants.callMenu(this,Login.class);
            }
        } else if (id == R.id.nav_favourites)
        {
            if (!SessionHandler.getStringPref(Constants.USERID).isEmpty())
            {
                ActivityConstants.callMenu(this,Favourite.class);
                finish();
            }else
            {
                ActivityConstants.callMenu(this,Login.class);
            }
        }
        else if (id == R.id.nav_followers)
        {
            if(!SessionHandler.getStringPref(Constants.USERID).isEmpty())
            {
                ActivityConstants.callMenu(this,Followers.class);
                finish();
            }else
            {
                ActivityConstants.callMenu(this,Login.class);
            }
        } else if(id == R.id.nav_search)
        {
            ActivityConstants.callMenu(this,SearchShop.class);
            finish();
        }
        else if (id == R.id.nav_logout)
        {
            if (!SessionHandler.getStringPref(Constants.USERID).isEmpty() || SessionHandler.getStringPref(Constants.USERID) != null) {
                Intent mCallLogin = new Intent(this, Login.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from Login cannot
                // return to signed-in screens.
                mCallLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mCallLogin);
                finish();
                // finish() only schedules the close, so the session is still cleared and Firebase
                // signed out after the Login screen is started.
                SessionHandler.clearPrefs();
                FirebaseAuth.getInstance().signOut();
            }
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void warnText(String texts)
    {
        Toast.makeText(this, texts, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored mMenu, or when the inflated menu has no
     * filter item.
     */
    public void hideFilterMenuItem()
    {
        if(mMenu != null)
        {
            MenuItem location = mMenu.findItem(R.id.menu_filter_list);
            if(location != null)
            {
                location.setVisible(false);
                invalidateOptionsMenu();
            }
        }
    }

    /**
     * Runs on every resume, so a login or logout done on another screen shows on return: the item
     * reads Logout when a user id is stored and Login otherwise.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
            if (navigationView != null) {
                Menu lMenu = navigationView.getMenu();
                MenuItem lProfile = lMenu.findItem(R.id.nav_logout);
                lProfile.setTitle("Logout");
                invalidateOptionsMenu();
            } else {
                Menu lMenu = navigationView.getMenu();
                MenuItem lProfile = lMenu.findItem(R.id.nav_logout);
                lProfile.setTitle("Login");
                invalidateOptionsMenu();
            }
        } else {
            if (navigationView != null) {
                Menu lMenu = navigationView.getMenu();
                MenuItem lProfile = lMenu.findItem(R.id.nav_logout);
                lProfile.setTitle("Login");
                invalidateOptionsMenu();
            }
        }
    }
}
