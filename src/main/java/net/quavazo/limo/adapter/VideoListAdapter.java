/*
 * Loads the video posts page by page through the topic API, turns each into a NewsListBean and
 * shows it with NewsAdapter's view holder on the itemview_news layout. refresh replaces the rows
 * with page 1 and sets page to 2, and loadMore requests page, appends the new rows and moves page
 * on, so loadMore continues from the last refresh. Outcomes go to the VideoListView callbacks.
 * Each request is handed to subscribe, so MyBaseAdapter disposes it when its owner is destroyed.
 */
package net.quavazo.limo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.quavazo.limo.R;
import net.quavazo.limo.base.MyBaseAdapter;
import net.quavazo.limo.contract.VideoListContract;
import net.quavazo.limo.data.bean.NewsListBean;
import net.quavazo.limo.net.RetrofitManager;
import net.quavazo.limo.net.response.GetVideoListResponse;
import net.quavazo.limo.utils.RxJavaUtils;
import net.quavazo.limo.utils.TimeShowUtils;
import net.quavazo.limo.view.activity.TopicActivity;

/**
 * The video tab's list: the video posts (tag 1556), paged. Each item is shown as a NewsListBean
 * in itemview_news, like the rows of NewsAdapter.
 */
public class VideoListAdapter extends MyBaseAdapter {

    public static final int VIDEO_TAG_ID = 1556;
    public static final int PAGE_SIZE = 10;

    /**
     * Backing list for getItemCount and onBindViewHolder: refresh clears and refills it, and
     * loadMore only appends to it.
     */
    List<NewsListBean> newsListBeans = new ArrayList<>();

    VideoListContract.VideoListView videoListView;

    Context context;

    /**
     * Next page for loadMore; refresh has loaded page 1.
     */
    int page = 1;

    public VideoListAdapter(Context context, VideoListContract.VideoListView videoListView) {
        this.context = context;
        this.videoListView = videoListView;
    }

    public void refresh() {
        // Always asks for page 1, whatever the page field holds.
        subscribe(RetrofitManager.getInstance().getTopicApi().getVideoList(VIDEO_TAG_ID, 1, PAGE_SIZE)
                .compose(RxJavaUtils.applySchedules())
                .subscribe(getVideoListResponse -> {
                    // A missing or empty first page counts as a failure and leaves the current
                    // rows untouched, so a failed refresh keeps what is on screen.
                    if (getVideoListResponse.data != null && ObjectUtils.isNotEmpty(getVideoListResponse.data.video_list)) {
                        newsListBeans.clear();
                        for (GetVideoListResponse.DataBean.VideoListBean videoListBean : getVideoListResponse.data.video_list) {
                            newsListBeans.add(convert2NewsListBean(videoListBean));
                        }
                        // Page 1 is now shown, so the next loadMore asks for page 2.
                        page = 2;
                        videoListView.refreshSuccess();
                        notifyDataSetChanged();
                    } else {
                        videoListView.refreshFailed();
                    }
                }, throwable -> {videoListView.refreshFailed();throwable.printStackTrace();}));
    }

    /**
     * Appends the next page. Paging ends when the list holds data.count items or a page is empty.
     */
    public void loadMore() {
        subscribe(RetrofitManager.getInstance().getTopicApi().getVideoList(VIDEO_TAG_ID, page, PAGE_SIZE)
                .compose(RxJavaUtils.applySchedules())
                .subscribe(getVideoListResponse -> {
                    // Without data there is no count to compare against, so this is reported as a
                    // failure and page is not advanced.
                    if (getVideoListResponse.data == null) {
                        videoListView.loadMoreFailed();
                        return;
                    }
                    List<GetVideoListResponse.DataBean.VideoListBean> videoList = getVideoListResponse.data.video_list;
                    if (ObjectUtils.isNotEmpty(videoList)) {
                        for (GetVideoListResponse.DataBean.VideoListBean videoListBean : videoList) {
                            NewsListBean newsListBean = convert2NewsListBean(videoListBean);
                            // Rows already in the list, as judged by NewsListBean.equals, are
                            // skipped. Example: a page of 10 in which 2 are already shown adds 8
                            // rows, and page still advances by one.
                            if (!newsListBeans.contains(newsListBean))
                                newsListBeans.add(newsListBean);
                        }
                        page++;
                        notifyDataSetChanged();
                    }
                    // Example: with count 23 and PAGE_SIZE 10, the list holds 10, 20 and then 23
                    // rows after pages 1 to 3, so the loadMore for page 3 reports finish. An empty
                    // page also finishes, even when count has not been reached.
                    if (ObjectUtils.isEmpty(videoList) || newsListBeans.size() >= getVideoListResponse.data.count) {
                        videoListView.loadMoreFinish();
                    } else {
                        videoListView.loadMoreSuccess();
                    }
                }, throwable -> {videoListView.loadMoreFailed();throwable.printStackTrace();}));
    }

    /**
     * Maps the video fields onto the shared row bean. is_video is always 1 and isTop always 0, and
     * attachment becomes an empty string when the video has no video_info.
     */
    static NewsListBean convert2NewsListBean(GetVideoListResponse.DataBean.VideoListBean videoListBean) {
        NewsListBean newsListBean = new NewsListBean();
        newsListBean.bbsId = videoListBean.tid;
        // Appending "" turns a null subject into the text "null" rather than null, so the
        // title.length() calls in onBindViewHolder cannot throw a NullPointerException.
        newsListBean.title = videoListBean.subject + "";
        newsListBean.nickName = videoListBean.post_nick_name;
        newsListBean.postTimeStamp = videoListBean.post_time;
        newsListBean.replyTimeStamp = videoListBean.last_reply_time;
        newsListBean.hitNum = videoListBean.views;
        newsListBean.replyNum = videoListBean.reply_num;
        newsListBean.is_video = 1;
        newsListBean.isTop = 0;
        newsListBean.attachment = videoListBean.video_info == null ? "" : videoListBean.video_info.videothumb;
        return newsListBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NewsAdapter.NewsViewHolder(LayoutInflater.from(context).inflate(R.layout.itemview_news, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        NewsAdapter.NewsViewHolder holder = (NewsAdapter.NewsViewHolder) viewHolder;
        NewsListBean newsListBean = newsListBeans.get(position);
        // no essence badge on video rows
        holder.tvTitle.setCompoundDrawables(null, null, null, null);
        holder.tvTitle.setText(newsListBean.title);
        // long titles use the second details row
        holder.llDetails.setVisibility(newsListBean.title.length() > 24 ? View.GONE : View.VISIBLE);
        holder.llDetails2.setVisibility(newsListBean.title.length() > 24 ? View.VISIBLE : View.GONE);
        holder.ivPlay.setVisibility(View.VISIBLE);
        holder.tvNickname.setText(newsListBean.nickName + "");
        holder.tvNickname2.setText(newsListBean.nickName + "");
        holder.tvView.setText(newsListBean.hitNum + "阅读");
        holder.tvView2.setText(newsListBean.hitNum + "阅读");
        holder.tvReply.setText(newsListBean.replyNum + "回复");
        holder.tvReply2.setText(newsListBean.replyNum + "回复");
        holder.tvTime.setText(TimeShowUtils.parseTime2Show(newsListBean.replyTimeStamp));
        holder.tvTime2.setText(TimeShowUtils.parseTime2Show(newsListBean.replyTimeStamp));
        // Loads the thumbnail from attachment as a bitmap, center-cropped into the row image.
        Glide.with(context).load(newsListBean.attachment).asBitmap().centerCrop().into(holder.ivPhoto);
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, TopicActivity.class);
            // The post id and thumbnail go to TopicActivity under these extra keys.
            intent.putExtra("intentArgsBbsId", newsListBean.bbsId);
            intent.putExtra("intentArgsBbsThumb", newsListBean.attachment);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return newsListBeans.size();
    }
}
