/*
 * Channel data keyed by a params map instead of a single id. The constructor stores the given map
 * itself, not a copy.
 */
package net.quavazo.limo.data.bean;

import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class ChannelData2 {
    public String titleName;
    public int channelType = 3;
    public Map<String,String> params;

    public ChannelData2() {
    }

    public ChannelData2(int channelType,Map<String,String> params, String name) {
        this.channelType = channelType;
        this.titleName = name;
        this.params = params;
    }
}
