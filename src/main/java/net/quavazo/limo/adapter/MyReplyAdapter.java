/*
 * Shows one user's replies as a list of topic rows, fetched page by page through
 * TopicModel.getReply with the stored userId. Each reply is converted to a NewsListBean and kept
 * in newsListBeans, the shared state read by getItemCount, getItemViewType and onBindViewHolder.
 * getItemViewType returns a layout resource id, which onCreateViewHolder inflates directly, so the
 * reply's attachment decides whether a row has a picture. refresh loads page 1 and resets page,
 * and loadMore follows it to fetch later pages; both report the outcome to the ReplyView.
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

public class MyReplyAdapter extends MyBaseAdapter {
    Context context;
    String userId;
    /**
     * Rows in display order. The positions RecyclerView passes in index into this list, so it must
     * change only together with a notify call.
     */
    List<NewsListBean> newsListBeans;
    TopicModel topicModel;
    ReplyContract.ReplyView replyView;
    /**
     * Next page number for loadMore. refresh, having loaded page 1, sets it to 2 and loadMore
     * advances it after each successful response.
     */
    int page = 1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        // viewType is a layout id from getItemViewType, so it goes straight to inflate. Every id
        // other than itemview_news gets the no-picture holder.
        if (viewType == R.layout.itemview_news) {
            view = LayoutInflater.from(context).inflate(viewType, parent, false);
            holder = new NewsAdapter.NewsViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(viewType, parent, false);
            holder = new NewsAdapter.NewsNoPicViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == R.layout.itemview_news) {
            NewsAdapter.NewsViewHolder newsViewHolder = (NewsAdapter.NewsViewHolder) holder;
            // Rows are recycled, so any compound drawables left on the title are cleared before it
            // is filled again.
            newsViewHolder.tvTitle.setCompoundDrawables(null,null,null,null);

            NewsListBean bean = newsListBeans.get(position);

            // Long titles use the second detail row. A 30-character title hides llDetails and
            // shows llDetails2, while one of exactly 24 characters keeps llDetails.
            if (bean.title.length()>24) {
                newsViewHolder.llDetails.setVisibility(View.GONE);
                newsViewHolder.llDetails2.setVisibility(View.VISIBLE);
            } else {
                newsViewHolder.llDetails.setVisibility(View.VISIBLE);
                newsViewHolder.llDetails2.setVisibility(View.GONE);
            }

            // Concatenating with an empty string turns a null value into the text null.
            newsViewHolder.tvNickname.setText("" + bean.nickName);
            newsViewHolder.tvNickname2.setText("" + bean.nickName);
            // The reply count goes into both detail rows, since either one may be the visible row.
            newsViewHolder.tvReply.setText(bean.replyNum + "评论");
            newsViewHolder.tvReply2.setText(bean.replyNum + "评论");
            newsViewHolder.tvTitle.setText("" + bean.title);
            // Glide loads the attachment URL as a bitmap, cropped to fill ivPhoto.
            Glide.with(context).load("" + bean.attachment).asBitmap().centerCrop().into(newsViewHolder.ivPhoto);

            // The listener is set on every bind, so a recycled row opens the topic of the bean now
            // at this position, passed as the bbsId extra.
            newsViewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("intentArgsBbsId", bean.bbsId);
                context.startActivity(intent);
            });

        } else {
            NewsAdapter.NewsNoPicViewHolder newsNoPicViewHolder = (NewsAdapter.NewsNoPicViewHolder) holder;
            newsNoPicViewHolder.tvTitle.setCompoundDrawables(null,null,null,null);

            NewsListBean bean = newsListBeans.get(position);

            if (bean.title.length()>24) {
                newsNoPicViewHolder.llDetails.setVisibility(View.GONE);
                newsNoPicViewHolder.llDetails2.setVisibility(View.VISIBLE);
            } else {
                newsNoPicViewHolder.llDetails.setVisibility(View.VISIBLE);
                newsNoPicViewHolder.llDetails2.setVisibility(View.GONE);
            }

            newsNoPicViewHolder.tvNickname.setText("" + bean.nickName);
            newsNoPicViewHolder.tvNickname2.setText("" + bean.nickName);
            newsNoPicViewHolder.tvReply.setText(bean.replyNum + "评论");
            newsNoPicViewHolder.tvReply2.setText(bean.replyNum + "评论");
            newsNoPicViewHolder.tvTitle.setText("" + bean.title);

            newsNoPicViewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("intentArgsBbsId", bean.bbsId);
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        int layoutId = 0;

        // position must lie within newsListBeans, as it must for the other lookups by position.
        NewsListBean bean = newsListBeans.get(position);
        // An empty attachment or the site's default logo is shown without a picture
        if (ObjectUtils.isEmpty(bean.attachment)
                || (bean.attachment.equals("http://img.club.quavazo.net/html/icons/kdsLogo1.png") || bean.attachment.equals("https://img.club.quavazo.net/html/icons/kdsLogo1.png")))
            layoutId = R.layout.itemview_news_no_pic;
        else layoutId = R.layout.itemview_news;

        return layoutId;
    }

    @Override
    public int getItemCount() {
        // Zero until the first successful refresh or loadMore, since the constructor starts with
        // an empty list.
        return newsListBeans.size();
    }

    public MyReplyAdapter(String userId, Context context, ReplyContract.ReplyView replyView) {
        this.userId = userId;
        this.context = context;
        this.replyView = replyView;

        topicModel = TopicModel.getInstance();
        newsListBeans = new ArrayList<>();
    }

    public void refresh() {
        // Always asks for page 1, and the subscription is handed to the base adapter's subscribe.
        subscribe(TopicModel.getInstance().getReply(1, userId).subscribe(send -> {
            // An empty or missing reply list keeps the current rows and reports refreshFailed.
            if (ObjectUtils.isNotEmpty(send.getReplyList())) {
                newsListBeans.clear();
                for (int i=0; i<send.getReplyList().size(); i++) {
                    newsListBeans.add(send.getReplyList().get(i).convert2NewsListBean());
                }
                notifyDataSetChanged();
                // Page 1 is now shown, so the next loadMore asks for page 2.
                page = 2;
                replyView.refreshSuccess();
            } else replyView.refreshFailed();
        }, error -> {
            // A failed request reports both loadMoreFailed and refreshFailed to the view.
            replyView.loadMoreFailed();
            replyView.refreshFailed();
        }));
    }

    public void loadMore() {
        // Uses the page counter. After a refresh it is 2, so the first call fetches page 2 and the
        // next one page 3.
        subscribe(TopicModel.getInstance().getReply(page, userId).subscribe(send -> {
            for (int i=0; i<send.getReplyList().size(); i++) {
                NewsListBean bean = send.getReplyList().get(i).convert2NewsListBean();

                // Duplicates are skipped through contains, which compares with NewsListBean's
                // equals, so an overlapping page adds only its new rows.
                if (!newsListBeans.contains(bean)) newsListBeans.add(bean);
            }

            notifyDataSetChanged();
            // The counter moves on after every successful response, even one that added no rows.
            page++;
            replyView.loadMoreSuccess();

        }, error -> {
            // On error page is left unchanged, so the next loadMore retries the same page. The
            // toast uses the application context.
            Toast.makeText(BaseApplication.getBaseApplication(), "暂无更多", Toast.LENGTH_SHORT).show();
            replyView.loadMoreFailed();
        }));
    }

    /**
     * Holds the views of a row with a picture. ButterKnife.bind fills each annotated field from
     * the row view, which must contain all eleven ids.
     */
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
     * Holds the same views as NewsViewHolder except ivPhoto, bound the same way from the row view.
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
