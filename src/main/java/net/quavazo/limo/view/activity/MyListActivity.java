/*
 * Base screen for a per-user list. onCreate binds the layout and the back button. A subclass then
 * calls initList with a title, an adapter, and that adapter's refresh and load-more actions. The
 * pull gestures run those actions, and the ReplyView callbacks close the header or footer again.
 * Success and failure are treated alike, with no message at this level.
 */
package net.quavazo.limo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.base.MyBaseAdapter;
import net.quavazo.limo.contract.ReplyContract;

/**
 * A list of the logged-in user's topics, with pull to refresh and pull up for more, like
 * UserActivity. FavActivity, ReplyActivity and MyTopicActivity give its title and adapter.
 */
public abstract class MyListActivity extends BaseActivity implements ReplyContract.ReplyView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(view -> finish());
    }

    /**
     * Needs the views bound by onCreate. Subclasses call it from their own onCreate, after
     * super.onCreate.
     */
    protected void initList(String title, MyBaseAdapter adapter, Runnable refresh, Runnable loadMore) {
        tvTitle.setText(title);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        // addObserver takes a LifecycleObserver, so any adapter passed here must be one. The
        // adapter then follows this activity's lifecycle.
        getLifecycle().addObserver(adapter);
        srl.setOnRefreshListener(r -> refresh.run());
        srl.setOnLoadMoreListener(l -> loadMore.run());
        // The first load goes through the refresh listener.
        srl.autoRefresh(300, 300, 1);
    }

    @Override
    public void refreshSuccess() {
        srl.finishRefresh();
    }

    @Override
    public void refreshFailed() {
        // A failed refresh ends the header exactly like a success, so the spinner never keeps
        // running.
        srl.finishRefresh();
    }

    @Override
    public void loadMoreSuccess() {
        srl.finishLoadMore();
    }

    @Override
    public void loadMoreFailed() {
        // A failed load-more closes the footer the same way, leaving it ready for the next pull.
        srl.finishLoadMore();
    }
}
