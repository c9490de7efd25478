package net.quavazo.limo.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.quavazo.limo.data.bean.ChannelData2;

/**
 * The channels. Each has its own mutable params map: its keys go to the "forum" request as they
 * are, and NewsAdapter writes the paging keys into it. Tag 1555 is every post, 1556 the videos.
 */
public class Constant {

    public static ChannelData2 essenceChannelData2 = new ChannelData2(1, new HashMap<>(), "精华");
    /**
     * order 1 lists by post time, newest first; the default 0 lists by last reply.
     */
    public static ChannelData2 newChannelData2 = new ChannelData2(3, tag("1555"), "最新");
    /**
     * Home's channel tabs, in tab order.
     */
    public static ArrayList<ChannelData2> channelData2ArrayList1 = new ArrayList<>();
    /**
     * The channels a post can be tagged with.
     */
    public static ArrayList<ChannelData2> channelData2ArrayList2 = new ArrayList<>();

    static {
        newChannelData2.params.put("order", "1");
        channelData2ArrayList1.add(new ChannelData2(3, tag("1555"), "推荐"));
        channelData2ArrayList1.add(new ChannelData2(3, tag("1557"), "游记"));
        channelData2ArrayList1.add(new ChannelData2(3, tag("1558"), "改装"));
        channelData2ArrayList1.add(new ChannelData2(3, tag("1559"), "问答"));
        channelData2ArrayList2.add(new ChannelData2(3, tag("1557"), "游记"));
        channelData2ArrayList2.add(new ChannelData2(3, tag("1558"), "改装"));
        channelData2ArrayList2.add(new ChannelData2(3, tag("1559"), "问答"));
    }

    private static Map<String, String> tag(String tagId) {
        Map<String, String> params = new HashMap<>();
        params.put("tagId", tagId);
        return params;
    }
}
