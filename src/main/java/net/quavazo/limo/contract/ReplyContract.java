/*
 * Reply view callbacks with the same four refresh and load-more outcomes as NewsView.
 */
package net.quavazo.limo.contract;

public interface ReplyContract {
    interface ReplyView {
        void refreshSuccess();
        void refreshFailed();
        void loadMoreSuccess();
        void loadMoreFailed();
    }
}
