/*
 * Lists search results as text-only topic rows and opens a topic when a row is tapped. initData
 * replaces the whole list and redraws it, getItemCount follows that list, and each bind copies one
 * result's fields into the single row layout used at every position.
 */
package net.quavazo.limo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.quavazo.limo.R;
import net.quavazo.limo.base.MyBaseAdapter;
import net.quavazo.limo.model.TopicModel;
import net.quavazo.limo.net.response.SearchBean;
import net.quavazo.limo.view.activity.TopicActivity;

public class SearchAdapter extends MyBaseAdapter {

    Context context;
    TopicModel topicModel;
    /**
     * Current search results; in this class only initData changes the list.
     */
    List<SearchBean.DataBean> topicList;

    public SearchAdapter(Context context) {
        this.context = context;
        topicList = new ArrayList<>();
        topicModel = TopicModel.getInstance();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every row uses the same no-image topic layout, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.itemview_topic_no_img, viewGroup, false);
        return new TopicNoPicViewHolder(view);
    }

    int topicApiType;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        SearchBean.DataBean topic = topicList.get(i);
        TopicNoPicViewHolder holder = (TopicNoPicViewHolder) viewHolder;

        // Removes any compound drawables on the title so the row shows text only.
        holder.tvTitle.setCompoundDrawables(null, null, null, null);
        // Concatenating with an empty string turns each value, even null, into text for setText.
        holder.tvAuthor.setText("" + topic.getNickName());
        holder.tvTitle.setText("" + topic.getTitle());
        holder.tvDiscussCount.setText("" + topic.getReply());
        holder.tvPublishTime.setText("" + topic.getReplyTime());

        // The lambda captures this row's topic, so a tap starts TopicActivity with that topic's
        // bbsId under intentArgsBbsId.
        viewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, TopicActivity.class);
            intent.putExtra("intentArgsBbsId", topic.getBbsId());
            context.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }

    public void initData(List<SearchBean.DataBean> list) {
        // Clearing first means an empty result list empties the screen.
        topicList.clear();
        topicList.addAll(list);
        notifyDataSetChanged();
    }

    static class TopicNoPicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_discuss_count)
        TextView tvDiscussCount;
        @BindView(R.id.tv_discuss)
        TextView tvDiscuss;
        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;

        TopicNoPicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
