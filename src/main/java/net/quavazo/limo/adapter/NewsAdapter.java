/*
 * Feeds a RecyclerView with forum post rows for one channel and picks, per item, a layout with a
 * picture or one without. refresh fetches the first page and puts top posts ahead of either
 * essential posts (channel type 1) or forum posts (other types), then replaces the list. loadMore
 * appends the next page from the same second source and skips items already listed. Both report to
 * the view's success or failure callbacks and share the page counter that refresh resets.
 * getItemViewType returns a layout id, which onCreateViewHolder inflates and onBindViewHolder uses
 * to choose and fill the holder.
 */
package net.quavazo.limo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.quavazo.limo.R;
import net.quavazo.limo.base.MyBaseAdapter;
import net.quavazo.limo.contract.NewsContract;
import net.quavazo.limo.data.bean.ChannelData2;
import net.quavazo.limo.data.bean.NewsListBean;
import net.quavazo.limo.model.TopicModel;
import net.quavazo.limo.net.response.GetEssentialPostsResponse;
import net.quavazo.limo.net.response.GetForumPostsResponse;
import net.quavazo.limo.net.response.GetTopPostsResponse;
import net.quavazo.limo.utils.RxJavaUtils;
import net.quavazo.limo.utils.TimeShowUtils;
import net.quavazo.limo.view.activity.TopicActivity;

/**
 * 新闻适配器
 */
public class NewsAdapter extends MyBaseAdapter {

    /**
     * Rows in display order. Every adapter method indexes into this list, and only the subscribers
     * in refresh and loadMore change it.
     */
    List<NewsListBean> newsListBeans = new ArrayList<>();

    /**
     * Receives the refresh and load-more success or failure callbacks, each called once per
     * request.
     */
    NewsContract.NewsView newsView;

    TopicModel topicModel;

    /**
     * Its channelType picks the data sources and the title style. Its params map is written to and
     * sent with forum requests.
     */
    ChannelData2 channelData2;

    Context context;

    /**
     * The next page loadMore will request. Example: refresh sets it to 2, then a successful
     * loadMore fetches page 2 and moves it to 3. An empty or failed load leaves it unchanged, so
     * the next loadMore asks for the same page again.
     */
    int page = 1;

    /**
     * The model comes from TopicModel.getInstance rather than from the caller.
     */
    public NewsAdapter(Context context, NewsContract.NewsView newsView, ChannelData2 channelData2) {
        this.context = context;
        this.newsView = newsView;
        topicModel = TopicModel.getInstance();
        this.channelData2 = channelData2;
    }

    /**
     * Reloads the first page and replaces the whole list.
     */
    public void refresh() {
        // channel type 1: top posts plus essential posts; otherwise top posts plus forum posts
        if (channelData2.channelType == 1) {
            // zip waits for both requests and combines their results. If either request errors,
            // only the error handler runs and refreshFailed is reported.
            subscribe(Observable.zip(topicModel.getTopPosts("1555"),
                    topicModel.getEssentialPosts(1, 4096),
                    (getTopPostsResponse, getEssentialPostsResponse) -> {
                        // Top posts are added first, so when the other source holds an equal item,
                        // the top-post copy is the one kept.
                        List<NewsListBean> newsListBeanList = new ArrayList<>();
                        // Each source is converted in its own try block, so a malformed response
                        // from one source still yields the other source's items instead of failing
                        // the whole zip.
                        try {
                            if (ObjectUtils.isNotEmpty(getTopPostsResponse.data)) {
                                List<GetTopPostsResponse.DataBean> dataBeanList = getTopPostsResponse.data;
                                for (int j = 0; j < dataBeanList.size(); j++) {
                                    newsListBeanList.add(dataBeanList.get(j).convert2NewsListBean());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (ObjectUtils.isNotEmpty(getEssentialPostsResponse.info.thread)) {
                                List<GetEssentialPostsResponse.InfoBean.ThreadBean> threadBeanList = getEssentialPostsResponse.info.thread;
                                for (int i = 0; i < threadBeanList.size(); i++) {
                                    // contains relies on NewsListBean equality, so what counts as
                                    // a duplicate depends on how that class defines equals. Each
                                    // item is converted twice, once for the test and once to add
                                    // it.
                                    if (!newsListBeanList.contains(threadBeanList.get(i).convert2NewsListBean())) {
                                        newsListBeanList.add(threadBeanList.get(i).convert2NewsListBean());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return newsListBeanList;
                    })
                    .compose(RxJavaUtils.applySchedules())
                    .subscribe(newsListBeanList -> {
                        // In this branch the list is replaced and success is reported even when
                        // the merged list is empty.
                        newsListBeans.clear();
                        newsListBeans.addAll(newsListBeanList);
                        // Page 1 is now shown, so the next loadMore starts at page 2.
                        page = 2;
                        newsView.refreshSuccess();
                        notifyDataSetChanged();
                    }, throwable -> {
                        newsView.refreshFailed();
                        throwable.printStackTrace();
                    }));
        } else {
            // This is the channel's own map, so these entries stay in it and later calls see them.
            Map<String, String> params = channelData2.params;
            params.put("page", "1");
            params.put("view", "html");
            // An order value supplied by the channel is kept; only a missing one defaults to "0".
            if (!params.containsKey("order"))
                params.put("order", "0");
            params.put("preview_width", "4096");
            // Same merge as the type 1 branch, with forum posts taking the place of essential
            // posts.
            subscribe(Observable.zip(topicModel.getTopPosts("1555"),
                    topicModel.getForumPosts(params),
                    (getTopPostsResponse, getForumPostsResponse) -> {
                        List<NewsListBean> newsListBeanList = new ArrayList<>();
                        try {
                            if (ObjectUtils.isNotEmpty(getTopPostsResponse.data)) {
                                List<GetTopPostsResponse.DataBean> dataBeanList = getTopPostsResponse.data;
                                for (int j = 0; j < dataBeanList.size(); j++) {
                                    newsListBeanList.add(dataBeanList.get(j).convert2NewsListBean());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (ObjectUtils.isNotEmpty(getForumPostsResponse.data)) {
                                List<GetForumPostsResponse.DataBean> threadBeanList = getForumPostsResponse.data;
                                for (int i = 0; i < threadBeanList.size(); i++) {
                                    if (!newsListBeanList.contains(threadBeanList.get(i).convert2NewsListBean())) {
                                        newsListBeanList.add(threadBeanList.get(i).convert2NewsListBean());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return newsListBeanList;
                    })
                    .compose(RxJavaUtils.applySchedules())
                    .subscribe(newsListBeanList -> {
                        // Unlike the type 1 branch, an empty merged result counts as a failure and
                        // the rows already shown stay unchanged.
                        if (ObjectUtils.isNotEmpty(newsListBeanList)) {
                            newsListBeans.clear();
                            newsListBeans.addAll(newsListBeanList);
                            page = 2;
                            newsView.refreshSuccess();
                            notifyDataSetChanged();
                        } else newsView.refreshFailed();
                    }, throwable -> {newsView.refreshFailed();throwable.printStackTrace();}));
        }
    }

    /**
     * Appends the next page from the channel's second source. page moves forward only when the
     * response has items.
     */
    public void loadMore() {
        if (channelData2.channelType == 1) {
            // Only essential posts are fetched here; top posts come from refresh alone.
            subscribe(topicModel.getEssentialPosts(page, 4096)
                    .compose(RxJavaUtils.applySchedules())
                    .subscribe(getEssentialPostsResponse -> {
                        if (ObjectUtils.isNotEmpty(getEssentialPostsResponse.info.getThread())) {
                            for(int i = 0; i<getEssentialPostsResponse.info.getThread().size(); i++) {
                                NewsListBean newsListBean = getEssentialPostsResponse.info.getThread().get(i).convert2NewsListBean();
                                // Skips any item equal to one already in the list, including top
                                // posts added by refresh.
                                if (!newsListBeans.contains(newsListBean))
                                    newsListBeans.add(newsListBean);
                            }
                            // The page advances even if every item on it was a duplicate, so the
                            // next call moves on to the following page.
                            page++;
                            newsView.loadMoreSuccess();
                            notifyDataSetChanged();
                        }
                        else {
                            newsView.loadMoreFailed();
                        }
                    }, throwable -> {newsView.loadMoreFailed();throwable.printStackTrace();}));
        }else{
            Map<String, String> params = channelData2.params;
            // page is written as a string and overwrites the "1" that refresh left in the shared
            // map.
            params.put("page", "" + page);
            params.put("view", "html");
            if (!params.containsKey("order"))
                params.put("order", "0");
            params.put("preview_width", "4096");
            subscribe(topicModel.getForumPosts(params)
                    .compose(RxJavaUtils.applySchedules())
                    .subscribe(getForumPostsResponse -> {
                        if (ObjectUtils.isNotEmpty(getForumPostsResponse.data)) {
                            for(int i = 0; i<getForumPostsResponse.data.size(); i++) {
                                NewsListBean newsListBean = getForumPostsResponse.data.get(i).convert2NewsListBean();
                                if (!newsListBeans.contains(newsListBean))
                                    newsListBeans.add(newsListBean);
                            }
                            page++;
                            newsView.loadMoreSuccess();
                            notifyDataSetChanged();
                        }
                        else {
                            newsView.loadMoreFailed();
                        }
                    }, throwable -> {newsView.loadMoreFailed();throwable.printStackTrace();}));
        }
    }

    /**
     * i is the view type. getItemViewType makes that the layout resource id itself, so i is
     * inflated directly.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than the picture layout gets the no-picture holder, which matches the two
        // values getItemViewType can return.
        if (i == R.layout.itemview_news) {
            View view = LayoutInflater.from(context).inflate(i, viewGroup, false);
            viewHolder = new NewsViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(i, viewGroup, false);
            viewHolder = new NewsNoPicViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Fills a recycled holder from the item at position. Each visibility and bold setting is set
     * in both branches, so nothing carries over from the item the holder showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == R.layout.itemview_news) {
            final NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;

            // Only channel type 1 keeps the compound drawables on the title; all other channels
            // clear them.
            if (channelData2.channelType != 1)
                newsViewHolder.tvTitle.setCompoundDrawables(null,null,null,null);

            // This is the same position getItemViewType was asked about, so the cast above matches
            // this item's attachment.
            NewsListBean newsListBean = newsListBeans.get(position);
            // long titles use the second details row
            if (newsListBean.title.length() > 24) {
                newsViewHolder.llDetails.setVisibility(View.GONE);
                newsViewHolder.llDetails2.setVisibility(View.VISIBLE);
            } else {
                newsViewHolder.llDetails.setVisibility(View.VISIBLE);
                newsViewHolder.llDetails2.setVisibility(View.GONE);
            }

            // is_video 0 hides the play overlay; any other value shows it.
            if (newsListBean.is_video == 0) {
                newsViewHolder.ivPlay.setVisibility(View.GONE);
            } else {
                newsViewHolder.ivPlay.setVisibility(View.VISIBLE);
            }

            // Both details rows get the same text, so switching which row is visible needs no
            // rebinding.
            newsViewHolder.tvNickname.setText(newsListBean.nickName + "");
            newsViewHolder.tvNickname2.setText(newsListBean.nickName + "");
            newsViewHolder.tvView.setText(newsListBean.hitNum + "阅读");
            newsViewHolder.tvView2.setText(newsListBean.hitNum + "阅读");
            newsViewHolder.tvReply.setText(newsListBean.replyNum + "回复");
            newsViewHolder.tvReply2.setText(newsListBean.replyNum + "回复");

            TimeShowUtils.parseTime2Show(newsListBean.replyTimeStamp);
            newsViewHolder.tvTime.setText(TimeShowUtils.parseTime2Show(newsListBean.replyTimeStamp));
            newsViewHolder.tvTime2.setText(TimeShowUtils.parseTime2Show(newsListBean.replyTimeStamp));

            // Both branches set the same text and color. Only fake bold differs, and it is on when
            // isTop is non-zero.
            if (newsListBean.isTop == 0){
                newsViewHolder.tvTitle.setText(newsListBean.title + "");
                newsViewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.textColor));
                newsViewHolder.tvTitle.getPaint().setFakeBoldText(false);
            }else {
                newsViewHolder.tvTitle.setText(newsListBean.title + "");
                newsViewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.textColor));
                newsViewHolder.tvTitle.getPaint().setFakeBoldText(true);
            }

            // The attachment is loaded as a bitmap and center-cropped into the photo view.
            Glide.with(context).load(newsListBean.attachment + "").asBitmap().centerCrop()
                    .into(newsViewHolder.ivPhoto);

            // The lambda captures the item bound here, so a click opens TopicActivity with this
            // post's id and attachment as extras.
            newsViewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("intentArgsBbsId", newsListBean.bbsId);
                intent.putExtra("intentArgsBbsThumb", newsListBean.getAttachment());
                Log.d("NewsAdapter", newsListBean.getAttachment());
                context.startActivity(intent);

            });
        }else{
            // Same steps as above without the photo, the play icon and the log line, because this
            // holder has neither image view.
            final NewsNoPicViewHolder newsNoPicViewHolder = (NewsNoPicViewHolder) viewHolder;

            if (channelData2.channelType != 1)
                newsNoPicViewHolder.tvTitle.setCompoundDrawables(null,null,null,null);

            NewsListBean newsListBean = newsListBeans.get(position);
            // Same 24-character threshold as above. A 30-character title shows the second details
            // row, and a 20-character title shows the first.
            if (newsListBean.title.length() > 24) {
                newsNoPicViewHolder.llDetails.setVisibility(View.GONE);
                newsNoPicViewHolder.llDetails2.setVisibility(View.VISIBLE);
            } else {
                newsNoPicViewHolder.llDetails.setVisibility(View.VISIBLE);
                newsNoPicViewHolder.llDetails2.setVisibility(View.GONE);
            }

            newsNoPicViewHolder.tvNickname.setText(newsListBean.nickName + "");
            newsNoPicViewHolder.tvNickname2.setText(newsListBean.nickName + "");
            newsNoPicViewHolder.tvView.setText(newsListBean.hitNum + "阅读");
            newsNoPicViewHolder.tvView2.setText(newsListBean.hitNum + "阅读");
            newsNoPicViewHolder.tvReply.setText(newsListBean.replyNum + "回复");
            newsNoPicViewHolder.tvReply2.setText(newsListBean.replyNum + "回复");

            newsNoPicViewHolder.tvTime.setText(TimeShowUtils.parseTime2Show(newsListBean.replyTimeStamp));
            newsNoPicViewHolder.tvTime2.setText(TimeShowUtils.parseTime2Show(newsListBean.replyTimeStamp));

            if (newsListBean.isTop == 0){
                newsNoPicViewHolder.tvTitle.setText(newsListBean.title + "");
                newsNoPicViewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.textColor));
                newsNoPicViewHolder.tvTitle.getPaint().setFakeBoldText(false);
            }else {
                newsNoPicViewHolder.tvTitle.setText(newsListBean.title + "");
                newsNoPicViewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.textColor));
                newsNoPicViewHolder.tvTitle.getPaint().setFakeBoldText(true);
            }

            newsNoPicViewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("intentArgsBbsId", newsListBean.bbsId);
                intent.putExtra("intentArgsBbsThumb", newsListBean.getAttachment());
                context.startActivity(intent);
            });
        }
    }

    /**
     * Decides the layout per item, and the returned layout id also serves as the view type.
     */
    @Override
    public int getItemViewType(int position) {
        // no attachment or the default logo means the layout without a picture
        NewsListBean newsListBean = newsListBeans.get(position);
        // isEmpty is true for a null attachment, and || stops there, so equals is never called on
        // null. Either form of the default logo address also selects the no-picture layout.
        if (ObjectUtils.isEmpty(newsListBean.attachment)
                || newsListBean.attachment.equals("http://img.club.quavazo.net/html/icons/kdsLogo1.png")
                || newsListBean.attachment.equals("https://img.club.quavazo.net/html/icons/kdsLogo1.png"))
            return R.layout.itemview_news_no_pic;
        else
            return R.layout.itemview_news;
    }

    @Override
    public int getItemCount() {
        return newsListBeans.size();
    }

    /**
     * Holder for the layout with a picture. ButterKnife.bind fills the annotated fields when the
     * constructor runs.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_view)
        TextView tvView;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_details)
        LinearLayout llDetails;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_nickname2)
        TextView tvNickname2;
        @BindView(R.id.tv_reply2)
        TextView tvReply2;
        @BindView(R.id.tv_view2)
        TextView tvView2;
        @BindView(R.id.tv_time2)
        TextView tvTime2;
        @BindView(R.id.ll_details2)
        LinearLayout llDetails2;

        NewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Holder for the layout without a picture. It has the same fields minus the photo and play
     * image views.
     */
    static class NewsNoPicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_view)
        TextView tvView;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_details)
        LinearLayout llDetails;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_nickname2)
        TextView tvNickname2;
        @BindView(R.id.tv_reply2)
        TextView tvReply2;
        @BindView(R.id.tv_view2)
        TextView tvView2;
        @BindView(R.id.tv_time2)
        TextView tvTime2;
        @BindView(R.id.ll_details2)
        LinearLayout llDetails2;

        NewsNoPicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
