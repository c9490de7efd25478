/*
 * Shows one topic's replies, rendering each as HTML in a WebView row, and pages through them for a
 * single bbsId. refresh fetches page 1 twice with different flags and merges the results into one
 * opening post plus other users' replies. It then replaces the list and sets the next page to 2.
 * loadMore fetches page after page and appends replies not yet shown and not by the opening
 * author. Outcomes go to the TopicContentView passed to the constructor, and popOption offers copy
 * and quote actions through one shared popup menu.
 */
package net.quavazo.limo.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.tencent.smtt.sdk.WebView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.quavazo.limo.R;
import net.quavazo.limo.base.MyBaseAdapter;
import net.quavazo.limo.contract.TopicContentContract;
import net.quavazo.limo.model.TopicModel;
import net.quavazo.limo.net.response.Topic;
import net.quavazo.limo.utils.RxJavaUtils;

/**
 * 帖子内容
 */
@Deprecated
public class TopicContent2Adapter extends MyBaseAdapter {
    Context context;
    TopicContentContract.TopicContentView topicContentView;
    public List<Topic.DataBean.ReplysBean> replysBeans;
    TopicModel topicModel;
    /**
     * page is the next page that loadMore requests; it stays 1 until a refresh succeeds.
     */
    int page=1,bbsId=-1;

    /**
     * Created on the first popOption call and reused afterwards.
     */
    PopupMenu popupMenu;


    public TopicContent2Adapter(Context context, int bbsId, TopicContentContract.TopicContentView topicContentView) {
        this.context = context;
        this.bbsId = bbsId;
        this.topicContentView = topicContentView;
        topicModel = TopicModel.getInstance();
        replysBeans = new ArrayList<>();
    }

    public void refresh(){

        // zip waits for both page 1 requests and pairs their results, so the merge runs once with
        // both results.
        subscribe(Observable.zip(
                topicModel.getTopicContent(bbsId,1,true),
                topicModel.getTopicContent(bbsId,1,false),
                (topic, plainTopic) -> {
                    try {
                        List<Topic.DataBean.ReplysBean> firstPageReplysBeans=topic.data.replys;
                        List<Topic.DataBean.ReplysBean> lastPageReplysBeans=plainTopic.data.replys;

                        List<Topic.DataBean.ReplysBean> resultReplysBeans=new ArrayList<>();

                        Topic.DataBean.ReplysBean replysBean=null;
                        // Folds every reply of the first result into the first one by appending
                        // each later message to it, so A, B and C become one reply with message
                        // ABC.
                        for (int i=0;i<firstPageReplysBeans.size();i++){
                            if (i==0) replysBean=firstPageReplysBeans.get(i);
                            else replysBean.message+=firstPageReplysBeans.get(i).message;
                        }

                        resultReplysBeans.add(replysBean);

                        // From the second result, only replies whose userId differs from the
                        // merged reply's userId are added: authors u1, u2 and u3 against a u1
                        // opening give [merged, u2, u3].
                        for (int i=0;i<lastPageReplysBeans.size();i++){
                            Topic.DataBean.ReplysBean lastReplysBean=lastPageReplysBeans.get(i);
                            if (!lastReplysBean.userId.equals(replysBean.userId)){
                                resultReplysBeans.add(lastReplysBean);
                            }
                        }


                        return resultReplysBeans;
                    }catch (Exception e){
                        return null;
                    }

                }
        ).compose(RxJavaUtils.applySchedules()).subscribe(replysBeans -> {
            // An empty or missing result counts as a failure and leaves the current list and page
            // unchanged.
            if (ObjectUtils.isNotEmpty(replysBeans)){
                this.replysBeans.clear();
                this.replysBeans.addAll(replysBeans);
                notifyDataSetChanged();
                topicContentView.refreshSuccess("");
                // Page 1 is already shown, so loadMore continues from page 2.
                page=2;
            }else {
                topicContentView.refreshFailed();
            }

        },er-> topicContentView.refreshFailed()));

    }

    public void loadMore(){
        subscribe(topicModel.getTopicContent(bbsId,page,false)
                .compose(RxJavaUtils.applySchedules())
                .subscribe(topic -> {
                    if (ObjectUtils.isNotEmpty(topic.getData().getReplys())){
                        List<Topic.DataBean.ReplysBean> repliesTemp=topic.getData().getReplys();
                        for(int i=0;i<repliesTemp.size();i++){
                            Topic.DataBean.ReplysBean repliesBeanTemp=repliesTemp.get(i);
                            // Skips replies already in the list (List.contains uses equals) and
                            // any reply by the first item's author. get(0) needs a non-empty list,
                            // so a refresh should have succeeded first.
                            if (!replysBeans.contains(repliesBeanTemp)){
                                if(!repliesBeanTemp.getUserId().equals(replysBeans.get(0).getUserId()))
                                    replysBeans.add(repliesBeanTemp);
                            }
                        }

                        notifyDataSetChanged();
                        topicContentView.loadSuccess();

                        // The page advances only after a non-empty page, so an empty page is
                        // requested again on the next call.
                        page++;
                    }else {
                        topicContentView.loadFailed();
                    }
                },e->{
                    e.printStackTrace();
                    topicContentView.loadFailed();
                }));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.itemview_topic_content_normal,viewGroup,false);
        return new TopicContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TopicContentViewHolder topicContentViewHolder=(TopicContentViewHolder)viewHolder;
        Topic.DataBean.ReplysBean replysBean=replysBeans.get(i);
        // Only the message is shown, loaded into the row's WebView as UTF-8 HTML.
        topicContentViewHolder.forumContext.loadData(replysBean.getMessage(),"text/html; charset=UTF-8", null);
    }

    private void popOption(View anchor,Topic.DataBean.ReplysBean replysBean){
        // The menu is built once and stays anchored to the first anchor it was given.
        if (popupMenu==null){
            popupMenu=new PopupMenu(context,anchor);
            popupMenu.getMenuInflater().inflate(R.menu.menu_topic,popupMenu.getMenu());
        }

        popupMenu.show();
        // The listener is replaced on every call, so menu actions apply to the reply from the
        // latest call.
        popupMenu.setOnMenuItemClickListener(menuItem -> {

            if (menuItem.getItemId()==R.id.menu_copy){
                // Concatenation turns a null raw_message into text before it is copied.
                copyContent(replysBean.raw_message+"");
            }

            if (menuItem.getItemId()==R.id.menu_quote){
                topicContentView.showQuote(replysBean);
            }

            return true;
        });
    }

    /**
     * Replaces the system clipboard's primary clip with content as plain text under the label kds.
     */
    public void copyContent(String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("kds", content);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows.
        return ObjectUtils.isEmpty(replysBeans)?0:replysBeans.size();
    }

    static class TopicContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.forum_context)
        WebView forumContext;

        TopicContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Scripts are enabled once per holder, before onBindViewHolder loads any reply HTML
            // into it.
            forumContext.getSettings().setJavaScriptEnabled(true);
        }

    }
}
