/*
 * Holds the three per-user counts for favourites, replies and topics plus an error message, all
 * private and reached through accessors.
 */
package net.quavazo.limo.net.response;

public class loadCount {
    /**
     * errMessage :
     * favcount : 1
     * replyCount : 1
     * topicCount : 1
     */

    private String errMessage;
    /**
     * The counts are ints and read 0 until set, so an unset count looks the same as a real zero.
     */
    private int favcount;
    private int replyCount;
    private int topicCount;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public int getFavcount() {
        return favcount;
    }

    public void setFavcount(int favcount) {
        this.favcount = favcount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }
}
