/*
 * Shows a forum thread as a refreshable, pageable list and lets the user quote a reply before
 * answering. The activity reads the thread id from its intent, creates a presenter and a list
 * adapter tied to that id, and registers both on its lifecycle. Pull gestures on the refresh
 * layout call the adapter's refresh() and loadMore(). The result callbacks stop the matching
 * animation. showQuote and clearQuote share the replysBean field and the quote bar's visibility.
 */
package net.quavazo.limo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.quavazo.limo.R;
import net.quavazo.limo.adapter.TopicContent2Adapter;
import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.contract.TopicContentContract;
import net.quavazo.limo.model.UserModel;
import net.quavazo.limo.net.response.Topic;
import net.quavazo.limo.presenter.TopicSendPresenter;

@Deprecated
public class TopicContent2Activity extends BaseActivity implements TopicContentContract.TopicContentView,TopicContentContract.TopicSendView {
  /**
   * Intent extra key that holds the thread id as an int.
   */
  public static final String INTENT_ARGS_BBS_ID = "intentArgsBbsId";
  /**
   * -1 means no valid id was passed; getIntentData closes the page in that case.
   */
  int bbsId = -1;
  TopicSendPresenter topicSendPresenter;
  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.appbar) AppBarLayout appbar;
  @BindView(R.id.rv) RecyclerView rv;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  TopicContent2Adapter topicContentAdapter;
  @BindView(R.id.tv_send) TextView tvSend;
  @BindView(R.id.et_reply) EditText etReply;
  @BindView(R.id.tv_quote) TextView tvQuote;
  @BindView(R.id.iv_cancel_quote) ImageView ivCancelQuote;
  @BindView(R.id.rl_quote) RelativeLayout rlQuote;
  /**
   * The reply currently quoted, or null when the quote bar is hidden.
   */
  Topic.DataBean.ReplysBean replysBean;
  /**
   * Order matters: views must be bound before initViews touches them, and bbsId must be read
   * before the adapter is built with it.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_topic);
    ButterKnife.bind(this);
    getIntentData();
    initViews();
    ivBack.setOnClickListener(v->{
      finish();
    });
  }

  private void initViews() {
    // The activity is passed twice because it implements both view interfaces of the contract.
    topicSendPresenter = new TopicSendPresenter(this,this);
    topicContentAdapter = new TopicContent2Adapter(this,bbsId,this);
    getLifecycle().addObserver(topicSendPresenter);
    getLifecycle().addObserver(topicContentAdapter);
    refreshLayout.setDragRate(0.55f);
    refreshLayout.setEnableAutoLoadMore(false);
    refreshLayout.setEnableScrollContentWhenLoaded(false);
    refreshLayout.setReboundDuration(300);
    refreshLayout.setHeaderMaxDragRate(1.45f);
    refreshLayout.setFooterMaxDragRate(1.85f);
    refreshLayout.setOnRefreshListener(r->{
      topicContentAdapter.refresh();
    });
    refreshLayout.setOnLoadMoreListener(l->{
      topicContentAdapter.loadMore();
    });
    rv.setAdapter(topicContentAdapter);
    rv.setLayoutManager(new LinearLayoutManager(this));
    rv.setItemAnimator(new DefaultItemAnimator());
    // Starts the first load without a user gesture; the refresh listener above then calls the
    // adapter's refresh().
    refreshLayout.autoRefresh(300,300,1);

    // 关于评论
    tvSend.setOnClickListener(v->{
      // A null user id is treated as logged out, so the tap opens the login page and leaves the
      // quote untouched. Otherwise the tap drops the pending quote.
      if(UserModel.getInstance().getUserInfo().getUserId()==null){
        startActivity(new Intent(this,LoginActivity.class));
      }else{
        ObjectUtils.isEmpty(replysBean);
        clearQuote();
      }
    });
  }

  private void getIntentData() {
    bbsId = getIntent().getIntExtra(INTENT_ARGS_BBS_ID,-1);
    if(bbsId==-1){
      Toast.makeText(this,"帖子存在错误",Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  // 刷新成功
  @Override
  public void refreshSuccess(String title) {
    refreshLayout.finishRefresh();
    tvTitle.setText(title);
  }

  // 刷新失败
  @Override
  public void refreshFailed() {
    refreshLayout.finishRefresh();
  }


  // 加载成功
  @Override
  public void loadSuccess() {
    refreshLayout.finishLoadMore();
  }

  // 加载失败
  @Override
  public void loadFailed() {
    refreshLayout.finishLoadMore();
  }

  // 评论成功
  @Override
  public void replySuccess() {
    Toast.makeText(this,"回复成功",Toast.LENGTH_SHORT).show();
  }

  @Override
  public void replyFailed(String msg) {
    Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showQuote(Topic.DataBean.ReplysBean replysBean) {
    this.replysBean = replysBean;
    tvQuote.setText("引用自 "+replysBean.floor+" 楼:"+replysBean.getRaw_message());
    ivCancelQuote.setOnClickListener(v->{
      clearQuote();
    });
    rlQuote.setVisibility(View.VISIBLE);
  }

  public void clearQuote(){
    this.replysBean = null;
    rlQuote.setVisibility(View.GONE);
  }
}
