/*
 * DataBean adds nothing to PostItem; it only types the data list for Gson.
 */
package net.quavazo.limo.net.response;

import java.util.List;

/**
 * Pinned posts: {"data":[post...]}.
 */
public class GetTopPostsResponse {
    public List<DataBean> data;

    public static class DataBean extends PostItem {
    }
}
