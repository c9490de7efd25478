/*
 * Supplies a ViewPager with one ImageDetailFragment per image path, all created up front in the
 * constructor, each paired by index with a thumbnail path when one exists. getItem hands back the
 * prebuilt fragment for a position.
 */
package net.quavazo.limo.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.quavazo.limo.view.fragment.ImageDetailFragment;

public class ImageDetailAdapter extends FragmentStatePagerAdapter {

    List<ImageDetailFragment> fragments;
    List<String> imgs=new ArrayList<>();
    List<String> thumbs;
    Context mContext;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public ImageDetailAdapter(FragmentManager fm, List<String> imgs, List<String> thumbs, Context context) {
        super(fm);
        if (imgs!=null){
            this.imgs=imgs;
        }
        // A null imgs or thumbs becomes an empty list. Entry i pairs imgs.get(i) with
        // thumbs.get(i); a picture without a thumbnail gets none.
        this.thumbs=new ArrayList<>();
        if (thumbs!=null) {
            this.thumbs=thumbs;
        }
        this.fragments=new ArrayList<>();
        for (int i=0;i<this.imgs.size();i++){
            fragments.add(ImageDetailFragment.newInstance(this.imgs.get(i),i<this.thumbs.size()?this.thumbs.get(i):null));
        }
        mContext = context;
    }

    @Override
    public int getCount() {
        // imgs is never null after the constructor, which keeps the empty default on null input,
        // so this gives the number of fragments built there.
        return imgs == null ? 0 : imgs.size();
    }
}
