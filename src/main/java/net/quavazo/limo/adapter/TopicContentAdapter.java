/*
 * Feeds a RecyclerView that shows one thread. Position 0 is a header row with the title, a follow
 * button and a stack of rich-text entries from headerReplyBeans. Every later position shows one
 * entry of replysBeans. refresh() requests page 1 twice, with the flag true and false, and zips
 * the two answers into both lists. headLoadMore() then pages the header stack and loadMore() pages
 * the reply list, both through TopicModel on the schedulers from RxJavaUtils.applySchedules. The
 * page counters and both lists can be seeded from a ReadHistory and read back through
 * getReadHistory. Results and failures go back to the screen through the
 * TopicContentContract.TopicContentView callbacks.
 */
package net.quavazo.limo.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseApplication;
import net.quavazo.limo.base.MyBaseAdapter;
import net.quavazo.limo.contract.TopicContentContract;
import net.quavazo.limo.data.sql.entity.ReadHistory;
import net.quavazo.limo.model.TopicModel;
import net.quavazo.limo.model.UserModel;
import net.quavazo.limo.net.RetrofitManager;
import net.quavazo.limo.net.response.Topic;
import net.quavazo.limo.utils.OrderUtils;
import net.quavazo.limo.utils.RxJavaUtils;
import net.quavazo.limo.view.activity.ImageDetailActivity;
import net.quavazo.limo.view.activity.PlayVideoActivity;
import net.quavazo.limo.view.activity.UserActivity;

import richtext.RichText;

public class TopicContentAdapter extends MyBaseAdapter
{
    /**
     * Bundle keys read by ImageDetailActivity. The full-size picture goes under imgUrl and the
     * picture as it appears in the text goes under imgThumbUrl.
     */
    public static final String INTENT_IMG_URL = "imgUrl";
    public static final String INTENT_IMG_THUMB_URL = "imgThumbUrl";
    /**
     * Next reply page that loadMore requests. refresh sets it to 2, because refresh has already
     * used page 1, and each non-empty loadMore result raises it by one.
     */
    int page = 1;
    /**
     * Built on the first popOption call and reused after that, so its anchor stays the view it was
     * first created for.
     */
    PopupMenu popupMenu;
    int bbsid;
    //head相關
    int totalHeadPage = 1;
    /**
     * Together with totalHeadPage, records how far the header stack has been paged. The header row
     * shows the "more" link only while headPage is below totalHeadPage.
     */
    int headPage = 1;
    /**
     * Entries from the flag-true request that have no quote list. The header row renders each of
     * them as its own RichText block.
     */
    public List<Topic.DataBean.ReplysBean> headerReplyBeans;
    public String title = "";
    public String thumbUrl = "";
    Context context;
    TopicModel topicModel;
    /**
     * Backing list of the adapter. Index 0 feeds the header row's avatar, name and follow button,
     * and index 1 onward are the reply rows.
     */
    public List<Topic.DataBean.ReplysBean> replysBeans;
    TopicContentContract.TopicContentView topicContentView;

    public TopicContentAdapter(Context context, int bbsid, TopicContentContract.TopicContentView view, ReadHistory readHistory)
    {
        // If a ReadHistory is given, restoreReadHistory runs after the empty lists are created and
        // replaces them and the page counters, so a restored screen can render before any request
        // is made.
        this.context = context;
        this.bbsid = bbsid;
        this.topicContentView = view;
        topicModel = TopicModel.getInstance();
        replysBeans = new ArrayList<>();
        headerReplyBeans = new ArrayList<>();
        if(readHistory != null){
            restoreReadHistory(readHistory);
        }
    }

    /**
     * 復原上次閱讀記錄
     */
    private void restoreReadHistory(ReadHistory readHistory)
    {
        // Copies the saved counters and both lists back in. Because title and thumbUrl are built
        // by joining with "", a null saved value becomes the text "null".
        page = readHistory.getNowPage();
        bbsid = readHistory.getBbsId().intValue();
        totalHeadPage = readHistory.getHeadTotalPage();
        headPage = readHistory.getHeadPage();
        replysBeans = readHistory.getReplys();
        headerReplyBeans = readHistory.getHeadReply();
        title = "" + readHistory.getTitle();
        thumbUrl = "" + readHistory.getThumbUrl();

    }

    /**
     * 刷新
     */
    public void refresh()
    {
        // zip waits for both page-1 responses. topic (flag true) supplies the title, the preview,
        // the header stack and the header page counters. plainTopic (flag false) supplies the
        // reply rows. Any exception inside the zipper returns null. Under RxJava 2 a null result
        // reaches the error consumer, so that case also ends in refreshFailed.
        subscribe(Observable.zip(topicModel.getTopicContent(bbsid, 1, true), topicModel.getTopicContent(bbsid, 1, false), ((topic, plainTopic) -> {
            try
            {
                title = topic.getData().title;
                // The thumbnail is replaced only when the response has a preview, so an empty
                // preview keeps the earlier or restored thumbUrl.
                if (ObjectUtils.isNotEmpty(topic.getData().preview))
                {
                    thumbUrl = topic.getData().preview;
                }
                List<Topic.DataBean.ReplysBean> starterReplys = topic.getData().replys;
                List<Topic.DataBean.ReplysBean> listFromTopic = plainTopic.getData().replys;
                List<Topic.DataBean.ReplysBean> headList = new ArrayList<>();
                // The first flag-true entry becomes row 0. An empty list throws here, and the
                // catch turns that into a failed refresh.
                Topic.DataBean.ReplysBean headBean = starterReplys.get(0);
                // The header stack is rebuilt from scratch, so a refresh after headLoadMore drops
                // the extra header pages.
                headerReplyBeans.clear();
                for (int i = 0; i < starterReplys.size(); i++)
                {
                    Topic.DataBean.ReplysBean replysBean = starterReplys.get(i);
                    if (ObjectUtils.isEmpty(replysBean.getQuote_list()))
                    {
                        headerReplyBeans.add(replysBean);
                    }
                }
                // headBean is added first so that it lands at index 0, which getItemViewType
                // treats as the header row.
                headList.add(headBean);
                // Example with headBean by user A: the plain entries [A without quotes, B, A with
                // quotes] give headList [headBean, B, A with quotes]. The dropped entry is one
                // that the header stack already shows.
                for (int i = 0; i < listFromTopic.size(); i++)
                {
                    Topic.DataBean.ReplysBean replysBean = listFromTopic.get(i);
                    // 樓主不帶引用的回覆已在 header 中顯示
                    if ((replysBean.getUserId().equals(headBean.getUserId()) && ObjectUtils.isEmpty(replysBean.getQuote_list())))
                    {

                    } else
                    {
                        headList.add(replysBean);
                    }

                }
                headPage = topic.getData().nowPage;
                totalHeadPage = topic.getData().totalPage;
                return headList;
            } catch (Exception e)
            {
                return null;
            }
        })).compose(RxJavaUtils.applySchedules()).subscribe(list ->
        {
            // On success the list holds at least headBean, so an empty or null list here can only
            // come from the zipper's catch.
            if (ObjectUtils.isNotEmpty(list))
            {
                replysBeans.clear();
                replysBeans.addAll(list);
                notifyDataSetChanged();
                topicContentView.refreshSuccess("");
                page = 2;
            } else
            {
                topicContentView.refreshFailed();
            }
        }, e ->
        {
            topicContentView.refreshFailed();
        }));
    }

    public void loadCache(ReadHistory readHistory)
    {

    }

    /**
     * header載入更多
     */
    public void headLoadMore()
    {
        // Requests the header page after headPage. An empty page leaves headPage unchanged, so
        // the next tap asks for the same page again.
        topicModel.getTopicContent(bbsid, (headPage + 1), true).compose(RxJavaUtils.applySchedules()).subscribe(topic ->
        {
            // Only a non-empty page adds entries and moves the counters. Entries with quotes are
            // left out, as in refresh.
            if (ObjectUtils.isNotEmpty(topic.getData().replys))
            {
                for (int i = 0;i < topic.getData().replys.size();i++){
                    Topic.DataBean.ReplysBean replysBean = topic.getData().replys.get(i);
                    if(ObjectUtils.isEmpty(replysBean.getQuote_list()) )
                    {
                        headerReplyBeans.add(replysBean);
                    }
                }
                // Only row 0 is rebound. Its bind clears and rebuilds llRich from the whole
                // headerReplyBeans list and recomputes the "more" label.
                notifyItemChanged(0);
                headPage = topic.getData().nowPage;
                totalHeadPage = topic.getData().totalPage;
            }
        }, e ->
        {
            e.printStackTrace();
        });
    }

    /**
     * 更多回覆載入更多
     */
    public void loadMore()
    {
        // This call assumes refresh has already filled replysBeans, because the filter below
        // compares against replysBeans.get(0).
        subscribe(topicModel.getTopicContent(bbsid, page, false)
                .compose(RxJavaUtils.applySchedules())
                .subscribe(topic ->
                {
                    if (ObjectUtils.isNotEmpty(topic.getData().getReplys()))
                    {
                        List<Topic.DataBean.ReplysBean> replysBeanList = topic.getData().getReplys();
                        int oriSize = replysBeans.size();
                        for (int i = 0; i < replysBeanList.size(); i++)
                        {
                            Topic.DataBean.ReplysBean replysBean = replysBeanList.get(i);
                            // An entry is added only if the list does not already contain it by
                            // equals, and it is not an unquoted post by the row-0 author. Those
                            // unquoted posts already appear in the header stack.
                            if (!replysBeans.contains(replysBean)  && (!replysBean.getUserId().equals(replysBeans.get(0).getUserId()) || ObjectUtils.isNotEmpty(replysBean.getQuote_list()) ))
                            {
                                replysBeans.add(replysBean);
                            }
                        }
                        // Example: oriSize 20 with 5 incoming entries, 2 of them filtered, gives
                        // size 23 and one full redraw. If all 5 are filtered, nothing is redrawn.
                        if (replysBeans.size() > oriSize)
                        {
                            notifyDataSetChanged();
                        }
                        topicContentView.loadSuccess();
                        // page still advances when every entry was filtered, so a page made only
                        // of duplicates is not requested again.
                        page++;
                    } else
                    {
                        topicContentView.loadFailed();
                    }

                }, e ->
                {
                    e.printStackTrace();
                    topicContentView.loadFailed();
                }));
    }

    /**
     * viewType is a layout resource id returned by getItemViewType, so it is inflated directly.
     * Any type other than the reply layout gets the header holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.itemview_topic_content)
        {
            return new TopicContentViewHolder(v);
        } else
        {
            return new WebHeaderViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The reply branch renders one bean as a single RichText. The else branch renders the
        // header from replysBeans.get(0) plus every entry of headerReplyBeans.
        if (getItemViewType(position) == R.layout.itemview_topic_content)
        {
            TopicContentViewHolder topicContentViewHolder = (TopicContentViewHolder) holder;
            Topic.DataBean.ReplysBean bean = replysBeans.get(position);
            //前処理
            String text = preDealRich(bean, true);

            // The text is the message with a quote block put in front by preDealRich. The quote
            // listener below handles the block's "view all quotes" link.
            topicContentViewHolder.tvTopic.setRichText(text, RichText.loadPic, true, true);
            topicContentViewHolder.tvTopic.setTag(false);
            topicContentViewHolder.tvTopic.setQuoteListener(() -> showAllQuotes(bean));
            topicContentViewHolder.tvTopic.setOnLongClickListener(v ->
            {
                popDialog(bean);
                return true;
            });
            topicContentViewHolder.tvTopic.setOnRichTextImageClickListener(
                    position
                    , (list, pos) ->
                        {
                            // Image taps receive the list of image urls found in the text and the
                            // tapped index. The steps below turn them into the full-size url, the
                            // list of thumbnails and the selected index for ImageDetailActivity.
                            String selectUrl = list.get(pos);

                            //防例外
                            if (selectUrl == null)
                            {
                                // A null url is replaced by a non-null placeholder so that the
                                // pattern matching below does not throw.
                                selectUrl = "********";
                            }
                            // Only the part of the tapped url before the first "?" is kept for
                            // matching. For example "a.jpg?w=1" becomes "a.jpg".
                            if (Pattern.compile("\\?").matcher(selectUrl).find())
                            {
                                selectUrl = selectUrl.split("\\?")[0];
                            }
                            int originSize = 0;
                            if (list != null)
                            {
                                originSize = list.size();
                            }
                            // OrderUtils.sortOrder rebuilds the list against the message text. If
                            // entries disappear, pos moves back by the number lost. For example,
                            // originSize 5 and a new size of 3 turn pos 4 into 2, and pos 0 stays
                            // 0.
                            list = OrderUtils.sortOrder(list, text);

                            if (list == null)
                            {
                                return;
                            }
                            if (list.size() != originSize)
                            {
                                if (pos != 0)
                                {
                                    pos = pos - (originSize - list.size());
                                }

                            }
                            Intent intent = new Intent(context, ImageDetailActivity.class);

                            Bundle data = new Bundle();

                            //原圖
                            if (ObjectUtils.isEmpty(list) || list.size() < pos + 1 || list.get(pos) == null)
                            {
                                // Stops when the adjusted index falls outside the rebuilt list or
                                // points at a null entry.
                                return;
                            }
                            String orgPic = list.get(pos);
                            // When the tapped url carries the "@1o_1l" marker, the full-size url
                            // is the chosen entry cut before that marker. The x-oss-process query
                            // is then cut off as well, so "p.jpg?x-oss-process=image/resize" gives
                            // "p.jpg".
                            if (Pattern.compile("@1o_1l").matcher(selectUrl).find())
                            {
                                orgPic = orgPic.split("@1o_1l")[0];
                            }
                            if (Pattern.compile("\\?x-oss-process=image").matcher(orgPic).find())
                            {
                                orgPic = orgPic.split("\\?x-oss-process=image")[0];
                            }
                            data.putString(INTENT_IMG_URL, orgPic);
                            data.putString(INTENT_IMG_THUMB_URL, list.get(pos));
                            ArrayList<String> detailImgs = new ArrayList<>();
                            // Any entry with "ico" anywhere in it matches. Such entries are left
                            // out of both detail lists, which keeps the two lists index-aligned.
                            Pattern pattern = Pattern.compile(".*ico");
                            for (int i = 0; i < list.size(); i++)
                            {
                                if (!pattern.matcher(list.get(i)).find())
                                {
                                    // Full-size list: each kept entry with both the "@1o_1l"
                                    // suffix and the x-oss-process query removed.
                                    detailImgs.add(list.get(i).split("@1o_1l")[0].split("\\?x-oss-process=image")[0]);
                                }
                            }
                            data.putStringArrayList("detailImgs", detailImgs);

                            ArrayList detailThumb = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++)
                            {
                                if (!pattern.matcher(list.get(i)).find())
                                {
                                    detailThumb.add(list.get(i));
                                }
                            }
                            data.putStringArrayList("detailThumbs", detailThumb);
                            // Nothing opens when the chosen picture itself matches the "ico"
                            // pattern.
                            if (!pattern.matcher(orgPic).find())
                            {
                                // The selected index is where the query-stripped tapped url sits
                                // among the thumbnails. If it is not found, -1 becomes 0, so the
                                // viewer opens on the first picture.
                                int match = OrderUtils.findStringPosition(selectUrl, detailThumb);
                                if (match == -1)
                                {
                                    match = 0;
                                }
                                data.putInt("detailSelect", match);

                                intent.putExtras(data);
                                context.startActivity(intent);
                            }
                        }
            );
            // The avatar is loaded with skipMemoryCache(true), so every bind reloads it instead of
            // using the memory cache.
            Glide.with(context).load(bean.userdata.getPhoto()).asBitmap().centerCrop().skipMemoryCache(true).into(topicContentViewHolder.ivHeader);
            topicContentViewHolder.tvNickname.setText("" + bean.nickName);
            topicContentViewHolder.tvTime.setText(bean.postTime);
            topicContentViewHolder.ivMore.setOnClickListener(v ->
            {
                popOption(v, bean);
            });
            try
            {
                // The holder may be recycled, so the old video view is removed first. If
                // video_list is null or empty, get(0) or the field access throws and the catch
                // leaves the container empty.
                topicContentViewHolder.llVideo.removeAllViews();
                List<Topic.DataBean.ReplysBean.VideoListBean> videoListBeans = bean.video_list;
                View videoItem = LayoutInflater.from(context).inflate(R.layout.view_video, topicContentViewHolder.llVideo, false);
                ImageView ivVideo = videoItem.findViewById(R.id.iv_video_cover);
                Glide.with(context).load(videoListBeans.get(0).getVideo_thumb()).asBitmap().centerCrop().skipMemoryCache(true).into(ivVideo);
                videoItem.setOnClickListener(v ->
                {
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    intent.putExtra("intentArgsVideoUrl", videoListBeans.get(0).getVideo_src());
                    context.startActivity(intent);
                });
                topicContentViewHolder.llVideo.addView(videoItem);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // The reply layout has a title view, but only the header row shows the thread title.
            topicContentViewHolder.tvTitle.setVisibility(View.GONE);

            topicContentViewHolder.ivHeader.setOnClickListener(v ->
            {
                Intent intent = new Intent(context, UserActivity.class);
                intent.putExtra("userId", bean.userId);
                context.startActivity(intent);
            });
            // Tapping "quote this" sends the same bean to the screen as the long-press "引用回复"
            // choice.
            topicContentViewHolder.tvQuoteThis.setOnClickListener(v -> topicContentView.showQuote(bean));
            topicContentViewHolder.llItemview.setOnLongClickListener(v ->
            {
                popDialog(bean);
                return true;
            });

        } else
        {
            WebHeaderViewHolder webHeaderViewHolder = (WebHeaderViewHolder) holder;
            // Always index 0 here, because only position 0 uses the header layout.
            Topic.DataBean.ReplysBean bean = replysBeans.get(position);

            //富文本處理
            webHeaderViewHolder.llRich.removeAllViews();//清除原有

            // Each header entry becomes its own RichText with 8dp margins on every side, added
            // below the previous one.
            webHeaderViewHolder.llRich.setEnabled(false);
            for (int i = 0; i < headerReplyBeans.size(); i++)
            {
                RichText richText = new RichText(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(ConvertUtils.dp2px(8),
                        ConvertUtils.dp2px(8),
                        ConvertUtils.dp2px(8),
                        ConvertUtils.dp2px(8));
                richText.setLayoutParams(layoutParams);
                //前處理
                String text = preDealRich(headerReplyBeans.get(i), true);

                //內文全文
                richText.setRichText(text, RichText.loadPic, true, true);

                // The image steps are the same as in the reply rows, but text is this header
                // entry's own processed text. position is 0 for every block.
                richText.setOnRichTextImageClickListener(
                        position
                        , (list, pos) ->
                            {
                                String selectUrl = list.get(pos);

                                //防例外
                                if (selectUrl == null)
                                {
                                    selectUrl = "********";
                                }
                                if (Pattern.compile("\\?").matcher(selectUrl).find())
                                {
                                    selectUrl = selectUrl.split("\\?")[0];
                                }
                                int originSize = 0;
                                if (list != null)
                                {
                                    originSize = list.size();
                                }
                                list = OrderUtils.sortOrder(list, text);

                                if (list == null)
                                {
                                    return;
                                }
                                if (list.size() != originSize)
                                {
                                    if (pos != 0)
                                    {
                                        pos = pos - (originSize - list.size());
                                    }

                                }
                                Intent intent = new Intent(context, ImageDetailActivity.class);

                                Bundle data = new Bundle();

                                //原圖
                                if (ObjectUtils.isEmpty(list) || list.size() < pos + 1 || list.get(pos) == null)
                                {
                                    return;
                                }
                                String orgPic = list.get(pos);
                                if (Pattern.compile("@1o_1l").matcher(selectUrl).find())
                                {
                                    orgPic = orgPic.split("@1o_1l")[0];
                                }
                                if (Pattern.compile("\\?x-oss-process=image").matcher(orgPic).find())
                                {
                                    orgPic = orgPic.split("\\?x-oss-process=image")[0];
                                }
                                data.putString(INTENT_IMG_URL, orgPic);
                                data.putString(INTENT_IMG_THUMB_URL, list.get(pos));
                                ArrayList<String> detailImgs = new ArrayList<>();
                                Pattern pattern = Pattern.compile(".*ico");
                                for (int j = 0; j < list.size(); j++)
                                {
                                    if (!pattern.matcher(list.get(j)).find())
                                    {
                                        detailImgs.add(list.get(j).split("@1o_1l")[0].split("\\?x-oss-process=image")[0]);
                                    }
                                }
                                data.putStringArrayList("detailImgs", detailImgs);

                                ArrayList detailThumb = new ArrayList<>();
                                for (int j = 0; j < list.size(); j++)
                                {
                                    if (!pattern.matcher(list.get(j)).find())
                                    {
                                        detailThumb.add(list.get(j));
                                    }
                                }
                                data.putStringArrayList("detailThumbs", detailThumb);
                                if (!pattern.matcher(orgPic).find())
                                {
                                    int match = OrderUtils.findStringPosition(selectUrl, detailThumb);
                                    if (match == -1)
                                    {
                                        match = 0;
                                    }
                                    data.putInt("detailSelect", match);

                                    intent.putExtras(data);
                                    context.startActivity(intent);
                                }
                            }
                );
                // The lambda needs an effectively final copy of i so that each block's long press
                // opens the dialog for its own entry.
                int finalI = i;
                richText.setOnLongClickListener(v ->
                {
                    popDialog(headerReplyBeans.get(finalI));
                    // Unlike the reply rows, the long press returns false, so the event is not
                    // marked as consumed.
                    return false;
                });
                // Odd indexes (1, 3, 5…) get headSplitColor, so neighbouring header blocks
                // alternate in shading.
                if (i % 2 == 1)
                {
                    richText.setBackgroundColor(context.getResources().getColor(R.color.headSplitColor));
                }
                webHeaderViewHolder.llRich.addView(richText);
            }
            Glide.with(context).load(bean.userdata.getPhoto()).asBitmap().centerCrop().skipMemoryCache(true).into(webHeaderViewHolder.ivHeader);
            webHeaderViewHolder.tvNickname.setText("" + bean.nickName);
            webHeaderViewHolder.tvTime.setText(bean.postTime);
            webHeaderViewHolder.ivMore.setOnClickListener(v ->
            {
                popOption(v, bean);
            });
            // The link is shown only while pages remain. For example, headPage 2 and
            // totalHeadPage 5 show "(2/5页)".
            if (totalHeadPage <= headPage)
            {
                // The "more" link is hidden once headPage reaches totalHeadPage.
                webHeaderViewHolder.tvMore.setVisibility(View.GONE);
            } else
            {
                webHeaderViewHolder.tvMore.setVisibility(View.VISIBLE);
                webHeaderViewHolder.tvMore.setText("显示更多内容(" + headPage + "/" + totalHeadPage + "页)");
            }
            // Each tap starts a new request. Two quick taps can both ask for headPage + 1.
            webHeaderViewHolder.tvMore.setOnClickListener((v) ->
            {
                headLoadMore();
            });
            try
            {
                // Same video handling as the reply rows, with the first video of the row-0 bean.
                webHeaderViewHolder.llVideo.removeAllViews();
                List<Topic.DataBean.ReplysBean.VideoListBean> videoListBeans = bean.video_list;
                View videoItem = LayoutInflater.from(context).inflate(R.layout.view_video, webHeaderViewHolder.llVideo, false);
                ImageView ivVideo = videoItem.findViewById(R.id.iv_video_cover);
                Glide.with(context).load(videoListBeans.get(0).getVideo_thumb()).asBitmap().centerCrop().skipMemoryCache(true).into(ivVideo);
                videoItem.setOnClickListener(v ->
                {
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    intent.putExtra("intentArgsVideoUrl", videoListBeans.get(0).getVideo_src());
                    context.startActivity(intent);
                });
                webHeaderViewHolder.llVideo.addView(videoItem);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // Follow state is fetched on every header bind. Without a logged-in userId no request
            // is made and the button is hidden; a failed request leaves the button as it is.
            try
            {

                UserModel userModel = UserModel.getInstance();
                if(userModel.getUserInfo().userId != null){
                    RetrofitManager.getInstance().getUserApi().isStarred("" + userModel.getUserInfo().userId, "" + bean.userId)
                            .compose(RxJavaUtils.applySchedules())
                            .subscribe(starResponse ->
                            {
                                // A userRelation of 1 or 3 shows the followed state with an
                                // unfollow click. Any other value shows the follow state with a
                                // follow click.
                                if (starResponse.getUserRelation() == 1 || starResponse.getUserRelation() == 3)
                                {
                                    webHeaderViewHolder.tvStar.setText("已关注");
                                    webHeaderViewHolder.tvStar.setBackground(context.getResources().getDrawable(R.drawable.rect_tip2));
                                    webHeaderViewHolder.tvStar.setOnClickListener( v -> unStar(bean,webHeaderViewHolder));
                                } else
                                {
                                    webHeaderViewHolder.tvStar.setText("关注");
                                    webHeaderViewHolder.tvStar.setBackground(context.getResources().getDrawable(R.drawable.rect_tip));
                                    webHeaderViewHolder.tvStar.setOnClickListener(v -> star(bean, webHeaderViewHolder));
                                }
                            }, Throwable::printStackTrace);
                }else{

                    // The button is hidden but never made visible again here, so a holder stays
                    // hidden even if later binds happen while logged in.
                    webHeaderViewHolder.tvStar.setVisibility(View.GONE);
                }

            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // The header row is the only row that shows the title. If the title is null, it
            // appears as the text "null".
            webHeaderViewHolder.tvTitle.setVisibility(View.VISIBLE);
            webHeaderViewHolder.tvTitle.setText("" + title);
            webHeaderViewHolder.ivHeader.setOnClickListener(v ->
            {
                Intent intent = new Intent(context, UserActivity.class);
                intent.putExtra("userId", bean.userId);
                context.startActivity(intent);
            });
            webHeaderViewHolder.tvQuoteThis.setOnClickListener(v -> topicContentView.showQuote(bean));
        }
    }

    /**
     * 關注
     */
    public void star(Topic.DataBean.ReplysBean bean, WebHeaderViewHolder webHeaderViewHolder)
    {

        // bean.getUserId() must be numeric text. Integer.parseInt throws on anything else, before
        // any request is sent.
        RetrofitManager.getInstance().getUserApi().insertFriend(UserModel.getInstance().getUserInfo().userId, Integer.parseInt(bean.getUserId()))
                .compose(RxJavaUtils.applySchedules())
                .subscribe(insertFriend ->
                {
                    // On success the server's message is shown. The button then switches to the
                    // followed look, and its click is rebound to unStar, so repeated taps
                    // alternate between follow and unfollow without a rebind.
                    Toast.makeText(BaseApplication.getBaseApplication(), insertFriend.getErrMessage(), Toast.LENGTH_SHORT).show();
                    webHeaderViewHolder.tvStar.setText("已关注");
                    webHeaderViewHolder.tvStar.setBackground(context.getResources().getDrawable(R.drawable.rect_tip2));
                    webHeaderViewHolder.tvStar.setOnClickListener( v -> unStar(bean,webHeaderViewHolder));
                }, Throwable::printStackTrace);

    }

    /**
     * 取關
     */
    public void unStar(Topic.DataBean.ReplysBean bean, WebHeaderViewHolder webHeaderViewHolder)
    {
        // The mirror of star: the user id must parse as an int. On success the button goes back to
        // "关注" and its click is rebound to star.
        RetrofitManager.getInstance().getUserApi().deleteFriend(UserModel.getInstance().getUserInfo().userId, Integer.parseInt(bean.getUserId()), 1)
                .compose(RxJavaUtils.applySchedules())
                .subscribe(disFollow ->
                {
                    Toast.makeText(BaseApplication.getBaseApplication(), disFollow.errMessage, Toast.LENGTH_SHORT).show();
                    //已經取關
                    webHeaderViewHolder.tvStar.setText("关注");
                    webHeaderViewHolder.tvStar.setBackground(context.getResources().getDrawable(R.drawable.rect_tip));
                    webHeaderViewHolder.tvStar.setOnClickListener(v -> star(bean, webHeaderViewHolder));
                }, Throwable::printStackTrace);
    }

    private void popDialog(Topic.DataBean.ReplysBean bean)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The item order matches the switch below: 0 quotes the bean, 1 copies raw_message and 2
        // cancels.
        String[] str_arr = {"引用回复", "复制内容", "取消"};
        builder.setItems(str_arr, (dialog, which) ->
        {
            switch (which)
            {
                case 0:
                    topicContentView.showQuote(bean);
                    break;
                case 1:
                    // The raw_message field is copied, not the processed HTML. Joining with ""
                    // turns a null into "null".
                    copyContent("" + bean.raw_message);
                    break;
                case 2:
                    dialog.dismiss();
                default:
                    break;
            }
        });
        builder.show();
    }

    /**
     * The "点击查看全部N层引用" link: lists every quote entry of the reply, in the same floor
     * numbering as the quote block.
     */
    private void showAllQuotes(Topic.DataBean.ReplysBean bean)
    {
        // getQuote_list() must be non-null. The floor number is shown minus one, so a floor of 5
        // is listed as "引用自4楼". Html.fromHtml reduces each message to plain text.
        String[] items = new String[bean.getQuote_list().size()];
        for (int i = 0; i < items.length; i++)
        {
            Topic.DataBean.ReplysBean.QuoteListBean listBean = bean.getQuote_list().get(i);
            items[i] = "引用自" + (listBean.getFloor() - 1) + "楼:" + listBean.getNickName() + "\n"
                    + Html.fromHtml(listBean.getMessage()).toString().trim();
        }
        new AlertDialog.Builder(context).setTitle("全部" + items.length + "层引用").setItems(items, null).show();
    }

    /**
     * With isUseQuote true, the result is the quote block followed by the message. Every caller in
     * this adapter passes true.
     */
    public String preDealRich(Topic.DataBean.ReplysBean bean, boolean isUseQuote)
    {
        if (isUseQuote)
        {
            //加上引述
            StringBuilder quoteStringBuilder = new StringBuilder();
            // getQuote_list() must be non-null here. An empty list leaves the block empty, so the
            // result is just the message with the replacements below applied.
            int size = bean.getQuote_list().size();
            for (int i = 0;i < size;i++){
                Topic.DataBean.ReplysBean.QuoteListBean listBean = bean.getQuote_list().get(i);
                // Only the last quote entry is written out. Earlier iterations add nothing, so
                // quoteStringBuilder is still empty when the prefix is built. For example, size 3
                // gives the prefix "<Quote>…点击查看全部3层引用…<Signal>引用</Signal>", then the third
                // entry's message and the line "引用自N楼:nick(user)".
                if(i == size - 1 ){
                    if(size > 1){
                        // The ClickSpan link appears only when there are two or more quotes.
                        // Tapping it goes through the quote listener to showAllQuotes.
                        quoteStringBuilder = new StringBuilder("<p></p><Quote><p></p><ClickSpan>点击查看全部" + size + "层引用</ClickSpan><br><Signal>引用</Signal>" + quoteStringBuilder);
                    }else{

                        quoteStringBuilder = new StringBuilder("<p></p><Quote><Signal>引用</Signal>" + quoteStringBuilder);
                    }

                    quoteStringBuilder.append(listBean.getMessage());
                    quoteStringBuilder.append("<br/>" + "引用自" + (listBean.getFloor() - 1 ) + "楼:" + listBean.getNickName() + "(" + listBean.getUserName() + ")<br/>");
                    quoteStringBuilder.append("<p></p></Quote>");
                }
            }
            String oriMessage = bean.getMessage();
            String quoteMessage = quoteStringBuilder.toString();
            String text = quoteMessage + oriMessage;
            // Quote markers inside the message are rewritten into the same Quote and Signal tags,
            // so inline quotes render like the block added in front.
            text = text.replace("[quote]<cite><span class=\"start\">&ldquo;</span>", "<p></p><Quote><Signal>引用</Signal>");
            text = text.replace("<span class=\"end\">&rdquo;</span></cite>[/quote]", "<p></p></Quote>");
            // Every closing link tag is followed by a line break, so each link ends its line.
            text = text.replace("</a>", "</a><br />");

            return text;
        } else
        {
            return bean.getMessage();
        }
    }

    private void popOption(View v, Topic.DataBean.ReplysBean bean)
    {
        // The menu is anchored to the first view passed in. The click listener is set again on
        // every call, so copy and quote act on the bean from the latest call.
        if (popupMenu == null)
        {
            popupMenu = new PopupMenu(context, v);
            popupMenu.getMenuInflater().inflate(R.menu.menu_topic, popupMenu.getMenu());
        }
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(item ->
        {
            if (item.getItemId() == R.id.menu_copy)
            {
                copyContent("" + bean.raw_message);
            }
            if (item.getItemId() == R.id.menu_quote)
            {
                topicContentView.showQuote(bean);
            }
            return true;
        });
    }

    public void copyContent(String content)
    {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("kds", content);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * Returns 0 for a null or empty list. Otherwise row 0 is the header and the rest are replies.
     */
    @Override
    public int getItemCount()
    {
        return ObjectUtils.isEmpty(replysBeans) ? 0 : replysBeans.size();
    }

    /**
     * Returns layout ids as view types so that onCreateViewHolder can inflate them directly.
     */
    @Override
    public int getItemViewType(int position)
    {
        if (position == 0)
        {
            return R.layout.itemview_head_web;
        } else
        {
            return R.layout.itemview_topic_content;
        }
    }

    /**
     * Views of the header row. ButterKnife.bind fills these fields through the matching
     * _ViewBinding class.
     */
    static class WebHeaderViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.ll_rich_text_split)
        LinearLayout llRich;
        @BindView(R.id.ll_video)
        LinearLayout llVideo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.tv_quote_this)
        TextView tvQuoteThis;
        @BindView(R.id.tv_star)
        TextView tvStar;

        WebHeaderViewHolder(View v)
        {
            super(v);
            ButterKnife.bind(this, v);
        }


    }

    /**
     * The fields are filled only when the id, page counters and both lists are all set. Otherwise
     * an empty ReadHistory is returned. Title and thumbUrl are not written here, and the scroll
     * position is always stored as 0.
     */
    public ReadHistory getReadHistory(){
        ReadHistory readHistory = new ReadHistory();

        if(bbsid != 0 && headPage != 0 && totalHeadPage != 0 && !ObjectUtils.isEmpty(headerReplyBeans) && !ObjectUtils.isEmpty(replysBeans) && page != 0){
            readHistory.setBbsId((long) bbsid);
            readHistory.setHeadPage(headPage);
            readHistory.setHeadTotalPage(totalHeadPage);
            readHistory.setHeadReply(headerReplyBeans);
            readHistory.setReplys(replysBeans);
            readHistory.setNowPage(page);
            readHistory.setScrollY(0);
        }
        return readHistory;
    }


    /**
     * Views of one reply row. They are filled by ButterKnife.bind in the constructor, and
     * onBindViewHolder sets all their listeners again on every bind.
     */
    static class TopicContentViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_topic)
        RichText tvTopic;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.ll_video)
        LinearLayout llVideo;
        @BindView(R.id.tv_quote_this)
        TextView tvQuoteThis;
        @BindView(R.id.tv_star)
        TextView tvStar;
        @BindView(R.id.ll_itemview)
        LinearLayout llItemview;

        TopicContentViewHolder(View v)
        {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
