package net.quavazo.limo.net.response;

import java.util.List;

/**
 * One page of a channel: {"data":[post...]}.
 */
public class GetForumPostsResponse {
    public List<DataBean> data;

    public static class DataBean extends PostItem {
    }
}
