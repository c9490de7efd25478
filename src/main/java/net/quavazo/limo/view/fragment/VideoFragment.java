/*
 * Video tab. initView binds the layout through data binding, hands it the shared UserInfo, builds
 * the VideoListAdapter and wires the pull gestures and the account button. loadData starts the
 * first refresh through the adapter. The VideoListView callbacks reset or end the no-more-data
 * state, close the header or footer and set isLoadDataCompleted; failures also show a no-data
 * toast.
 */
package net.quavazo.limo.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import net.quavazo.limo.R;
import net.quavazo.limo.adapter.VideoListAdapter;
import net.quavazo.limo.base.BaseApplication;
import net.quavazo.limo.base.BaseFragment;
import net.quavazo.limo.contract.VideoListContract;
import net.quavazo.limo.databinding.FragmentVideoBinding;
import net.quavazo.limo.model.UserModel;
import net.quavazo.limo.view.activity.LoginActivity;
import net.quavazo.limo.view.activity.UserInfoActivity;

/**
 * The video tab: the video posts, pull down to refresh, pull up for the next page. It loads the
 * first time the tab is shown.
 */
public class VideoFragment extends BaseFragment implements VideoListContract.VideoListView {

    FragmentVideoBinding fragmentVideoBinding;
    VideoListAdapter videoListAdapter;

    public static VideoFragment newInstance() {
        Bundle bundle = new Bundle();
        // Only the lazy-load flag goes into the arguments. The tab needs no other input, so
        // getArgs is empty.
        bundle.putBoolean("isLazyLoad", true);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getArgs() {
    }

    @Override
    public void loadData() {
        videoListAdapter.refresh();
    }

    @Override
    protected void initDataBinding(LayoutInflater inflater, ViewGroup container) {
    }

    @Override
    protected void initView(View v) {
        fragmentVideoBinding = FragmentVideoBinding.bind(v);
        // The shared UserInfo is changed in place on login and logout, so setting it once here is
        // enough.
        fragmentVideoBinding.setUserInfo(UserModel.getInstance().getUserInfo());
        videoListAdapter = new VideoListAdapter(getContext(), this);
        fragmentVideoBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        fragmentVideoBinding.rv.setAdapter(videoListAdapter);
        getLifecycle().addObserver(videoListAdapter);
        fragmentVideoBinding.srl.setDragRate(0.85F);
        fragmentVideoBinding.srl.setEnableAutoLoadMore(false);
        fragmentVideoBinding.srl.setEnableScrollContentWhenLoaded(false);
        fragmentVideoBinding.srl.setReboundDuration(300);
        fragmentVideoBinding.srl.setOnRefreshListener(refreshLayout -> videoListAdapter.refresh());
        fragmentVideoBinding.srl.setOnLoadMoreListener(refreshLayout -> videoListAdapter.loadMore());
        fragmentVideoBinding.toolbar.llAccount.setOnClickListener(view -> {
            // A null or zero id counts as logged out. The null check must come first, because
            // comparing a null Integer with 0 unboxes it and throws.
            if (UserModel.getInstance().getUserInfo().getUserId() == null || UserModel.getInstance().getUserInfo().getUserId() == 0) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public void refreshSuccess() {
        // A successful refresh clears any no-more-data state left by an earlier last page, so
        // pulling up works again.
        fragmentVideoBinding.srl.setNoMoreData(false);
        // Only an open header is finished; the first load from loadData opens none.
        if (fragmentVideoBinding.srl.getState().isOpening) fragmentVideoBinding.srl.finishRefresh();
        isLoadDataCompleted = true;
    }

    @Override
    public void refreshFailed() {
        // Failure reuses the success path, so the no-more-data state is cleared and the load
        // counted complete before the toast.
        refreshSuccess();
        Toast.makeText(BaseApplication.getBaseApplication(), "暂无数据", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadMoreSuccess() {
        fragmentVideoBinding.srl.finishLoadMore();
    }

    @Override
    public void loadMoreFinish() {
        // Called once the last page has arrived. The footer shows that no more data exists, and
        // further pull-ups stay off until refreshSuccess resets the state.
        fragmentVideoBinding.srl.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void loadMoreFailed() {
        fragmentVideoBinding.srl.finishLoadMore();
        Toast.makeText(BaseApplication.getBaseApplication(), "暂无数据", Toast.LENGTH_SHORT).show();
    }
}
