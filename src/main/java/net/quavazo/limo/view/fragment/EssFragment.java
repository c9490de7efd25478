/*
 * Shows one channel's article list in a pull-to-refresh RecyclerView under a header with search,
 * account and create buttons. newInstance puts the channel in the arguments, getArgs unwraps it,
 * and initView hands it to the NewsAdapter, which then drives refreshing and paging. The NewsView
 * callbacks close the refresh or load-more state and hide the shimmer placeholder. The create and
 * account buttons open their screens only when the shared user model has a nonzero user id, and
 * otherwise open login. A picked video goes through onActivityResult to the clip screen.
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
import net.quavazo.limo.databinding.FragmentEssBinding;
import net.quavazo.limo.model.UserModel;
import net.quavazo.limo.utils.FileUtils;
import net.quavazo.limo.view.activity.ClipActivity;
import net.quavazo.limo.view.activity.LoginActivity;
import net.quavazo.limo.view.activity.SearchActivity;
import net.quavazo.limo.view.activity.SendActivity;
import net.quavazo.limo.view.activity.UserInfoActivity;
import net.quavazo.limo.view.activity.VideoRecorderActivity;

import org.parceler.Parcels;

/**
 * Displays the articles of a channel
 *
 */

public class EssFragment extends BaseFragment implements NewsContract.NewsView {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerViewContainer;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_send)
    RelativeLayout rlSend;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    /**
     * Data binding over the same root view, used to show the user info in the header.
     */
    FragmentEssBinding fragmentEssBinding;
    /**
     * Set in initView and released in onDestroyView, so onDestroyView relies on initView having
     * run for this view.
     */
    Unbinder unbinder;

    /**
     * Bundle key under which newInstance stores the wrapped channel and getArgs reads it.
     */
    public static final String ARGS_TOPIC_CHANNAL = "argsTopicChannal";
    ChannelData2 channelData2;
    NewsAdapter newsAdapter;

    public static EssFragment newInstance(ChannelData2 channelData2) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_TOPIC_CHANNAL, Parcels.wrap(channelData2));
        // The isLazyLoad flag goes into the same bundle; this class never reads it.
        bundle.putBoolean("isLazyLoad",true);
        EssFragment essFragment = new EssFragment();
        essFragment.setArguments(bundle);
        return essFragment;
    }

    @Override
    protected void getArgs() {
        // Parcels.unwrap reverses the wrap done in newInstance; initView passes the result to the
        // adapter, so this must run first.
        channelData2 = Parcels.unwrap(getArguments().getParcelable(ARGS_TOPIC_CHANNAL));
    }

    @Override
    public void loadData() {
        // newsAdapter is only created in initView, so this must not be called before it.
        newsAdapter.refresh();
    }

    @Override
    protected void initView(View view) {
        fragmentEssBinding = FragmentEssBinding.bind(view);
        fragmentEssBinding.setUserInfo(UserModel.getInstance().getUserInfo());
        // Must come before the lines below, which all use the bound views.
        unbinder = ButterKnife.bind(this, view);
        shimmerViewContainer.startShimmer();
        newsAdapter = new NewsAdapter(getContext(), this,channelData2);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(newsAdapter);
        // Registers the adapter as a lifecycle observer, so it receives this fragment's lifecycle
        // events.
        getLifecycle().addObserver(newsAdapter);

        //refresh layout initialization
        refreshLayout.setDragRate(0.85f);
        // With auto load-more off, the next page loads only when the user pulls up and fires the
        // listener below.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setReboundDuration(300);
        // Both gestures go to the adapter; their refresh and load-more states are closed in
        // refreshSuccess, loadMoreSuccess and loadMoreFailed.
        refreshLayout.setOnRefreshListener(refreshlayout -> newsAdapter.refresh());
        refreshLayout.setOnLoadMoreListener(refreshlayout -> newsAdapter.loadMore());

        //建立文章
        rlSend.setOnClickListener(view12 -> {
            // Logged in means a non-null, nonzero user id. The null check must come first, because
            // comparing a null Integer with 0 would unbox it and throw.
            if (null != UserModel.getInstance().getUserInfo().getUserId() && UserModel.getInstance().getUserInfo().getUserId() != 0) {

                // The layout_inflater service, used to get a LayoutInflater instance.
                LayoutInflater layoutInflater  = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflate the custom pop up layout.
                final View popupLayout = layoutInflater.inflate(R.layout.popup_window, null);

                // Initialize a new instance of popup window
                final PopupWindow mPopupWindow = new PopupWindow( popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background drawable, outside-touchable and focusable together let a tap
                // outside the popup or the back key close it.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setFocusable(true);
                // Drops the popup below the create button, shifted 9 pixels down.
                mPopupWindow .showAsDropDown( rlSend, 0, 9 );

                ((RelativeLayout) popupLayout.findViewById(R.id.ll_article)).setOnClickListener(v -> {
                    startActivity(new Intent(getActivity(), SendActivity.class));
                });

                ((RelativeLayout) popupLayout.findViewById(R.id.ll_video)).setOnClickListener(v -> {
                    startActivityForResult(new Intent(getActivity(), VideoRecorderActivity.class),REQUEST_RECORD_CODE);
                });

                ((RelativeLayout) popupLayout.findViewById(R.id.ll_upload)).setOnClickListener(v -> {
                    // Picker limited to a single MP4; its result returns with request code 1,
                    // which onActivityResult handles.
                    Matisse.from(EssFragment.this).choose(MimeType.of(MimeType.MP4)).countable(true).showSingleMediaType(true).maxSelectable(1).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).thumbnailScale(0.85f).imageEngine(new GlideEngine()).forResult(1);
                });

            }else {

                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        llAccount.setOnClickListener(view1 -> {
            if (null != UserModel.getInstance().getUserInfo().getUserId() && UserModel.getInstance().getUserInfo().getUserId() != 0) {

                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            }else {

                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        //搜尋
        tvSearch.setOnClickListener(view1 -> startActivity(new Intent(getActivity(), SearchActivity.class)));

    }

    @Override
    protected void initDataBinding(LayoutInflater inflater, ViewGroup container) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void refreshSuccess() {
        // Only an open refresh header is finished, so a load that started without a pull leaves
        // the header alone.
        if (refreshLayout.getState().isOpening) {
            refreshLayout.finishRefresh();
        }

        // The shimmer placeholder is hidden once the first result arrives, whether it succeeded or
        // failed.
        if(shimmerViewContainer.getVisibility()== View.VISIBLE){
            shimmerViewContainer.setVisibility(View.GONE);
        }
        // Sets the base class's flag, recording that data has loaded.
        isLoadDataCompleted = true;

    }

    @Override
    public void refreshFailed() {
        // A failure resets the UI exactly as a success does, then shows a toast.
        refreshSuccess();
        Toast.makeText(BaseApplication.getBaseApplication(), "暂无数据", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadMoreSuccess() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void loadMoreFailed() {
        // The load-more footer is closed on failure too, so the user can pull again.
        refreshLayout.finishLoadMore();
        Toast.makeText(BaseApplication.getBaseApplication(), "暂无数据", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_ess;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
//Video record
    public static final int REQUEST_RECORD_CODE = 256;
    public static final int REQUEST_CODE_CLIP_VIDEO = 257;

    public static final String INTENT_DATA_URL = "intentDataUrl";
    public static final String INTENT_DATA_PARAMS_CLIP_THUMB = "clipThumb";
    public static final String INTENT_DATA_PARAMS_CLIP_PATH = "clipVideoPath";

    /**
     * Holds the picker's last selection.
     */
    List<Uri> mSelected;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the picker. Its first Uri becomes a file path for the clip screen,
        // whose result comes back as REQUEST_CODE_CLIP_VIDEO.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mSelected = Matisse.obtainResult(data);

            Intent clipIntent = new Intent(getActivity(), ClipActivity.class);
            // maxSelectable(1) in the picker makes index 0 the only selected item.
            clipIntent.putExtra(INTENT_DATA_URL, FileUtils.getRealFilePath(getContext(),mSelected.get(0)));
            startActivityForResult(clipIntent, REQUEST_CODE_CLIP_VIDEO);
        }


        // The clip screen returns the thumbnail and clip paths under the two keys defined above.
        if (requestCode == REQUEST_CODE_CLIP_VIDEO && resultCode == Activity.RESULT_OK) {
            String mThumbPath = data.getStringExtra(INTENT_DATA_PARAMS_CLIP_THUMB);
            String mClipPath = data.getStringExtra(INTENT_DATA_PARAMS_CLIP_PATH);

        }
    }
}
