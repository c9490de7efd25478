/*
 * View callbacks reporting success or failure of refresh and load-more requests.
 */
package net.quavazo.limo.contract;

public interface NewsContract {
    interface NewsView {
        void refreshSuccess();
        void refreshFailed();
        void loadMoreSuccess();
        void loadMoreFailed();
    }
}
