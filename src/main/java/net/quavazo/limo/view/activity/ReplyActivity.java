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
import net.quavazo.limo.adapter.MyReplyAdapter;
import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.contract.ReplyContract;
import net.quavazo.limo.model.UserModel;

/**
 * Topics the logged-in user replied to, with pull to refresh and pull up for more, like UserActivity.
 */
public class ReplyActivity extends BaseActivity implements ReplyContract.ReplyView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    MyReplyAdapter myReplyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        ButterKnife.bind(this);
        tvTitle.setText("我的回复");
        ivBack.setOnClickListener(view -> finish());

        myReplyAdapter = new MyReplyAdapter("" + UserModel.getInstance().getUserInfo().userId, this, this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(myReplyAdapter);
        getLifecycle().addObserver(myReplyAdapter);
        srl.setOnRefreshListener(r -> myReplyAdapter.refresh());
        srl.setOnLoadMoreListener(l -> myReplyAdapter.loadMore());
        // The first load goes through the refresh listener.
        srl.autoRefresh(300, 300, 1);
    }

    @Override
    public void refreshSuccess() {
        srl.finishRefresh();
    }

    @Override
    public void refreshFailed() {
        srl.finishRefresh();
    }

    @Override
    public void loadMoreSuccess() {
        srl.finishLoadMore();
    }

    @Override
    public void loadMoreFailed() {
        srl.finishLoadMore();
    }
}
