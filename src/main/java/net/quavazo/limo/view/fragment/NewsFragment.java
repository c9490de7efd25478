/*
 * Shows one channel's posts with pull to refresh and pull up for more. newInstance wraps the
 * channel with Parceler and sets the lazy-load flag, and getArgs unwraps it. initView binds the
 * views, starts the shimmer placeholder and builds a NewsAdapter for that channel. loadData starts
 * the first refresh and depends on initView having built the adapter. The NewsView callbacks close
 * the header or footer, hide the shimmer and set isLoadDataCompleted; failures also toast a
 * no-data message.
 */
package net.quavazo.limo.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.quavazo.limo.R;
import net.quavazo.limo.adapter.NewsAdapter;
import net.quavazo.limo.base.BaseApplication;
import net.quavazo.limo.base.BaseFragment;
import net.quavazo.limo.contract.NewsContract;
import net.quavazo.limo.data.bean.ChannelData2;

import org.parceler.Parcels;

/**
 * One channel page of Home (NewsPagerAdapter): the post list of NewestFragment without its
 * toolbar. It loads when its page becomes visible.
 */
public class NewsFragment extends BaseFragment implements NewsContract.NewsView {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerViewContainer;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    Unbinder unbinder;
    /**
     * Filled by getArgs and handed to the adapter in initView, so getArgs must run before
     * initView.
     */
    ChannelData2 channelData2;
    NewsAdapter newsAdapter;
    /**
     * Key under which the wrapped channel sits in the arguments.
     */
    public static final String ARGS_TOPIC_CHANNAL = "argsTopicChannal";

    public static NewsFragment newInstance(ChannelData2 channelData2) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_TOPIC_CHANNAL, Parcels.wrap(channelData2));
        // The isLazyLoad key is set to true here and is not read in this class.
        bundle.putBoolean("isLazyLoad", true);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getArgs() {
        // getArguments() is set only for instances made through newInstance. A fragment built any
        // other way has null arguments and fails here.
        channelData2 = Parcels.unwrap(getArguments().getParcelable(ARGS_TOPIC_CHANNAL));
    }

    @Override
    public void loadData() {
        newsAdapter.refresh();
    }

    @Override
    protected void initDataBinding(LayoutInflater inflater, ViewGroup container) {
    }

    @Override
    protected void initView(View v) {
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, v);
        shimmerViewContainer.startShimmer();
        newsAdapter = new NewsAdapter(getContext(), this, channelData2);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(newsAdapter);
        getLifecycle().addObserver(newsAdapter);
        // Pull tuning: the drag follows 85% of the finger's travel. Load more happens only on an
        // explicit pull, not on reaching the end. The content does not scroll when a load ends,
        // and the bounce back takes 300 ms.
        refreshLayout.setDragRate(0.85F);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setOnRefreshListener(refreshLayout -> newsAdapter.refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> newsAdapter.loadMore());
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_news;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void refreshSuccess() {
        // finishRefresh runs only while the header is open. The first load starts from loadData,
        // which opens no header, so that load skips it.
        if (refreshLayout.getState().isOpening) refreshLayout.finishRefresh();
        // The shimmer is hidden after the first completed refresh and stays gone for later ones.
        if (shimmerViewContainer.getVisibility() == View.VISIBLE) {
            shimmerViewContainer.setVisibility(View.GONE);
        }
        isLoadDataCompleted = true;
    }

    @Override
    public void refreshFailed() {
        // A failed refresh closes things the same way as a success, including marking the load
        // completed, and then adds the toast. The application context means the toast needs no
        // attached activity.
        refreshSuccess();
        Toast.makeText(BaseApplication.getBaseApplication(), "暂无数据", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadMoreSuccess() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void loadMoreFailed() {
        refreshLayout.finishLoadMore();
        // A failed load-more closes the footer and then shows the same no-data toast as a failed
        // refresh.
        Toast.makeText(BaseApplication.getBaseApplication(), "暂无数据", Toast.LENGTH_SHORT).show();
    }
}
