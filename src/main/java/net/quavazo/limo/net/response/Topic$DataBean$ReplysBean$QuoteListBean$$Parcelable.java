/*
 * Writes a QuoteListBean into an Android Parcel and reads it back, using Parceler's
 * IdentityCollection so one instance written twice returns as one object. The first time an
 * instance is seen, write emits a new key followed by its four fields. Any later time, it emits
 * only that key. read takes the key first, returns the stored bean if the key is known, and
 * otherwise reads the four fields in write's order.
 */
package net.quavazo.limo.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcels a QuoteListBean: its key, then message, floor, nickName and userName. read must follow
 * the same order.
 */
public class Topic$DataBean$ReplysBean$QuoteListBean$$Parcelable implements Parcelable, ParcelWrapper<Topic.DataBean.ReplysBean.QuoteListBean> {

    public static final Parcelable.Creator<Topic$DataBean$ReplysBean$QuoteListBean$$Parcelable> CREATOR = new Parcelable.Creator<Topic$DataBean$ReplysBean$QuoteListBean$$Parcelable>() {
        @Override
        public Topic$DataBean$ReplysBean$QuoteListBean$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with an empty collection, so keys from one parcel never
            // reach another.
            return new Topic$DataBean$ReplysBean$QuoteListBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Topic$DataBean$ReplysBean$QuoteListBean$$Parcelable[] newArray(int size) {
            return new Topic$DataBean$ReplysBean$QuoteListBean$$Parcelable[size];
        }
    };
    private Topic.DataBean.ReplysBean.QuoteListBean quoteListBean$$0;

    public Topic$DataBean$ReplysBean$QuoteListBean$$Parcelable(Topic.DataBean.ReplysBean.QuoteListBean quoteListBean) {
        quoteListBean$$0 = quoteListBean;
    }

    public static void write(Topic.DataBean.ReplysBean.QuoteListBean quoteListBean, Parcel parcel, int flags, IdentityCollection collection) {
        // An instance already written is stored only as its reference key
        int key = collection.getKey(quoteListBean);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The field order here is the layout read depends on. Adding, removing or reordering a
            // field means changing read in the same way.
            parcel.writeInt(collection.put(quoteListBean));
            parcel.writeString(quoteListBean.message);
            // floor is the only int field. The three strings may be null, since writeString
            // accepts null and readString returns it.
            parcel.writeInt(quoteListBean.floor);
            parcel.writeString(quoteListBean.nickName);
            parcel.writeString(quoteListBean.userName);
        }
    }

    public static Topic.DataBean.ReplysBean.QuoteListBean read(Parcel parcel, IdentityCollection collection) {
        int key = parcel.readInt();
        // Example: the same quote written twice gives its key, then four fields, then the key
        // alone. On the second read the key is found here and the first object is returned.
        if (collection.containsKey(key)) {
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Topic.DataBean.ReplysBean.QuoteListBean) collection.get(key);
        }
        int reserved = collection.reserve();
        Topic.DataBean.ReplysBean.QuoteListBean quoteListBean = new Topic.DataBean.ReplysBean.QuoteListBean();
        collection.put(reserved, quoteListBean);
        // These four reads must match write's four writes one for one. Otherwise every later value
        // in the parcel is read from the wrong place.
        quoteListBean.message = parcel.readString();
        quoteListBean.floor = parcel.readInt();
        quoteListBean.nickName = parcel.readString();
        quoteListBean.userName = parcel.readString();
        // The key is registered only after all four fields are filled, so a lookup by this key
        // never finds a partly read bean.
        collection.put(key, quoteListBean);
        return quoteListBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(quoteListBean$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public Topic.DataBean.ReplysBean.QuoteListBean getParcel() {
        return quoteListBean$$0;
    }
}
