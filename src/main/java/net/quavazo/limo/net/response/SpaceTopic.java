package net.quavazo.limo.net.response;

import java.util.List;

/**
 * One page of a user's topics: {"thread":[post...]}.
 */
public class SpaceTopic {
    private List<ThreadBean> thread;

    public List<ThreadBean> getThread() {
        return thread;
    }

    public static class ThreadBean extends PostItem {
    }
}
