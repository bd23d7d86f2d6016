/*
 * Builds the four tab fragments once and hands them to a fragment pager. The pager's page titles
 * label the tab strip through setupWithViewPager.
 */
package co.in.zalrivik.FandD;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.in.zalrivik.FandD.Fragment.ChatFragment;
import co.in.zalrivik.FandD.Fragment.EventsFragment;
import co.in.zalrivik.FandD.Fragment.OffersFragment;
import co.in.zalrivik.FandD.Fragment.StoresFragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Home screen inside the drawer shell: Stores, Offers, Events and Chat tabs over one pager.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The two arrays are read by the same position, so they must keep the same length and
        // order; for example, position 2 is EventsFragment with the title "Events".
        final Fragment[] fragments = {new StoresFragment(), new OffersFragment(), new EventsFragment(), new ChatFragment()};
        final String[] titles = {"Stores", "Offers", "Events", "Chat"};
        ViewPager viewPager = findViewById(R.id.viewpager);
        // FragmentPagerAdapter asks getItem only for a position whose fragment the manager does
        // not already hold. After a re-creation, the restored fragments are used instead of these
        // new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.tablayout);
        // Makes one tab per page, each titled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }
}
