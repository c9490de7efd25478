/*
 * Plain data for a channel entry, moved in and out of parcels by ChannelData$$Parcelable. The
 * three-argument constructor derives postParamName from channelType. equals and hashCode compare
 * all four fields.
 */
package net.quavazo.limo.data.bean;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class ChannelData {
    public String titleName;
    /**
     * The no-argument constructor leaves this at 3.
     */
    public int channelType = 3;
    public int referId;
    public String postParamName;

    public ChannelData() {
    }

    public ChannelData(int channelType, int referId, String name) {
        this.channelType = channelType;
        this.referId = referId;
        this.titleName = name;

        // Types 1 and 2 give "topicId" and type 3 gives "tagId". Any other type leaves
        // postParamName null.
        switch (channelType) {
            case 1:
            case 2: {
                postParamName = "topicId";
                break;
            }
            case 3: {
                postParamName = "tagId";
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChannelData)) return false;
        ChannelData that = (ChannelData) o;
        return channelType == that.channelType &&
                referId == that.referId &&
                Objects.equals(postParamName, that.postParamName) &&
                Objects.equals(titleName, that.titleName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channelType, referId, postParamName, titleName);
    }
}
