/*
 * Shows a user's own forum topics in a RecyclerView, as rows with or without a picture, and pages
 * them in from TopicModel. refresh() fetches page 1 for userId and replaces the list; loadMore()
 * fetches the page held in page and appends items not already present. Both report their outcome
 * through the ReplyContract.ReplyView callbacks and notify the adapter so RecyclerView rebinds its
 * rows. getItemViewType picks a layout id per item from its attachment, onCreateViewHolder
 * inflates that same id, and onBindViewHolder fills the matching holder and wires a click that
 * opens TopicActivity for the item's bbsId.
 */
package net.quavazo.limo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseApplication;
import net.quavazo.limo.base.MyBaseAdapter;
import net.quavazo.limo.contract.ReplyContract;
import net.quavazo.limo.data.bean.NewsListBean;
import net.quavazo.limo.model.TopicModel;
import net.quavazo.limo.view.activity.TopicActivity;

public class MyTopicAdapter extends MyBaseAdapter {

    /**
     * Backing list for the rows, filled by the response callbacks of refresh() and loadMore();
     * getItemCount reads its size.
     */
    List<NewsListBean> newsListBeans;
    Context context;
    String userId;

    ReplyContract.ReplyView replyView;
    TopicModel topicModel;
    /**
     * The page the next loadMore() requests. It goes up only after a successful load, and
     * refresh(), having loaded page 1, sets it to 2.
     */
    int page=1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder=null;
        // viewType is a layout resource id from getItemViewType, so it goes straight to inflate;
        // any value other than itemview_news gets the no-picture holder.
        if (viewType==R.layout.itemview_news) {
            View view = LayoutInflater.from(context).inflate(viewType,parent,false);
            // The holder classes come from NewsAdapter, not this class's nested ones, and
            // onBindViewHolder casts to those same NewsAdapter types.
            holder = new NewsAdapter.NewsViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(viewType,parent,false);
            holder = new NewsAdapter.NewsNoPicViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // This test must agree with the one in onCreateViewHolder, since the cast below assumes
        // the holder type chosen for the same position.
        if (getItemViewType(position) == R.layout.itemview_news) {
            NewsAdapter.NewsViewHolder newsViewHolder = (NewsAdapter.NewsViewHolder) holder;
            //清空“置顶”图标
            newsViewHolder.tvTitle.setCompoundDrawables(null, null, null, null);
            NewsListBean listBean = newsListBeans.get(position);
            //根据标题的长短让回复数、昵称和时间显示为两行或一行
            if (listBean.title.length()>24){
                // Example: a 30-character title is longer than 24, so the one-line details row is
                // hidden and the second row shown; a title of 24 characters keeps the one-line
                // row.
                newsViewHolder.llDetails.setVisibility(View.GONE);
                newsViewHolder.llDetails2.setVisibility(View.VISIBLE);
            }else{
                newsViewHolder.llDetails.setVisibility(View.VISIBLE);
                newsViewHolder.llDetails2.setVisibility(View.GONE);
            }
            // Concatenating with an empty string turns a null nickName into the text "null" rather
            // than passing null to setText.
            newsViewHolder.tvNickname.setText("" + listBean.nickName);
            newsViewHolder.tvNickname2.setText("" + listBean.nickName);
            newsViewHolder.tvReply.setText(listBean.replyNum + "评论");
            newsViewHolder.tvReply2.setText(listBean.replyNum + "评论");
            newsViewHolder.tvTitle.setText("" + listBean.title);

            // Rows reach this branch only when attachment is non-empty and is not the placeholder
            // icon, so Glide loads that address as a bitmap cropped to fill ivPhoto.
            Glide.with(context).load("" + listBean.attachment).asBitmap()
                    .centerCrop()
                    .into(newsViewHolder.ivPhoto);

            // The listener is set on every bind, so a recycled row view drops the listener of its
            // previous item and opens the bbsId captured for this position.
            newsViewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("intentArgsBbsId", listBean.bbsId);
                context.startActivity(intent);
            });
        }else{
            NewsAdapter.NewsNoPicViewHolder newsNoPicViewHolder = (NewsAdapter.NewsNoPicViewHolder) holder;
            //清空“置顶”图标
            newsNoPicViewHolder.tvTitle.setCompoundDrawables(null, null, null, null);
            NewsListBean listBean = newsListBeans.get(position);

            //根据标题的长短让回复数、昵称和时间显示为两行或一行
            if (listBean.title.length()>24){
                newsNoPicViewHolder.llDetails.setVisibility(View.GONE);
                newsNoPicViewHolder.llDetails2.setVisibility(View.VISIBLE);
            }else{
                newsNoPicViewHolder.llDetails.setVisibility(View.VISIBLE);
                newsNoPicViewHolder.llDetails2.setVisibility(View.GONE);
            }
            newsNoPicViewHolder.tvNickname.setText("" + listBean.nickName);
            newsNoPicViewHolder.tvNickname2.setText("" + listBean.nickName);
            newsNoPicViewHolder.tvReply.setText(listBean.replyNum + "评论");
            newsNoPicViewHolder.tvReply2.setText(listBean.replyNum + "评论");
            newsNoPicViewHolder.tvTitle.setText("" + listBean.title);

            newsNoPicViewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("intentArgsBbsId", listBean.bbsId);
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        NewsListBean listBean = newsListBeans.get(position);
        // An empty attachment and the placeholder icon, at either its http or https address, both
        // count as having no picture; any other value gets the picture layout.
        if (ObjectUtils.isEmpty(listBean.attachment) || listBean.attachment.equals("http://img.forum.example/html/icons/kdsLogo1.png") || listBean.attachment.equals("https://img.forum.example/html/icons/kdsLogo1.png")) {
            return R.layout.itemview_news_no_pic;
        }else{
            return R.layout.itemview_news;
        }
    }

    @Override
    public int getItemCount() {
        return newsListBeans.size();
    }

    /**
     * The list starts empty, so getItemCount is 0 until a refresh() or loadMore() response
     * arrives.
     */
    public MyTopicAdapter(String userId, Context context, ReplyContract.ReplyView replyView) {
        this.userId = userId;
        this.context = context;
        this.replyView = replyView;
        topicModel=TopicModel.getInstance();
        newsListBeans = new ArrayList<>();
    }


    public void refresh() {
        // The subscription is handed to the base class's subscribe method; the callbacks below run
        // when getMyTopic emits or fails.
        subscribe(TopicModel.getInstance()
                .getMyTopic(1,userId)
                .subscribe((response) -> {
                    // isNotEmpty treats a null or empty thread list as failure, so the current
                    // rows stay on screen and only refreshFailed is reported.
                    if (ObjectUtils.isNotEmpty(response.getThread())){
                        // Clearing before adding makes refresh replace the rows rather than append
                        // to them.
                        newsListBeans.clear();
                        for (int i = 0; i < response.getThread().size(); i++) {
                            newsListBeans.add(response.getThread().get(i).convert2NewsListBean());
                        }
                        notifyDataSetChanged();
                        // loadMore() uses page before incrementing it, so it asks for page 2 next.
                        page=2;

                        replyView.refreshSuccess();
                    }else{
                        replyView.refreshFailed();
                    }
                }, throwable -> {
                    // An error reports failure for both refresh and load-more, unlike the
                    // empty-response case above, which reports only refreshFailed.
                    replyView.loadMoreFailed();
                    replyView.refreshFailed();
                }));
    }


    public void loadMore() {
        subscribe(TopicModel.getInstance().getMyTopic(page,userId)
                .subscribe((response) -> {
                    // An empty thread list adds nothing yet still counts as success: the rows are
                    // notified, page advances and loadMoreSuccess is reported.
                    for (int i = 0; i < response.getThread().size(); i++) {
                        NewsListBean newsListBean = response.getThread().get(i).convert2NewsListBean();
                        // contains() uses NewsListBean.equals, so items already listed, such as
                        // ones that moved between pages, are skipped only as far as equals
                        // matches them. Each check scans the whole list.
                        if (!newsListBeans.contains(newsListBean) ){
                            newsListBeans.add(newsListBean);
                        }
                    }
                    notifyDataSetChanged();
                    // Example: after refresh() sets page to 2, a successful loadMore() requests
                    // page 2 and leaves page at 3 for the next call.
                    page++;
                    replyView.loadMoreSuccess();
                }, throwable -> {
                    // Any error, not just the end of the list, shows this short toast, built on
                    // the application context rather than the adapter's context.
                    Toast.makeText(BaseApplication.getBaseApplication(),"暂无更多",Toast.LENGTH_SHORT).show();
                    replyView.loadMoreFailed();
                }));
    }


    static class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_reply)
        TextView tvReply;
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
        @BindView(R.id.tv_time2)
        TextView tvTime2;
        @BindView(R.id.ll_details2)
        LinearLayout llDetails2;

        NewsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Like NewsViewHolder but without ivPhoto, for rows whose layout has no image.
     */
    static class NewsNoPicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_reply)
        TextView tvReply;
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
        @BindView(R.id.tv_time2)
        TextView tvTime2;
        @BindView(R.id.ll_details2)
        LinearLayout llDetails2;

        NewsNoPicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
