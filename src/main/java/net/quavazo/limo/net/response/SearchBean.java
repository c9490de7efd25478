/*
 * Gson fills data with one DataBean per matching topic through the private fields. With no
 * setters, the getters are the only way to read them.
 */
package net.quavazo.limo.net.response;

import java.util.List;

/**
 * Topics whose title holds the keywords: {"data":[{bbsId, title, nickName, reply, replyTime}]}.
 */
public class SearchBean {
    private List<DataBean> data;

    /**
     * Null when the reply has no data key, because Gson leaves absent fields unset.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int bbsId;
        private String title;
        private String nickName;
        private int reply;
        /**
         * Kept as the server's string; no date parsing happens here.
         */
        private String replyTime;

        public int getBbsId() {
            return bbsId;
        }

        public String getTitle() {
            return title;
        }

        public String getNickName() {
            return nickName;
        }

        public int getReply() {
            return reply;
        }

        public String getReplyTime() {
            return replyTime;
        }
    }
}
