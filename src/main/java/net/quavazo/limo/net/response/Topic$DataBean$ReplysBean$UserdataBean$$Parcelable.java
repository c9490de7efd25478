/*
 * Turns a UserdataBean into Parcel data and back. The wrapper holds the bean, and writeToParcel
 * and CREATOR each start a fresh IdentityCollection before handing off to the static write and
 * read. Those two take the collection as a parameter, so a caller that passes one collection
 * through several objects gets a repeated object stored once, and it is read back as the same
 * instance.
 */
package net.quavazo.limo.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcels a UserdataBean: its key, then photo.
 */
public class Topic$DataBean$ReplysBean$UserdataBean$$Parcelable implements Parcelable, ParcelWrapper<Topic.DataBean.ReplysBean.UserdataBean> {

    public static final Parcelable.Creator<Topic$DataBean$ReplysBean$UserdataBean$$Parcelable> CREATOR = new Parcelable.Creator<Topic$DataBean$ReplysBean$UserdataBean$$Parcelable>() {
        @Override
        public Topic$DataBean$ReplysBean$UserdataBean$$Parcelable createFromParcel(Parcel parcel) {
            // Reading needs its own collection because the keys in the parcel only mean something
            // relative to the write that produced them.
            return new Topic$DataBean$ReplysBean$UserdataBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Topic$DataBean$ReplysBean$UserdataBean$$Parcelable[] newArray(int size) {
            return new Topic$DataBean$ReplysBean$UserdataBean$$Parcelable[size];
        }
    };
    private Topic.DataBean.ReplysBean.UserdataBean userdataBean$$0;

    public Topic$DataBean$ReplysBean$UserdataBean$$Parcelable(Topic.DataBean.ReplysBean.UserdataBean userdataBean) {
        userdataBean$$0 = userdataBean;
    }

    public static void write(Topic.DataBean.ReplysBean.UserdataBean userdataBean, Parcel parcel, int flags, IdentityCollection collection) {
        // An instance already written is stored only as its reference key
        int key = collection.getKey(userdataBean);
        // getKey gives -1 for an instance not yet in this collection. Anything else is the key it
        // got when first written, so no fields follow it.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The key goes first so read can tell a new record from a repeat.
            parcel.writeInt(collection.put(userdataBean));
            // A null photo survives the trip: Parcel writes a null marker and readString returns
            // null.
            parcel.writeString(userdataBean.photo);
        }
    }

    public static Topic.DataBean.ReplysBean.UserdataBean read(Parcel parcel, IdentityCollection collection) {
        int key = parcel.readInt();
        // A key seen earlier in this parcel returns the instance already built.
        if (collection.containsKey(key)) {
            // A reserved key belongs to an instance still being read; handing it out would give a
            // half-filled object, so read stops with an exception.
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Topic.DataBean.ReplysBean.UserdataBean) collection.get(key);
        }
        int reserved = collection.reserve();
        Topic.DataBean.ReplysBean.UserdataBean userdataBean = new Topic.DataBean.ReplysBean.UserdataBean();
        collection.put(reserved, userdataBean);
        // Reads photo from the slot that write filled right after the key. A new field must be
        // added at the same place in both methods.
        userdataBean.photo = parcel.readString();
        // Stored under the parcel key so later references resolve to this instance.
        collection.put(key, userdataBean);
        return userdataBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each call starts a new collection, so the same bean parcelled twice is written in full
        // both times.
        write(userdataBean$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public Topic.DataBean.ReplysBean.UserdataBean getParcel() {
        return userdataBean$$0;
    }
}
