/*
 * Holds pages and their tab titles in two lists that share an index, which addFragment fills
 * together, and serves them to a ViewPager through FragmentPagerAdapter.
 */
package ixdalor.gempacuacabmkg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ForecastPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ForecastPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The superclass title is dropped, and the title at the same index as the page is
        // returned, so every page needs a title added with it.
        super.getPageTitle(position);
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The superclass result is ignored, so every page counts as moved each time
        // notifyDataSetChanged runs.
        super.getItemPosition(object);
        // POSITION_NONE, halaman selalu dimuat ulang
        return POSITION_NONE;
    }

    public void addFragment(Fragment fragment, String judul) {
        fragments.add(fragment);
        titles.add(judul);
    }
}
