package net.quavazo.limo.net.response;

import net.quavazo.limo.data.bean.NewsListBean;

/**
 * One post of a list response (forum, top, essential, favourites, my replies, my topics). The
 * keys are the NewsListBean field names; times are in seconds.
 */
public class PostItem {
    public int bbsId;
    public String title;
    public String nickName;
    public long postTimeStamp;
    public long replyTimeStamp;
    public int hitNum;
    public int replyNum;
    public int is_video;
    public int isTop;
    public String attachment;

    /**
     * The rows read title.length(), so a missing title becomes "".
     */
    public NewsListBean convert2NewsListBean() {
        NewsListBean bean = new NewsListBean();
        bean.bbsId = bbsId;
        bean.title = title == null ? "" : title;
        bean.nickName = nickName;
        bean.postTimeStamp = postTimeStamp;
        bean.replyTimeStamp = replyTimeStamp;
        bean.hitNum = hitNum;
        bean.replyNum = replyNum;
        bean.is_video = is_video;
        bean.isTop = isTop;
        bean.attachment = attachment;
        return bean;
    }
}
