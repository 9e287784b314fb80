/*
 * Builds a ViewPager from the tab_titles array and drives the screens' static fetch and clear
 * calls. On each page change it clears the page being left, records the new page and then asks
 * that page to fetch. The score page's first fetch waits for its view through a one-time fragment
 * lifecycle callback. The page count comes from the array, so any title past index 3 would also
 * get a Fragment_video.
 */
package com.zaltenor.sportstv;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zaltenor.sportstv.Fragment.Fragment_Fixture;
import com.zaltenor.sportstv.Fragment.Fragment_Point_Table;
import com.zaltenor.sportstv.Fragment.Fragment_Score;
import com.zaltenor.sportstv.Fragment.Fragment_video;

/**
 * The four screens as tabs. The selected screen fetches its list and the one left is emptied, for
 * the next visit to refill; the fixtures screen loads itself whenever its view is made.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Starts at 0 to match the pager's first page. It is read before being overwritten, so the
     * page being left can be cleared.
     */
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final String[] titles = getResources().getStringArray(R.array.tab_titles);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when no fragment exists yet for the
                // position; default covers index 3 and any later one.
                switch (position) {
                    case 0: return new Fragment_Score();
                    case 1: return Fragment_Fixture.newInstance();
                    case 2: return new Fragment_Point_Table();
                    default: return new Fragment_video();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 1 has no clear call here. For example, moving from 2 to 3 clears the table,
                // sets currentPage to 3 and then parses the streams.
                if (currentPage == 0) Fragment_Score.removeData();
                else if (currentPage == 2) Fragment_Point_Table.removeData();
                else if (currentPage == 3) Fragment_video.removeData();
                currentPage = position;
                if (position == 0) Fragment_Score.liveScoreData();
                else if (position == 2) Fragment_Point_Table.getPointTableInfo();
                else if (position == 3) Fragment_video.parseJSON();
            }
        });
        // The first screen loads once its view exists
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // Unregisters on the first score view, so a later view of that fragment does not fetch
            // again; returns to page 0 go through the page listener instead.
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                if (f instanceof Fragment_Score) {
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    Fragment_Score.liveScoreData();
                }
            }
        }, false);
    }
}
