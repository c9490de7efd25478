/*
 * Gson fills info.thread from the reply. Each ThreadBean adds no fields to PostItem, so
 * convert2NewsListBean maps it unchanged.
 */
package net.quavazo.limo.net.response;

import java.util.List;

/**
 * One page of essential posts: {"info":{"thread":[post...]}}.
 */
public class GetEssentialPostsResponse {
    public InfoBean info;

    public static class InfoBean {
        public List<ThreadBean> thread;

        public List<ThreadBean> getThread() {
            return thread;
        }

        public static class ThreadBean extends PostItem {
        }
    }
}
