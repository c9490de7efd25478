/*
 * Lists a user's favorite topics in a RecyclerView, fetched page by page through
 * TopicModel.getMyFav and converted to NewsListBean rows. Each row uses a picture layout or a
 * text-only layout depending on whether its attachment is a real picture, and a tap opens
 * TopicActivity for that row's bbsId. refresh reloads page 1 and replaces the list, loadMore
 * appends the next page, and both report their outcome to the ReplyView given to the constructor.
 * The page counter is shared between the two, so loadMore continues from wherever the last
 * successful refresh or load left it.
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

public class MyFavAdapter extends MyBaseAdapter {
    Context context;
    /**
     * Backs every row; positions index it directly in getItemViewType, onBindViewHolder and
     * getItemCount.
     */
    List<NewsListBean> newsListBeans;
    TopicModel topicModel;
    String userId;

    /**
     * The page loadMore requests next. It starts at 1, and refresh, having loaded page 1, sets it
     * to 2. contains() skips entries already listed.
     */
    int page = 1;
    /**
     * Receives the success and failure callbacks of refresh and loadMore.
     */
    ReplyContract.ReplyView replyView;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Any view type other than the picture layout gets the text-only holder. The holders are
        // NewsAdapter's, and onBindViewHolder casts to those same classes.
        RecyclerView.ViewHolder viewHolder;
        if (i == R.layout.itemview_news) {
            View view = LayoutInflater.from(context).inflate(i, viewGroup, false);
            viewHolder = new NewsAdapter.NewsViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(i, viewGroup, false);
            viewHolder = new NewsAdapter.NewsNoPicViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == R.layout.itemview_news) {
            NewsAdapter.NewsViewHolder holder= (NewsAdapter.NewsViewHolder) viewHolder;
            // Clears any drawables the title may carry, since holders are reused across rows.
            holder.tvTitle.setCompoundDrawables(null,null,null,null);
            NewsListBean bean = newsListBeans.get(i);
            // Titles longer than 24 characters switch to the second details row, e.g. a
            // 30-character title shows llDetails2 and hides llDetails. Both visibilities are set
            // each time so a reused holder drops its previous state; title must not be null here.
            if (bean.title.length() > 24) {
                holder.llDetails.setVisibility(View.GONE);
                holder.llDetails2.setVisibility(View.VISIBLE);
            } else {
                holder.llDetails.setVisibility(View.VISIBLE);
                holder.llDetails2.setVisibility(View.GONE);
            }
            // Prepending an empty string turns the value into a String, so a null nickname shows
            // as the text null.
            holder.tvNickname.setText("" + bean.nickName);
            holder.tvNickname2.setText("" + bean.nickName);
            holder.tvReply.setText(bean.replyNum+"评论");
            holder.tvReply2.setText(bean.replyNum+"评论");
            holder.tvTitle.setText("" + bean.title);
            // The attachment is loaded as a bitmap and center-cropped into the photo view.
            Glide.with(context)
                    .load("" + bean.attachment)
                    .asBitmap()
                    .centerCrop()
                    .into(holder.ivPhoto);

            // The listener captures this row's bean, so each tap opens the topic of the row it was
            // bound to.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("intentArgsBbsId", bean.bbsId);
                context.startActivity(intent);
            });
        } else {
            // Same binding as above without the picture.
            NewsAdapter.NewsNoPicViewHolder holder= (NewsAdapter.NewsNoPicViewHolder) viewHolder;
            holder.tvTitle.setCompoundDrawables(null,null,null,null);
            NewsListBean bean = newsListBeans.get(i);
            if (bean.title.length() > 24) {
                holder.llDetails.setVisibility(View.GONE);
                holder.llDetails2.setVisibility(View.VISIBLE);
            } else {
                holder.llDetails.setVisibility(View.VISIBLE);
                holder.llDetails2.setVisibility(View.GONE);
            }
            holder.tvNickname.setText("" + bean.nickName);
            holder.tvNickname2.setText("" + bean.nickName);
            holder.tvReply.setText(bean.replyNum+"评论");
            holder.tvReply2.setText(bean.replyNum+"评论");
            holder.tvTitle.setText("" + bean.title);

            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("intentArgsBbsId", bean.bbsId);
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        NewsListBean bean = newsListBeans.get(position);
        // A row counts as picture-less when its attachment is empty or equals either fixed icon
        // URL, over http or https; anything else gets the picture layout.
        if (ObjectUtils.isEmpty(bean.attachment) || bean.attachment.equals("http://img.club.example/html/icons/kdsLogo1.png") || bean.attachment.equals("https://img.club.example/html/icons/kdsLogo1.png")) {
            return R.layout.itemview_news_no_pic;
        }
        return R.layout.itemview_news;
    }

    @Override
    public int getItemCount() {
        return newsListBeans.size();
    }

    /**
     * The list starts empty, so no rows show until refresh succeeds.
     */
    public MyFavAdapter(String userId ,Context context, ReplyContract.ReplyView replyView) {
        this.userId=userId;
        this.context = context;
        this.replyView = replyView;
        this.topicModel = TopicModel.getInstance();
        newsListBeans = new ArrayList<>();
    }

    public void refresh() {
        subscribe(TopicModel.getInstance().getMyFav(1,userId)
                .subscribe(userFavInfo -> {
                    // An empty favorites result reports refreshFailed and leaves the current rows
                    // in place; only a non-empty one replaces them.
                    if (ObjectUtils.isNotEmpty(userFavInfo.getFavorite())) {
                        newsListBeans.clear();
                        for (int i = 0; i < userFavInfo.getFavorite().size(); i++) {
                            newsListBeans.add(userFavInfo.getFavorite().get(i).convert2NewsListBean());
                        }
                        notifyDataSetChanged();
                        page = 2;
                        replyView.refreshSuccess();
                    } else {
                        replyView.refreshFailed();
                    }
                }, e -> {
                    // A request error reports both loading and refreshing as failed.
                    replyView.loadMoreFailed();
                    replyView.refreshFailed();
                }));
    }

    public void loadMore() {
        subscribe(TopicModel.getInstance().getMyFav(page,userId)
                .subscribe(userFavInfo -> {
                    for (int i = 0; i < userFavInfo.getFavorite().size(); i++) {
                        NewsListBean bean = userFavInfo.getFavorite().get(i).convert2NewsListBean();
                        if (!newsListBeans.contains(bean)) {
                            newsListBeans.add(bean);
                        }
                    }
                    notifyDataSetChanged();
                    // The page advances even when every bean was already listed; on an error it
                    // stays, so the next loadMore asks for the same page again.
                    page++;
                    replyView.loadMoreSuccess();
                }, e -> {
                    // On an error a short toast is shown before the failure is reported.
                    Toast.makeText(BaseApplication.getBaseApplication(), "暂无更多", Toast.LENGTH_SHORT).show();
                    replyView.loadMoreFailed();
                }));
    }

    /**
     * Text-only row holder; ButterKnife.bind fills its annotated fields through the matching
     * _ViewBinding class.
     */
    static class NewsNoPicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.ll_details)
        LinearLayout llDetails;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_reply2)
        TextView tvReply2;
        @BindView(R.id.tv_nickname2)
        TextView tvNickname2;
        @BindView(R.id.tv_time2)
        TextView tvTime2;
        @BindView(R.id.ll_details2)
        LinearLayout llDetails2;

        NewsNoPicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Picture row holder with the same fields plus ivPhoto, bound the same way.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.ll_details)
        LinearLayout llDetails;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_reply2)
        TextView tvReply2;
        @BindView(R.id.tv_nickname2)
        TextView tvNickname2;
        @BindView(R.id.tv_time2)
        TextView tvTime2;
        @BindView(R.id.ll_details2)
        LinearLayout llDetails2;

        NewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
