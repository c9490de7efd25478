/*
 * Supplies the news pager with one NewsFragment per channel in Constant.channelData2ArrayList1,
 * and each page is titled by its channel's titleName. The fragments are built once in the
 * constructor, while the count and titles read the list on every call.
 */
package net.quavazo.limo.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.quavazo.limo.base.Constant;
import net.quavazo.limo.view.fragment.NewsFragment;

public class NewsPagerAdapter extends FragmentPagerAdapter {
    List<NewsFragment> newsFragmentList = new ArrayList<>();

    Context context;

    public NewsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;

        // The fragment at each index is built from the channel at the same index, so pages follow
        // the list order.
        for (int i = 0; i < Constant.channelData2ArrayList1.size(); i++) {
            newsFragmentList.add(NewsFragment.newInstance(Constant.channelData2ArrayList1.get(i)));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return newsFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The size is read on each call, so it matches newsFragmentList only while the list keeps
        // the size it had at construction.
        return Constant.channelData2ArrayList1.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Constant.channelData2ArrayList1.get(position).titleName;
    }
}
