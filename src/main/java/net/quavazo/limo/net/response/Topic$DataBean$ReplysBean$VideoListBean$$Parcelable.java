/*
 * Converts a VideoListBean to and from Parcel data. writeToParcel and CREATOR both open a new
 * IdentityCollection and delegate to the static write and read. Those methods take the collection
 * from the caller, so an object met again within one pass is written as a bare key and read back
 * as the instance already built. The field order is fixed by hand in both methods, so a parcel
 * written here can only be read back by this class's read.
 */
package net.quavazo.limo.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcels a VideoListBean: its key, then video_thumb and video_src.
 */
public class Topic$DataBean$ReplysBean$VideoListBean$$Parcelable implements Parcelable, ParcelWrapper<Topic.DataBean.ReplysBean.VideoListBean> {

    public static final Parcelable.Creator<Topic$DataBean$ReplysBean$VideoListBean$$Parcelable> CREATOR = new Parcelable.Creator<Topic$DataBean$ReplysBean$VideoListBean$$Parcelable>() {
        @Override
        public Topic$DataBean$ReplysBean$VideoListBean$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh collection is used because keys only mean something within the parcel being
            // read.
            return new Topic$DataBean$ReplysBean$VideoListBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Topic$DataBean$ReplysBean$VideoListBean$$Parcelable[] newArray(int size) {
            return new Topic$DataBean$ReplysBean$VideoListBean$$Parcelable[size];
        }
    };
    private Topic.DataBean.ReplysBean.VideoListBean videoListBean$$0;

    public Topic$DataBean$ReplysBean$VideoListBean$$Parcelable(Topic.DataBean.ReplysBean.VideoListBean videoListBean) {
        videoListBean$$0 = videoListBean;
    }

    public static void write(Topic.DataBean.ReplysBean.VideoListBean videoListBean, Parcel parcel, int flags, IdentityCollection collection) {
        // An instance already written is stored only as its reference key
        int key = collection.getKey(videoListBean);
        // -1 from getKey means a first sighting, so the new key and both fields are written.
        // Otherwise the key alone goes out.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The key goes first so read can tell a new record from a repeat.
            parcel.writeInt(collection.put(videoListBean));
            // The order is video_thumb, then video_src. Both are strings, so reordering only one
            // side swaps the two values without any error.
            parcel.writeString(videoListBean.video_thumb);
            parcel.writeString(videoListBean.video_src);
        }
    }

    public static Topic.DataBean.ReplysBean.VideoListBean read(Parcel parcel, IdentityCollection collection) {
        int key = parcel.readInt();
        // A key seen earlier in this parcel returns the instance already built.
        if (collection.containsKey(key)) {
            // A reserved key points at an object whose read has not finished; returning it would
            // leak a partly filled bean, so reading aborts.
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Topic.DataBean.ReplysBean.VideoListBean) collection.get(key);
        }
        // Registers the empty bean under a reserved slot before its fields are read; the parcel
        // key is attached only after they are.
        int reserved = collection.reserve();
        Topic.DataBean.ReplysBean.VideoListBean videoListBean = new Topic.DataBean.ReplysBean.VideoListBean();
        collection.put(reserved, videoListBean);
        videoListBean.video_thumb = parcel.readString();
        videoListBean.video_src = parcel.readString();
        // Stored under the parcel key so later references resolve to this instance.
        collection.put(key, videoListBean);
        return videoListBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Every call opens its own collection, so nothing is shared between two writeToParcel
        // calls.
        write(videoListBean$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public Topic.DataBean.ReplysBean.VideoListBean getParcel() {
        return videoListBean$$0;
    }
}
