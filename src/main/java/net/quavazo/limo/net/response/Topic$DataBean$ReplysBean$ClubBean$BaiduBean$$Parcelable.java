/*
 * Carries a BaiduBean through an Android Parcel, using Parceler's IdentityCollection to map each
 * instance to an integer key. writeToParcel and createFromParcel each start a fresh collection, so
 * keys only mean something within one top-level write or read. A nested caller can pass its own
 * collection to write and read, and then a second reference to the same instance comes back as the
 * same object.
 */
package net.quavazo.limo.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcels a BaiduBean, which has no fields: only its key is written.
 */
public class Topic$DataBean$ReplysBean$ClubBean$BaiduBean$$Parcelable implements Parcelable, ParcelWrapper<Topic.DataBean.ReplysBean.ClubBean.BaiduBean> {

    public static final Parcelable.Creator<Topic$DataBean$ReplysBean$ClubBean$BaiduBean$$Parcelable> CREATOR = new Parcelable.Creator<Topic$DataBean$ReplysBean$ClubBean$BaiduBean$$Parcelable>() {
        @Override
        public Topic$DataBean$ReplysBean$ClubBean$BaiduBean$$Parcelable createFromParcel(Parcel parcel) {
            // Android rebuilds the wrapper through CREATOR, and each top-level read starts with an
            // empty collection.
            return new Topic$DataBean$ReplysBean$ClubBean$BaiduBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Topic$DataBean$ReplysBean$ClubBean$BaiduBean$$Parcelable[] newArray(int size) {
            return new Topic$DataBean$ReplysBean$ClubBean$BaiduBean$$Parcelable[size];
        }
    };
    private Topic.DataBean.ReplysBean.ClubBean.BaiduBean baiduBean$$0;

    public Topic$DataBean$ReplysBean$ClubBean$BaiduBean$$Parcelable(Topic.DataBean.ReplysBean.ClubBean.BaiduBean baiduBean) {
        baiduBean$$0 = baiduBean;
    }

    /**
     * The parcel gets exactly one int per call: the existing key when the instance was already
     * seen, or the key that put assigns on first sight.
     */
    public static void write(Topic.DataBean.ReplysBean.ClubBean.BaiduBean baiduBean, Parcel parcel, int flags, IdentityCollection collection) {
        // An instance already written is stored only as its reference key
        int key = collection.getKey(baiduBean);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(collection.put(baiduBean));
        }
    }

    public static Topic.DataBean.ReplysBean.ClubBean.BaiduBean read(Parcel parcel, IdentityCollection collection) {
        int key = parcel.readInt();
        // A known key returns the instance already built, so shared references stay shared. A key
        // still reserved means its object is only half-built, and read cannot go on.
        if (collection.containsKey(key)) {
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Topic.DataBean.ReplysBean.ClubBean.BaiduBean) collection.get(key);
        }
        // With no fields to read, the new bean goes under the reserved slot and the written key
        // right away, so any later read of that key returns this same object.
        int reserved = collection.reserve();
        Topic.DataBean.ReplysBean.ClubBean.BaiduBean baiduBean = new Topic.DataBean.ReplysBean.ClubBean.BaiduBean();
        collection.put(reserved, baiduBean);
        collection.put(key, baiduBean);
        return baiduBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(baiduBean$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public Topic.DataBean.ReplysBean.ClubBean.BaiduBean getParcel() {
        return baiduBean$$0;
    }
}
