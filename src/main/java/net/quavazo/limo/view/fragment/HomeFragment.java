/*
 * Hosts the channel tabs: a ViewPager filled by NewsPagerAdapter and linked to a TabLayout, under
 * the same search, account and create header used for a single channel. initView binds the views,
 * creates a HomePresenter that observes this fragment's lifecycle, and keeps every page alive.
 * Each create action takes the current tab's channel from Constant.channelData2ArrayList1 at the
 * pager's current index. It passes that channel to the article, recorder or clip screen, and
 * onActivityResult routes a picked video through to the clip screen.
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
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.quavazo.limo.R;
import net.quavazo.limo.adapter.NewsPagerAdapter;
import net.quavazo.limo.base.BaseFragment;
import net.quavazo.limo.base.Constant;
import net.quavazo.limo.contract.HomeContract;
import net.quavazo.limo.data.bean.UserInfo;
import net.quavazo.limo.databinding.FragmentHomeBinding;
import net.quavazo.limo.model.UserModel;
import net.quavazo.limo.presenter.HomePresenter;
import net.quavazo.limo.utils.FileUtils;
import net.quavazo.limo.view.activity.ClipActivity;
import net.quavazo.limo.view.activity.LoginActivity;
import net.quavazo.limo.view.activity.SearchActivity;
import net.quavazo.limo.view.activity.SendActivity;
import net.quavazo.limo.view.activity.UserInfoActivity;
import net.quavazo.limo.view.activity.VideoRecorderActivity;

import org.parceler.Parcels;

/**
 * Main display of each section
 */

public class HomeFragment extends BaseFragment implements HomeContract.HomeView {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_send)
    RelativeLayout rlSend;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;

    NewsPagerAdapter newsPagerAdapter;
    FragmentHomeBinding fragmentHomeBinding;
    Unbinder unbinder;

    HomePresenter homePresenter;
    UserInfo userInfo;

    public static HomeFragment newInstance() {
        Log.d("HomeFragment","newInstance");
        Bundle bundle = new Bundle();
        // Only the isLazyLoad flag is stored; there is no channel, so getArgs has nothing to read.
        bundle.putBoolean("isLazyLoad",true);
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    protected void getArgs() {
    }

    @Override
    protected void initView(View view) {
        // Must come before the code below, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        fragmentHomeBinding = FragmentHomeBinding.bind(view);
        fragmentHomeBinding.setUserInfo(UserModel.getInstance().getUserInfo());
        homePresenter = new HomePresenter(getActivity(),this);
        // Registers the presenter as an observer, so it receives this fragment's lifecycle events
        // from here on.
        getLifecycle().addObserver(homePresenter);
        // The user info is fetched from the presenter once, when the view is built.
        userInfo = homePresenter.getUserInfo();
        //初始化頻道
        newsPagerAdapter = new NewsPagerAdapter(getChildFragmentManager(), getContext());
        vp.setAdapter(newsPagerAdapter);
        // The limit equals the page count. With 5 channels the limit is 5, more than the 4 other
        // pages, so no page is destroyed while switching tabs.
        vp.setOffscreenPageLimit(newsPagerAdapter.getCount());
        // Takes the tab titles from the pager adapter and keeps tab and page selection in step.
        tablayout.setupWithViewPager(vp);

        //建立文章
        rlSend.setOnClickListener(view1 -> {
            // Logged in means a non-null, nonzero user id; the null check comes first because the
            // comparison with 0 unboxes the Integer.
            if (null != UserModel.getInstance().getUserInfo().getUserId() && UserModel.getInstance().getUserInfo().getUserId() != 0) {

                // The layout_inflater service, used to get a LayoutInflater instance.
                LayoutInflater layoutInflater  = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflate the custom pop up layout.
                final View popupLayout = layoutInflater.inflate(R.layout.popup_window, null);

                // Initialize a new instance of popup window
                final PopupWindow mPopupWindow = new PopupWindow( popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setFocusable(true);
                mPopupWindow .showAsDropDown( rlSend, 0, 9 );

                ((RelativeLayout) popupLayout.findViewById(R.id.ll_article)).setOnClickListener(v -> {
                    // Each option first dismisses the popup, so it is not still showing when the
                    // user returns.
                    mPopupWindow.dismiss();
                    Intent intent = new Intent(getActivity(), SendActivity.class);
                    // The channel is the list entry at the pager's current index, which relies on
                    // the list having the same order as the tabs.
                    intent.putExtra("selectedChannel", Parcels.wrap(Constant.channelData2ArrayList1.get(vp.getCurrentItem())));
                    startActivity(intent);
                });

                ((RelativeLayout) popupLayout.findViewById(R.id.ll_video)).setOnClickListener(v -> {
                    mPopupWindow.dismiss();

                    Intent intent = new Intent(getActivity(), VideoRecorderActivity.class);
                    intent.putExtra("selectedChannel", Parcels.wrap(Constant.channelData2ArrayList1.get(vp.getCurrentItem())));
                    startActivityForResult(intent,REQUEST_RECORD_CODE);
                });

                ((RelativeLayout) popupLayout.findViewById(R.id.ll_upload)).setOnClickListener(v -> {
                    mPopupWindow.dismiss();
                    // Picker limited to a single MP4; its result returns with request code 1.
                    Matisse.from(HomeFragment.this).choose(MimeType.of(MimeType.MP4)).countable(true).showSingleMediaType(true).maxSelectable(1).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).thumbnailScale(0.85f).imageEngine(new GlideEngine()).forResult(1);
                });

            }else {

                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        //進入個人訊息頁面
        llAccount.setOnClickListener(view1 -> {

            if (null != UserModel.getInstance().getUserInfo().getUserId() && UserModel.getInstance().getUserInfo().getUserId() != 0) {

                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            }else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        //搜尋
        tvSearch.setOnClickListener(view12 -> startActivity(new Intent(getActivity(), SearchActivity.class)));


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
    public void loadData() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////

    public static final int REQUEST_RECORD_CODE = 256;
    public static final int REQUEST_CODE_CLIP_VIDEO = 257;

    public static final String INTENT_DATA_URL = "intentDataUrl";
    public static final String INTENT_DATA_PARAMS_CLIP_THUMB = "clipThumb";
    public static final String INTENT_DATA_PARAMS_CLIP_PATH = "clipVideoPath";

    List<Uri> mSelected;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 1 is the picker. Its first Uri becomes a file path that goes, together with the
        // current tab's channel, to the clip screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mSelected = Matisse.obtainResult(data);

            Intent clipIntent = new Intent(getActivity(), ClipActivity.class);
            clipIntent.putExtra(INTENT_DATA_URL, FileUtils.getRealFilePath(getContext(),mSelected.get(0)));
            // The channel is read again at result time, so it reflects the tab showing when the
            // picker returns.
            clipIntent.putExtra("selectedChannel", Parcels.wrap(Constant.channelData2ArrayList1.get(vp.getCurrentItem())));
            startActivityForResult(clipIntent, REQUEST_CODE_CLIP_VIDEO);
        }


        // The clip screen returns the thumbnail and clip paths under the two keys defined above.
        if (requestCode == REQUEST_CODE_CLIP_VIDEO && resultCode == Activity.RESULT_OK) {
            String mThumbPath = data.getStringExtra(INTENT_DATA_PARAMS_CLIP_THUMB);
            String mClipPath = data.getStringExtra(INTENT_DATA_PARAMS_CLIP_PATH);

        }
    }
}
