/*
 * Records where a reader left off in a thread: its key, scroll position, page counters, title,
 * thumbnail and two lists of replies. ReadHistoryDao maps each field to one column of READ_HISTORY
 * and stores both reply lists as JSON text.
 */
package net.quavazo.limo.data.sql.entity;

import java.util.List;

import net.quavazo.limo.net.response.Topic;

public class ReadHistory {

    /**
     * This is the primary key, kept in the _id column; it stays null until the entity is inserted,
     * when the DAO writes the new row id back.
     */
    Long bbsId;

    int scrollY;

    int headPage;

    int headTotalPage;

    int nowPage;

    String title;

    String  thumbUrl;

    /**
     * Both reply lists are persisted through ReplyBeanConverter, so every bean must survive a Gson
     * round trip.
     */
    List<Topic.DataBean.ReplysBean > headReply ;

    List<Topic.DataBean.ReplysBean > replys ;

    /**
     * The argument order matches the column order ReadHistoryDao reads from a cursor, so the two
     * must change together.
     */
    public ReadHistory(Long bbsId, int scrollY,int headPage, int headTotalPage, int nowPage, String
            title, String thumbUrl, List<Topic.DataBean.ReplysBean> head, List<Topic.DataBean
            .ReplysBean> replys) {
        this.bbsId = bbsId;
        this.scrollY = scrollY;
        this.headPage = headPage;
        this.headTotalPage = headTotalPage;
        this.nowPage = nowPage;
        this.title = title;
        this.thumbUrl = thumbUrl;
        this.headReply = head;
        this.replys = replys;
    }

    /**
     * Builds an empty record whose fields are then filled through the setters.
     */
    public ReadHistory() {
    }

    public Long getBbsId() {
        return this.bbsId;
    }

    public void setBbsId(Long bbsId) {
        this.bbsId = bbsId;
    }

    public int getScrollY() {
        return this.scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getHeadPage() {
        return this.headPage;
    }

    public void setHeadPage(int headPage) {
        this.headPage = headPage;
    }

    public int getHeadTotalPage() {
        return this.headTotalPage;
    }

    public void setHeadTotalPage(int headTotalPage) {
        this.headTotalPage = headTotalPage;
    }

    public int getNowPage() {
        return this.nowPage;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public List<Topic.DataBean.ReplysBean> getHeadReply() {
        return this.headReply;
    }

    public void setHeadReply(List<Topic.DataBean.ReplysBean> headReply) {
        this.headReply = headReply;
    }

    public List<Topic.DataBean.ReplysBean> getReplys() {
        return this.replys;
    }

    public void setReplys(List<Topic.DataBean.ReplysBean> replys) {
        this.replys = replys;
    }

}
