/*
 * Shows one user's profile header and a refreshable list of that user's posts. The user id comes
 * from the intent as a string; if it is empty the page closes and nothing else is set up.
 * initViews starts a profile request that fills the header and builds the post adapter. The
 * adapter's refresh and load-more run from the refresh layout's gestures and report back through
 * the ReplyView callbacks, which end the animations. The profile request's Disposable is kept so
 * onDestroy can cancel it.
 */
package net.quavazo.limo.view.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import net.quavazo.limo.R;
import net.quavazo.limo.adapter.MyTopicAdapter;
import net.quavazo.limo.contract.ReplyContract;
import net.quavazo.limo.net.RetrofitManager;
import net.quavazo.limo.utils.RxJavaUtils;

public class UserActivity extends AppCompatActivity implements ReplyContract.ReplyView{
  /**
   * Intent extra key; its value must be a string that holds the numeric user id.
   */
  public static final String INTENT_ARGS_USER_ID = "userId";
  String userId;
  @BindView(R.id.iv_space_header) CircleImageView ivSpaceHeader;
  @BindView(R.id.iv_camera) ImageView ivCamera;
  @BindView(R.id.tv_username) TextView tvUsername;
  @BindView(R.id.tv_pp_hp) TextView tvPpHp;
  @BindView(R.id.tv_stars) TextView tvStars;
  @BindView(R.id.tv_followers) TextView tvFollowers;
  @BindView(R.id.ll_stars_followers) LinearLayout llStarsFollowers;
  @BindView(R.id.tv_blue_vip) TextView tvBlueVip;
  @BindView(R.id.tv_loc_weather) TextView tvLocWeather;
  @BindView(R.id.appbar) AppBarLayout appbar;
  @BindView(R.id.rv) RecyclerView rv;
  @BindView(R.id.srl) SmartRefreshLayout srl;

  MyTopicAdapter myTopicAdapter;
  Disposable userInfoDisposable;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user);
    ButterKnife.bind(this);
    // finish() only marks the activity as finishing, so the check below is what stops initViews
    // from running with an empty id.
    getIntentData();
    // 账号无效时已结束页面, 不再初始化
    if(isFinishing()){
      return;
    }
    initViews();

  }

  private void initViews() {
    // The profile request is separate from the list; on error only the stack trace is printed and
    // the header keeps its layout defaults. It is disposed when the page is destroyed.
    // The counts are read as on the profile page: fansNum is 关注, friendsNum is 粉丝.
    userInfoDisposable = RetrofitManager.getInstance().getUserApi().getUserInfo(Integer.parseInt(userId)).compose(RxJavaUtils.applySchedules()).subscribe(info -> {
      // Concatenating with "" shows the text "null" if nickName is null, rather than failing.
      tvUsername.setText(""+info.nickName);
      tvFollowers.setText(info.fansNum+" 关注");
      tvStars.setText(info.friendsNum+" 粉丝");
      Glide.with(this).load(info.getImg_pic_id()).into(ivSpaceHeader);
    },e->{
      e.printStackTrace();
    });

    myTopicAdapter = new MyTopicAdapter(userId,this,this);
    rv.setLayoutManager(new LinearLayoutManager(this));
    rv.setItemAnimator(new DefaultItemAnimator());
    rv.setAdapter(myTopicAdapter);
    getLifecycle().addObserver(myTopicAdapter);
    srl.setDragRate(0.85f);
    srl.setEnableAutoLoadMore(false);
    srl.setEnableScrollContentWhenLoaded(false);
    srl.setReboundDuration(300);
    srl.setOnRefreshListener(r->{
      myTopicAdapter.refresh();
    });
    srl.setOnLoadMoreListener(l->{
      myTopicAdapter.loadMore();
    });
    // Starts the first load of the list without a gesture; the refresh listener then calls the
    // adapter's refresh().
    srl.autoRefresh(300,300,1);
  }

  @Override
  protected void onDestroy() {
    // The field stays null when onCreate returned early for an empty id, hence the check.
    if (userInfoDisposable != null) {
      userInfoDisposable.dispose();
    }
    super.onDestroy();
  }

  private void getIntentData() {
    userId = getIntent().getStringExtra(INTENT_ARGS_USER_ID);
    if(ObjectUtils.isEmpty(userId)){
      finish();
      Toast.makeText(this,"查看的账号错误",Toast.LENGTH_SHORT).show();
    }
  }

  // 加载成功
  @Override
  public void loadMoreSuccess() {
    srl.finishLoadMore();
  }

  // 加载失败
  @Override
  public void loadMoreFailed() {
    srl.finishLoadMore();
  }

  // 刷新成功
  @Override
  public void refreshSuccess() {
    srl.finishRefresh();
  }

  // 刷新失败
  @Override
  public void refreshFailed() {
    srl.finishRefresh();
  }
}
