package net.quavazo.limo.net.response;

import java.util.List;

/**
 * One page of the topics a user replied to: {"replyList":[post...]}.
 */
public class MySend {
    private List<ReplyListBean> replyList;

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public static class ReplyListBean extends PostItem {
    }
}
