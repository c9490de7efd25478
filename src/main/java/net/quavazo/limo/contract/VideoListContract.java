/*
 * View callbacks for refresh and load-more outcomes; loadMoreFinish is a fifth signal, separate
 * from success and failure.
 */
package net.quavazo.limo.contract;

public interface VideoListContract {
    interface VideoListView{
        void refreshSuccess();
        void refreshFailed();
        void loadMoreSuccess();
        void loadMoreFinish();
        void loadMoreFailed();
    }
}
