/*
 * Feeds the home screen's pager four tab fragments, created once in the constructor, with titles
 * kept in a separate list. Position i pairs fragment i with title i, so both collections must stay
 * the same length and order.
 */
package com.calvavo.seasonchoice.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvavo.seasonchoice.base.BaseFragment;
import com.calvavo.seasonchoice.ui.home.open.OpenFragment;
import com.calvavo.seasonchoice.ui.home.recommend.RecommendFragment;
import com.calvavo.seasonchoice.ui.home.sort.SortFragment;
import com.calvavo.seasonchoice.ui.home.subject.SubjectFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

    private BaseFragment[] homeFragments;
    private List<String> titles = new ArrayList<>();

    public HomeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        // The page count comes from this array, and getItem always returns the same instance for a
        // position rather than building a new one.
        homeFragments = new BaseFragment[]{
                new RecommendFragment(),
                new SortFragment(),
                new SubjectFragment(),
                new OpenFragment()};
        // The titles are added in the same order as the fragments above, so getPageTitle(0) labels
        // the RecommendFragment tab.
        titles.add("首页");
        titles.add("分类");
        titles.add("专题");
        titles.add("增值服务");
    }

    @Override
    public Fragment getItem(int position) {
        return homeFragments[position];
    }

    @Override
    public int getCount() {
        return homeFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
