package net.quavazo.limo.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.quavazo.limo.R;
import net.quavazo.limo.adapter.ImageDetailAdapter;
import net.quavazo.limo.base.BaseActivity;

/**
 * Pages through a post's pictures full screen, starting at the tapped one. The lists come from
 * the extras "detailImgs" (originals) and "detailThumbs", the start index from "detailSelect".
 */
public class ImageDetailActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        ButterKnife.bind(this);
        vp.setAdapter(new ImageDetailAdapter(getSupportFragmentManager(),
                getIntent().getStringArrayListExtra("detailImgs"),
                getIntent().getStringArrayListExtra("detailThumbs"), this));
        vp.setCurrentItem(getIntent().getIntExtra("detailSelect", 0));
    }
}
