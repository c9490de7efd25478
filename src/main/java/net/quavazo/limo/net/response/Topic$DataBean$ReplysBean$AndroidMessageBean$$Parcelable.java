/*
 * Parcels the two string fields of an AndroidMessageBean, msg and quote, using the same
 * key-then-fields scheme as the other response wrappers. The static write and read are called by
 * the ReplysBean wrapper with its shared IdentityCollection, so one message bean referenced by
 * several replies is written in full once. writeToParcel and CREATOR wrap a single bean with a
 * fresh collection.
 */
package net.quavazo.limo.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Topic$DataBean$ReplysBean$AndroidMessageBean$$Parcelable implements Parcelable, ParcelWrapper<Topic.DataBean.ReplysBean.AndroidMessageBean> {

    public static final Parcelable.Creator<Topic$DataBean$ReplysBean$AndroidMessageBean$$Parcelable> CREATOR = new Parcelable.Creator<Topic$DataBean$ReplysBean$AndroidMessageBean$$Parcelable>() {
        @Override
        public Topic$DataBean$ReplysBean$AndroidMessageBean$$Parcelable createFromParcel(Parcel parcel) {
            return new Topic$DataBean$ReplysBean$AndroidMessageBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Topic$DataBean$ReplysBean$AndroidMessageBean$$Parcelable[] newArray(int size) {
            return new Topic$DataBean$ReplysBean$AndroidMessageBean$$Parcelable[size];
        }
    };
    private Topic.DataBean.ReplysBean.AndroidMessageBean androidMessageBean$$0;

    public Topic$DataBean$ReplysBean$AndroidMessageBean$$Parcelable(Topic.DataBean.ReplysBean.AndroidMessageBean androidMessageBean) {
        androidMessageBean$$0 = androidMessageBean;
    }

    public static void write(Topic.DataBean.ReplysBean.AndroidMessageBean androidMessageBean, Parcel parcel, int flags, IdentityCollection collection) {
        // An instance already written is stored only as its reference key
        int key = collection.getKey(androidMessageBean);
        // A bean already seen in this pass is written as its key alone, which read turns back into
        // the same instance.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The key comes first, then msg and then quote; read takes them in that same order.
            parcel.writeInt(collection.put(androidMessageBean));
            parcel.writeString(androidMessageBean.msg);
            parcel.writeString(androidMessageBean.quote);
        }
    }

    /**
     * Reads the key and, if it is new, two strings; for a known key it reads nothing more and
     * returns the instance already built.
     */
    public static Topic.DataBean.ReplysBean.AndroidMessageBean read(Parcel parcel, IdentityCollection collection) {
        int key = parcel.readInt();
        // A reserved key means that bean is still being built, so returning it would expose a
        // half-filled object, and the read fails instead.
        if (collection.containsKey(key)) {
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Topic.DataBean.ReplysBean.AndroidMessageBean) collection.get(key);
        }
        // Registering the empty bean before reading keeps the key scheme the same as the wrappers
        // that do have nested fields.
        int reserved = collection.reserve();
        Topic.DataBean.ReplysBean.AndroidMessageBean androidMessageBean = new Topic.DataBean.ReplysBean.AndroidMessageBean();
        collection.put(reserved, androidMessageBean);
        androidMessageBean.msg = parcel.readString();
        androidMessageBean.quote = parcel.readString();
        // The final registration under the key from the parcel lets later back-references to this
        // key resolve here.
        collection.put(key, androidMessageBean);
        return androidMessageBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each call builds a new identity collection, so keys from one parcel mean nothing in
        // another.
        write(androidMessageBean$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public Topic.DataBean.ReplysBean.AndroidMessageBean getParcel() {
        return androidMessageBean$$0;
    }
}
