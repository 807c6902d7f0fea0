package ixdalor.gempacuacabmkg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.t;
import android.support.v4.app.y;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages and tab titles live in two parallel lists. addFragment appends to both, so the same index
 * always pairs a page with its title.
 */
public class ForecastPagerAdapter extends y {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ForecastPagerAdapter(t manager) {
        super(manager);
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence b(int position) {
        super.b(position);
        return titles.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public int a(Object object) {
        super.a(object);
        // POSITION_NONE, halaman selalu dimuat ulang
        return -2;
    }

    /**
     * Pages appear in call order, and the title passed with each page labels its tab.
     */
    public void addFragment(Fragment fragment, String judul) {
        fragments.add(fragment);
        titles.add(judul);
    }
}
