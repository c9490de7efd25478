/*
 * Shows a pull-to-refresh news list for one channel, under a header that leads to login, the
 * user's profile, search, or a menu for posting an article, recording a video or picking one to
 * upload. newInstance wraps the channel into the arguments and getArgs unwraps it. initView then
 * binds the views, builds a NewsAdapter with this fragment as its view, and routes the refresh and
 * load-more gestures to that adapter. The adapter answers through the four success and failure
 * callbacks, which close the indicators and hide the shimmer placeholder. A picked video travels
 * through onActivityResult to ClipActivity.
 */
package net.quavazo.limo.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.quavazo.limo.R;
import net.quavazo.limo.adapter.NewsAdapter;
import net.quavazo.limo.base.BaseApplication;
import net.quavazo.limo.base.BaseFragment;
import net.quavazo.limo.contract.NewsContract;
import net.quavazo.limo.data.bean.ChannelData2;
import net.quavazo.limo.databinding.FragmentNewestBinding;
import net.quavazo.limo.model.UserModel;
import net.quavazo.limo.utils.FileUtils;
import net.quavazo.limo.view.activity.ClipActivity;
import net.quavazo.limo.view.activity.LoginActivity;
import net.quavazo.limo.view.activity.SearchActivity;
import net.quavazo.limo.view.activity.SendActivity;
import net.quavazo.limo.view.activity.UserInfoActivity;
import net.quavazo.limo.view.activity.VideoRecorderActivity;

import org.parceler.Parcels;

public class NewestFragment extends BaseFragment implements NewsContract.NewsView {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Unwrapped in getArgs and handed to the adapter in initView, so it has to be set before
     * initView runs.
     */
    ChannelData2 channelData2;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    NewsAdapter newsAdapter;
    FragmentNewestBinding fragmentNewestBinding;
    public static final String ARGS_TOPIC_CHANNAL = "argsTopicChannal";
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerViewContainer;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_send)
    RelativeLayout rlSend;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * The channel is wrapped with Parceler so it can travel in the Bundle and survive fragment
     * recreation.
     */
    public static NewestFragment newInstance(ChannelData2 channelData2) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_TOPIC_CHANNAL, Parcels.wrap(channelData2));
        bundle.putBoolean("isLazyLoad", true);
        NewestFragment fragment = new NewestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void getArgs() {
        channelData2 = Parcels.unwrap(getArguments().getParcelable(ARGS_TOPIC_CHANNAL));
    }

    @Override
    public void loadData() {
        // Re-requests the first page through the adapter; the outcome comes back through
        // refreshSuccess or refreshFailed.
        newsAdapter.refresh();

    }


    @Override
    protected void initDataBinding(LayoutInflater inflater, ViewGroup container) {

    }

    @Override
    protected void initView(View v) {
        // The data binding gets the current user info for the header and wraps the same view that
        // ButterKnife binds next, so both refer to the same widgets.
        fragmentNewestBinding = FragmentNewestBinding.bind(v);
        fragmentNewestBinding.setUserInfo(UserModel.getInstance().getUserInfo());
        unbinder = ButterKnife.bind(this, v);
        // The shimmer placeholder runs until the first refresh reports back, when refreshSuccess
        // hides it.
        shimmerViewContainer.startShimmer();
        newsAdapter = new NewsAdapter(getContext(), this,channelData2);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(newsAdapter);
        // Registering the adapter lets it follow this fragment's lifecycle events.
        getLifecycle().addObserver(newsAdapter);
        // A drag rate of 0.85 moves the header 0.85 px per pixel dragged. Auto load-more is off,
        // so the next page needs an explicit pull-up, and the rebound takes 300 ms.
        refreshLayout.setDragRate(0.85F);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setOnRefreshListener(refreshLayout -> newsAdapter.refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> newsAdapter.loadMore());
        rlSend.setOnClickListener(view -> {
            // A null or zero user id counts as signed out and leads to login. The null test comes
            // first so that the comparison with 0 never unboxes null.
            if (UserModel.getInstance().getUserInfo().getUserId() == null || UserModel.getInstance().getUserInfo().getUserId() == 0) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {

                LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View mMenuView = mLayoutInflater.inflate(R.layout.popup_window, null);
                PopupWindow mPopupWindow = new PopupWindow(mMenuView,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Setting a background together with outside-touchable and focusable lets a touch
                // outside the popup, or the back key, dismiss it.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setFocusable(true);
                // Drops the menu below the send button, shifted 9 px down.
                mPopupWindow.showAsDropDown(rlSend, 0, 9);

                mMenuView.findViewById(R.id.ll_article).setOnClickListener(view1 -> startActivity(new Intent(getActivity(), SendActivity.class)));
                // The recording screen's result returns under REQUEST_RECORD_CODE (256).
                mMenuView.findViewById(R.id.ll_video).setOnClickListener(view1 -> startActivityForResult(new Intent(getActivity(), VideoRecorderActivity.class), REQUEST_RECORD_CODE));
                // The picker is limited to one MP4 item and returns under request code 1, which
                // onActivityResult passes on to the clip screen.
                mMenuView.findViewById(R.id.ll_upload).setOnClickListener(view1 -> Matisse.from(this)
                        .choose(MimeType.of(MimeType.MP4))
                        .countable(true)
                        .showSingleMediaType(true)
                        .maxSelectable(1)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(1));
            }
        });
        // Uses the same signed-in test as the send button: signed-out users go to login, others to
        // their profile.
        llAccount.setOnClickListener(view -> {
            if (UserModel.getInstance().getUserInfo().getUserId() == null || UserModel.getInstance().getUserInfo().getUserId() == 0) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            }

        });
        tvSearch.setOnClickListener(view -> startActivity(new Intent(getActivity(), SearchActivity.class)));

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_newest;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void refreshSuccess() {
        // Closes the refresh header only while it is open, so a load not started by a pull skips
        // finishRefresh. The flag set below marks the first load as done.
        if (refreshLayout.getState().isOpening) refreshLayout.finishRefresh();
        if (shimmerViewContainer.getVisibility() == View.VISIBLE) {
            shimmerViewContainer.setVisibility(View.GONE);
        }
        isLoadDataCompleted = true;
    }

    @Override
    public void refreshFailed() {
        // A failed refresh must still close the indicator and hide the shimmer, so it reuses
        // refreshSuccess before the toast.
        refreshSuccess();
        Toast.makeText(BaseApplication.getBaseApplication(), "暂无数据", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadMoreSuccess() {
        // Every load-more outcome has to end the footer's loading state; the failure path also
        // shows a toast.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void loadMoreFailed() {
        refreshLayout.finishLoadMore();
        Toast.makeText(BaseApplication.getBaseApplication(), "暂无数据", Toast.LENGTH_SHORT).show();
    }

    List<Uri> mSelected;
    public static final int REQUEST_RECORD_CODE = 256;
    public static final int REQUEST_CODE_CLIP_VIDEO = 257;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // request code 1 is the Matisse video picker
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            // With maxSelectable(1), only the first URI matters; it is turned into a file path and
            // sent to ClipActivity under INTENT_DATA_URL.
            mSelected = Matisse.obtainResult(data);
            Intent intent = new Intent(getActivity(), ClipActivity.class);
            intent.putExtra(INTENT_DATA_URL, FileUtils.getRealFilePath(getContext(), mSelected.get(0)));
            startActivityForResult(intent, REQUEST_CODE_CLIP_VIDEO);
        }
        // Reads the thumbnail and clipped-video paths that the clip screen returns under the keys
        // below.
        if (requestCode == REQUEST_CODE_CLIP_VIDEO && resultCode == Activity.RESULT_OK) {

            final String thumbPath = data.getStringExtra(INTENT_DATA_PARAMS_CLIP_THUMB);
            final String clipPath = data.getStringExtra(INTENT_DATA_PARAMS_CLIP_PATH);
        }
    }

    /**
     * Extra keys shared with ClipActivity: the source path goes in, and the thumbnail and clip
     * paths come back.
     */
    public static final String INTENT_DATA_URL = "intentDataUrl";
    public static final String INTENT_DATA_PARAMS_CLIP_THUMB = "clipThumb";
    public static final String INTENT_DATA_PARAMS_CLIP_PATH = "clipVideoPath";
}
