package net.quavazo.limo.contract;

import net.quavazo.limo.net.response.Topic;

public interface TopicContentContract {
    /**
     * Refresh success passes the title back to the view; load has no argument.
     */
    interface TopicContentView {
        void refreshSuccess(String title);
        void refreshFailed();
        void loadSuccess();
        void loadFailed();
        void showQuote(Topic.DataBean.ReplysBean replysBean); //显示引用楼层
    }
    /**
     * Reply failure carries a message string for the view to show.
     */
    interface TopicSendView {
        void replySuccess();
        void replyFailed(String msg);
    }
}
