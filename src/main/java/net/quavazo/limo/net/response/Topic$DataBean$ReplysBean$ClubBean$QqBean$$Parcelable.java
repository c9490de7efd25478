/*
 * Moves a QqBean through an Android Parcel and back, relying on Parceler's IdentityCollection to
 * give each instance an integer key. A fresh collection is made in writeToParcel and in
 * createFromParcel, so keys apply only within one call chain. Callers that pass a shared
 * collection to write and read get repeated instances back as one object rather than as copies.
 */
package net.quavazo.limo.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcels a QqBean, which has no fields: only its key is written.
 */
public class Topic$DataBean$ReplysBean$ClubBean$QqBean$$Parcelable implements Parcelable, ParcelWrapper<Topic.DataBean.ReplysBean.ClubBean.QqBean> {

    public static final Parcelable.Creator<Topic$DataBean$ReplysBean$ClubBean$QqBean$$Parcelable> CREATOR = new Parcelable.Creator<Topic$DataBean$ReplysBean$ClubBean$QqBean$$Parcelable>() {
        @Override
        public Topic$DataBean$ReplysBean$ClubBean$QqBean$$Parcelable createFromParcel(Parcel parcel) {
            // CREATOR is how Android recreates the wrapper, and every such read begins with its
            // own empty collection.
            return new Topic$DataBean$ReplysBean$ClubBean$QqBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Topic$DataBean$ReplysBean$ClubBean$QqBean$$Parcelable[] newArray(int size) {
            return new Topic$DataBean$ReplysBean$ClubBean$QqBean$$Parcelable[size];
        }
    };
    private Topic.DataBean.ReplysBean.ClubBean.QqBean qqBean$$0;

    public Topic$DataBean$ReplysBean$ClubBean$QqBean$$Parcelable(Topic.DataBean.ReplysBean.ClubBean.QqBean qqBean) {
        qqBean$$0 = qqBean;
    }

    /**
     * Only an int is written, either the key found by getKey or the one put hands out. Read must
     * consume exactly that one int.
     */
    public static void write(Topic.DataBean.ReplysBean.ClubBean.QqBean qqBean, Parcel parcel, int flags, IdentityCollection collection) {
        // An instance already written is stored only as its reference key
        int key = collection.getKey(qqBean);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(collection.put(qqBean));
        }
    }

    public static Topic.DataBean.ReplysBean.ClubBean.QqBean read(Parcel parcel, IdentityCollection collection) {
        int key = parcel.readInt();
        // A key already in the collection gives back the stored instance. If it is still only
        // reserved, its object is mid-construction and an exception is thrown.
        if (collection.containsKey(key)) {
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Topic.DataBean.ReplysBean.ClubBean.QqBean) collection.get(key);
        }
        // No fields follow the key, so the bean is registered under both the reserved slot and the
        // key straight away.
        int reserved = collection.reserve();
        Topic.DataBean.ReplysBean.ClubBean.QqBean qqBean = new Topic.DataBean.ReplysBean.ClubBean.QqBean();
        collection.put(reserved, qqBean);
        collection.put(key, qqBean);
        return qqBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(qqBean$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public Topic.DataBean.ReplysBean.ClubBean.QqBean getParcel() {
        return qqBean$$0;
    }
}
