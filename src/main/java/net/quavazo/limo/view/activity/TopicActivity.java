/*
 * Shows one forum topic with its replies and lets the user reply, quote, attach photos or emoji,
 * share and favourite it. The topic id comes from an intent extra or a topic_id link parameter;
 * without a usable id the screen closes before any setup. If a read-history row is saved for that
 * id, it restores the title, thumbnail and scroll offset instead of starting a refresh, and
 * onPause writes the row back. The list adapter loads pages and the refresh and load callbacks
 * stop the pull animations. Replies go through the presenter or, when photos are attached, through
 * an upload chained to the reply request.
 */
package net.quavazo.limo.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.quavazo.limo.R;
import net.quavazo.limo.adapter.EmojiAdapter;
import net.quavazo.limo.adapter.PhotoAdapter;
import net.quavazo.limo.adapter.TopicContentAdapter;
import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.base.BaseApplication;
import net.quavazo.limo.contract.TopicContentContract;
import net.quavazo.limo.data.sql.entity.ReadHistory;
import net.quavazo.limo.model.TopicModel;
import net.quavazo.limo.model.UserModel;
import net.quavazo.limo.net.RetrofitManager;
import net.quavazo.limo.net.response.Topic;
import net.quavazo.limo.presenter.TopicSendPresenter;
import net.quavazo.limo.utils.FileUtils;
import net.quavazo.limo.utils.RxJavaUtils;

public class TopicActivity extends BaseActivity implements TopicContentContract.TopicContentView,
        TopicContentContract.TopicSendView {

    /**
     * Extra keys for the topic id and the thumbnail URL, read by getIntentData.
     */
    public static final String INTENT_ARGS_BBS_ID = "intentArgsBbsId";
    public static final String INTENT_ARGS_BBS_THUMB = "intentArgsBbsThumb";


    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Loads the topic pages and also holds the title, thumbnail, header replies and read-history
     * row that this activity reads for sharing and saving.
     */
    TopicContentAdapter topicContentAdapter;

    /**
     * -1 means no id yet; getIntentData rejects both -1 and 0.
     */
    int bbsId = -1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.et_reply)
    EditText etReply;

    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    TopicSendPresenter topicSendPresenter;

    static int scrollY;

    @BindView(R.id.view_emoji)
    View viewEmoji;

    @BindView(R.id.rv_emoji)
    RecyclerView rvEmoji;

    @BindView(R.id.rv_pic)
    RecyclerView rvPic;

    LinearLayoutManager picLayoutManager;

    @BindView(R.id.view_pic)
    View viewPic;

    @BindView(R.id.iv_share)
    View ivShare;

    @BindView(R.id.iv_down)
    View ivDown;

    GridLayoutManager emojiLayoutManager;

    LinearLayoutManager linearLayoutManager;

    /**
     * Its photoList holds the attached photo paths. The send handler checks whether it is empty to
     * choose between a plain reply and an upload first.
     */
    PhotoAdapter photoAdapter;

    /**
     * Saved row for this topic, or null when it was never stored. It is loaded before initViews
     * because the adapter and the restore branch read it.
     */
    ReadHistory readHistoryCache;

    /**
     * May stay null after the intent is read; refreshSuccess then fills it from the adapter. It is
     * used for the share thumbnail and the history row.
     */
    public String thumbUrl;

    @BindView(R.id.rl_quote)
    RelativeLayout rlQuote;

    @BindView(R.id.iv_cancel_quote)
    ImageView ivCancelQuote;

    @BindView(R.id.tv_quote)
    TextView tvQuote;
    /**
     * The reply being quoted. It is non-null only between showQuote and clearQuote, and it selects
     * the quoting send paths.
     */
    Topic.DataBean.ReplysBean replysBean;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.iv_fav)
    View ivFav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        // Must run before loadReadHistory, which looks the row up by bbsId.
        getIntentData();
        // 帖子id无效时已结束页面, 不再初始化
        if (isFinishing()) {
            return;
        }
        loadReadHistory();
        initViews();

        ivBack.setOnClickListener(v -> finish());
        // Tapping the toolbar jumps back to the first item; an empty list is not scrolled.
        toolbar.setOnClickListener(v -> {
            if (rv != null && topicContentAdapter.getItemCount() != 0) {
                rv.scrollToPosition(0);
            }
        });
    }

    private void initViews() {
        // The presenter and the adapter both get this activity as their view. Both are lifecycle
        // observers, so they follow the activity's lifecycle.
        topicSendPresenter =
                new TopicSendPresenter(this, this);
        topicContentAdapter =
                new TopicContentAdapter(this, bbsId, this, readHistoryCache);
        getLifecycle().addObserver(topicSendPresenter);
        getLifecycle().addObserver(topicContentAdapter);

        refreshLayout.setDragRate(0.55f); //拉出比率(显示内容/拉出比率=拉出高度)
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setReboundDuration(300);//回弹动画时长
        refreshLayout.setHeaderMaxDragRate(1.45f); // 触发刷新距离的1.45倍
        refreshLayout.setFooterMaxDragRate(1.85f//触发加载距离的1.85倍
                );
        // Pull to refresh and pull to load both hand off to the adapter. refreshSuccess,
        // loadSuccess and their failure counterparts stop the matching animation.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            topicContentAdapter.refresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            topicContentAdapter.loadMore();
        });

        linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(topicContentAdapter);
        if (readHistoryCache != null) {
            // A restored screen takes its title and thumbnail from the history row and skips the
            // automatic refresh.
            tvTitle.setText("" + readHistoryCache.getTitle());
            thumbUrl = "" + readHistoryCache.getThumbUrl();
            // The scroll is delayed by 32 ms, so it runs after onCreate has returned rather than
            // inline. It restores the offset inside item 0 that recordReadHistory saved.
            Observable.timer(32, TimeUnit.MILLISECONDS)
                    .compose(RxJavaUtils.applySchedules())
                    .subscribe(a -> {
                        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                        lm.scrollToPositionWithOffset(0, readHistoryCache.getScrollY());
                    }, Throwable::printStackTrace);
        } else {
            // With no history, a refresh starts on its own; it goes through the refresh listener
            // to the adapter.
            refreshLayout.autoRefresh(300, 300, 1f);
        }

        tvSend.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(this);
            // A missing user id means nobody is logged in: the login screen opens and nothing is
            // sent.
            if (UserModel.getInstance().getUserInfo().getUserId() == null) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                // Read now: the photo upload ends later, off the main thread.
                String replyText = "" + etReply.getText().toString();
                // There are four paths: with or without a quote, each with or without photos.
                // Without photos the presenter sends the reply. With photos, the upload result s
                // is passed to replyTopic, and flag 1 counts as success.
                if (ObjectUtils.isEmpty(replysBean)) {
                    if (photoAdapter.photoList.size() == 0) {
                        topicSendPresenter.reply("" + etReply.getText().toString(),
                                bbsId, null);
                    } else {
                        TopicModel.getInstance()
                                .uploadManyPhotos(photoAdapter.photoList,
                                        "" + UserModel.getInstance().getUserInfo().userId,
                                        UserModel.getInstance().getUserInfo().token, 334)
                                .flatMap(s ->
                                        TopicModel.getInstance()
                                                .replyTopic(bbsId, replyText, s))
                                .compose(RxJavaUtils.applySchedules())
                                .subscribe(info -> {
                                    // Any other flag shows the server's message and keeps the
                                    // typed text, since only replySuccess clears it.
                                    if (info.getFlag() == 1) {
                                        replySuccess();
                                    } else {
                                        replyFailed(info.getErrMessage());
                                    }
                                }, throwable -> {
                                    // A failed upload or request shows a network error toast and
                                    // also keeps the text and photos.
                                    throwable.printStackTrace();
                                    replyFailed("网络错误");
                                });
                    }
                } else {
                    if (photoAdapter.photoList.size() == 0) {
                        // A quoting reply passes the quoted reply's msgId along with the text.
                        topicSendPresenter.replyWithQuote("" + etReply.getText().toString(),
                                bbsId, replysBean.msgId, null);
                    } else {
                        // keep the quoted reply, clearQuote() below resets the field before the upload finishes
                        Topic.DataBean.ReplysBean quotedReply = replysBean;
                        TopicModel.getInstance()
                                .uploadManyPhotos(photoAdapter.photoList,
                                        "" + UserModel.getInstance().getUserInfo().userId,
                                        UserModel.getInstance().getUserInfo().token, 334)
                                .flatMap(s ->
                                        TopicModel.getInstance()
                                                .replyTopic(bbsId, replyText, quotedReply.msgId, s))
                                .compose(RxJavaUtils.applySchedules())
                                .subscribe(info -> {
                                    if (info.getFlag() == 1) {
                                        replySuccess();
                                    } else {
                                        replyFailed(info.getErrMessage());
                                    }
                                }, throwable -> {
                                    throwable.printStackTrace();
                                    replyFailed("网络错误");
                                });
                    }
                }
                // Runs as soon as a reply is started, before any upload finishes, so the quote bar
                // closes on every path, whether the send succeeds or not.
                clearQuote();
            }
        });

        // Hidden until the favourite state is known. Guests never see it, because the check below
        // runs only with a user id.
        ivFav.setVisibility(View.GONE);
        if (UserModel.getInstance().getUserInfo().userId != null) {
            RetrofitManager.getInstance()
                    .getUserApi()
                    .isFavTopic(UserModel.getInstance().getUserInfo().userId, bbsId)
                    .compose(RxJavaUtils.applySchedules())
                    .subscribe(topic -> {
                        // Flag "0" means not favourited yet, so the button offers adding; any
                        // other flag offers removing.
                        if (topic.getFlag().equals("0")) {
                            setUnFavState();
                        } else {
                            setFavState();
                        }
                    }, Throwable::printStackTrace);
        }

        initEmojiPanel();

        initPicPanel();

        ivShare.setOnClickListener(v -> {
            // The shared link is built from the topic id alone.
            UMWeb web = new UMWeb("https://m.forum.example/index.php?c=topic/index&m=car_topic_detail&tid=" + bbsId);
            web.setTitle(topicContentAdapter.title);
            String des = "";
            // The first header reply's text becomes the description. The catch covers a missing or
            // empty header list; des then stays empty and the title is used.
            try {
                if (ObjectUtils.isNotEmpty("" + topicContentAdapter.headerReplyBeans.get(0).raw_message)) {
                    des = "" + topicContentAdapter.headerReplyBeans.get(0).raw_message;
                }
            } catch (Exception e) {

            }
            if (ObjectUtils.isEmpty(des)) {
                web.setDescription("" + topicContentAdapter.title);
            } else {
                web.setDescription(des);
            }
            web.setThumb(new UMImage(this, thumbUrl));
            // Only the two listed share targets are offered, and only a finished share shows a
            // toast.
            new ShareAction(this).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            Toast.makeText(TopicActivity.this, "", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    })
                    .open();
        });

        ivDown.setOnClickListener(v -> {
            // Jumps to the last item: with a count of 5 that is position 4. An empty list is left
            // alone.
            if (topicContentAdapter.getItemCount() >= 1) {
                linearLayoutManager.scrollToPosition(topicContentAdapter.getItemCount() - 1);
            }
        });
    }

    /**
     * Shows the not-favourited icon and makes a tap add the favourite. The click listener is
     * replaced each time the state flips, so only the current state's action is bound.
     */
    private void setUnFavState() {
        ivFav.setBackground(getResources().getDrawable(R.drawable.notfav));
        ivFav.setVisibility(View.VISIBLE);
        ivFav.setOnClickListener(v -> {
            RetrofitManager.getInstance()
                    .getUserApi()
                    .addFav("android", AppUtils.getAppVersionName(), UserModel.getInstance().getUserInfo().userId,
                            bbsId, UserModel.getInstance().getUserInfo().getToken())
                    .compose(RxJavaUtils.applySchedules())
                    .subscribe(fav -> {
                        try {
                            // Error "0" means success and flips the button to the favourited
                            // state. Any other value leaves the button unchanged without a
                            // message, while an exception while reading the response shows the
                            // failure toast.
                            if (fav.getError().equals("0")) {
                                setFavState();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
                        }
                    }, e -> {
                        Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
                    });
        });
    }

    /**
     * The counterpart of setUnFavState: shows the favourited icon, a tap removes the favourite,
     * and error "0" flips the button back.
     */
    private void setFavState() {
        ivFav.setBackground(getResources().getDrawable(R.drawable.fav));
        ivFav.setVisibility(View.VISIBLE);
        ivFav.setOnClickListener(v -> {
            RetrofitManager.getInstance()
                    .getUserApi()
                    .disLike(bbsId, UserModel.getInstance().getUserInfo().userId, "android",
                            AppUtils.getAppVersionName(), UserModel.getInstance().getUserInfo().getToken())
                    .compose(RxJavaUtils.applySchedules())
                    .subscribe(like -> {
                        try {
                            if (like.getError().equals("0")) {
                                setUnFavState();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                        }
                    }, e -> {
                        Toast.makeText(this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                    });
        });
    }

    private void initEmojiPanel() {
        // The emoji and photo panels share the space below the input; opening one hides the other.
        viewEmoji.setOnClickListener(v -> {
            rvEmoji.setVisibility(View.VISIBLE);
            rvPic.setVisibility(View.GONE);
        });
        // Seven emoji per row.
        emojiLayoutManager = new GridLayoutManager(this, 7);
        rvEmoji.setLayoutManager(emojiLayoutManager);
        rvEmoji.setItemAnimator(new DefaultItemAnimator());
        // Each chosen emoji is inserted at the cursor as its text in braces; for example, text
        // smile becomes {smile}.
        EmojiAdapter emojiAdapter = new EmojiAdapter(this, text -> {
            etReply.getEditableText().insert(etReply.getSelectionStart(), "{" + text + "}");
        });
        rvEmoji.setAdapter(emojiAdapter);
    }

    private void initPicPanel() {
        viewPic.setOnClickListener(v -> {
            rvEmoji.setVisibility(View.GONE);
            rvPic.setVisibility(View.VISIBLE);
        });

        // Attached photos are shown in one horizontal row.
        picLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        photoAdapter = new PhotoAdapter(this);

        rvPic.setAdapter(photoAdapter);

        rvPic.setLayoutManager(picLayoutManager);

        rvPic.setItemAnimator(new DefaultItemAnimator());

    }

    private void getIntentData() {
        // The extra is read first. A topic_id query parameter on the link overrides it when it
        // parses as an int; if parsing fails, the extra's value stays.
        bbsId = getIntent().getIntExtra(INTENT_ARGS_BBS_ID, -1);
        if (getIntent() != null && getIntent().getData() != null &&
                getIntent().getData().getQueryParameter("topic_id") != null) {
            try {
                bbsId = Integer.parseInt(getIntent().getData().getQueryParameter("topic_id"));
            } catch (Exception e) {
            }
        }
        // -1 means neither the extra nor the link gave an id. finish() does not return; onCreate
        // checks isFinishing() and stops there.
        if (bbsId == -1 || bbsId == 0) {
            Toast.makeText(this, "帖子存在错误", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Read even after finish(). It may be null, and refreshSuccess later fills it in that
        // case.
        thumbUrl = getIntent().getStringExtra(INTENT_ARGS_BBS_THUMB);
    }


    @Override
    public void refreshSuccess(String title) {
        refreshLayout.finishRefresh();
        tvTitle.setText(title);

        if (ObjectUtils.isEmpty(thumbUrl)) {
            thumbUrl = topicContentAdapter.thumbUrl;
        }
    }

    @Override
    public void refreshFailed() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void loadSuccess() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void loadFailed() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void replySuccess() {
        Toast.makeText(this, "回复成功", Toast.LENGTH_SHORT).show();
        etReply.setText("");
        photoAdapter.photoList.clear();
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void replyFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showQuote(Topic.DataBean.ReplysBean replysBean) {
        this.replysBean = replysBean;
        tvQuote.setText("引用自 " + replysBean.floor + " 楼:" + replysBean.getRaw_message());
        ivCancelQuote.setOnClickListener(v -> {
            clearQuote();
        });
        rlQuote.setVisibility(View.VISIBLE);
    }

    public void clearQuote() {
        replysBean = null;
        rlQuote.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (rvPic.getVisibility() == View.VISIBLE) {
            rvPic.setVisibility(View.GONE);
        } else if (rvEmoji.getVisibility() == View.VISIBLE) {
            rvEmoji.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Result of the photo picker, replaced on each pick. mSelectPhotoTemp is cleared and refilled
     * with file paths each time.
     */
    List<Uri> mSelected = new ArrayList<>();
    List<String> mSelectPhotoTemp = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the photo picker; a cancelled pick adds nothing.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                mSelected = Matisse.obtainResult(data);
                mSelectPhotoTemp.clear();
                for (int i = 0; i < mSelected.size(); i++) {
                    // Each picked Uri is turned into a file path, since the adapter's addPic takes
                    // paths.
                    String path = FileUtils.getRealFilePath(this, mSelected.get(i));
                    mSelectPhotoTemp.add(path);
                }
                photoAdapter.addPic(mSelectPhotoTemp);
            }
        }
    }

    @Override
    protected void onPause() {
        // Saved before super.onPause, so the row is written whenever the screen is left or
        // covered.
        recordReadHistory();
        super.onPause();
    }

    private void recordReadHistory() {
        // Only a position inside the first item is kept, as the offset of its top edge.
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        ReadHistory readHistory = topicContentAdapter.getReadHistory();
        // Nothing loaded yet: a row without a key would be stored under another topic's id.
        if (readHistory.getBbsId() == null) return;
        // Any other first item saves 0, so reopening shows the top. Example: if item 0 is scrolled
        // up by 120 px, getTop() gives -120, and the restore in initViews calls
        // scrollToPositionWithOffset(0, -120).
        if (firstItem != 0) {
            readHistory.setScrollY(0);
        } else {
            try {
                // getChildAt(0) is null when nothing is laid out; the resulting exception saves 0.
                readHistory.setScrollY(linearLayoutManager.getChildAt(0).getTop());
            } catch (Exception e) {
                e.printStackTrace();
                readHistory.setScrollY(0);
            }
        }
        // An empty string replaces a missing thumbnail, and a missing title gets a fixed fallback,
        // so neither field is stored empty-handed.
        if (ObjectUtils.isNotEmpty(thumbUrl)) {
            readHistory.setThumbUrl(thumbUrl);
        } else {
            readHistory.setThumbUrl("");
        }
        if (ObjectUtils.isNotEmpty(topicContentAdapter.title)) {
            readHistory.setTitle(topicContentAdapter.title);
        } else {
            readHistory.setTitle("房车头条");
        }
        // insertOrReplace overwrites any earlier row for the same topic, and loadReadHistory reads
        // it back by bbsId.
        BaseApplication.getBaseApplication().getDaoSession().getReadHistoryDao().insertOrReplace(readHistory);
    }

    private void loadReadHistory() {
        // load returns null when no row exists for this id, which sends initViews down the
        // auto-refresh branch.
        readHistoryCache = BaseApplication.getBaseApplication().getDaoSession().getReadHistoryDao().load((long) bbsId);
    }
}
