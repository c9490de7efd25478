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
import net.quavazo.limo.adapter.MyFavAdapter;
import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.contract.ReplyContract;
import net.quavazo.limo.model.UserModel;

/**
 * Favourite topics of the logged-in user, with pull to refresh and pull up for more, like UserActivity.
 */
public class FavActivity extends BaseActivity implements ReplyContract.ReplyView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    MyFavAdapter myFavAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        ButterKnife.bind(this);
        tvTitle.setText("我的收藏");
        ivBack.setOnClickListener(view -> finish());

        myFavAdapter = new MyFavAdapter("" + UserModel.getInstance().getUserInfo().userId, this, this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(myFavAdapter);
        getLifecycle().addObserver(myFavAdapter);
        srl.setOnRefreshListener(r -> myFavAdapter.refresh());
        srl.setOnLoadMoreListener(l -> myFavAdapter.loadMore());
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
