package net.quavazo.limo.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseActivity;

/**
 * Feedback screen: a title and a back button. The server offers no feedback call.
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(view -> finish());
    }
}
