/*
 * Parcels a reply's ClubBean: a mix of int and string fields plus nested qq and baidu beans, which
 * go to their own wrappers with the shared IdentityCollection. The ReplysBean wrapper calls write
 * and read in its own field order, so this record sits between userSign and addUrl in a reply's
 * stream. write and read keep the same order here too, so the qq record follows area and the baidu
 * record follows userCertStat. writeToParcel and CREATOR handle a ClubBean parceled on its own,
 * each with a new collection.
 */
package net.quavazo.limo.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Topic$DataBean$ReplysBean$ClubBean$$Parcelable implements Parcelable, ParcelWrapper<Topic.DataBean.ReplysBean.ClubBean> {

    public static final Parcelable.Creator<Topic$DataBean$ReplysBean$ClubBean$$Parcelable> CREATOR = new Parcelable.Creator<Topic$DataBean$ReplysBean$ClubBean$$Parcelable>() {
        @Override
        public Topic$DataBean$ReplysBean$ClubBean$$Parcelable createFromParcel(Parcel parcel) {
            return new Topic$DataBean$ReplysBean$ClubBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Topic$DataBean$ReplysBean$ClubBean$$Parcelable[] newArray(int size) {
            return new Topic$DataBean$ReplysBean$ClubBean$$Parcelable[size];
        }
    };
    private Topic.DataBean.ReplysBean.ClubBean clubBean$$0;

    public Topic$DataBean$ReplysBean$ClubBean$$Parcelable(Topic.DataBean.ReplysBean.ClubBean clubBean) {
        clubBean$$0 = clubBean;
    }

    public static void write(Topic.DataBean.ReplysBean.ClubBean clubBean, Parcel parcel, int flags, IdentityCollection collection) {
        // An instance already written is stored only as its reference key
        int key = collection.getKey(clubBean);
        // A club bean shared by several replies is written in full once; later occurrences in the
        // same pass write only its key.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The key is written before the fields so read can register the bean before the nested
            // qq and baidu records are decoded.
            parcel.writeInt(collection.put(clubBean));
            parcel.writeInt(clubBean.PP);
            parcel.writeString(clubBean.area);
            // The nested writer gets the same collection, so a qq bean already written elsewhere
            // in this parcel appears here only as its key.
            Topic$DataBean$ReplysBean$ClubBean$QqBean$$Parcelable.write(clubBean.qq, parcel, flags, collection);
            parcel.writeString(clubBean.logoExtend);
            parcel.writeInt(clubBean.rNum);
            parcel.writeInt(clubBean.pNum);
            parcel.writeInt(clubBean.userCertStat);
            Topic$DataBean$ReplysBean$ClubBean$BaiduBean$$Parcelable.write(clubBean.baidu, parcel, flags, collection);
            parcel.writeString(clubBean.oicq);
            parcel.writeInt(clubBean.experience);
            parcel.writeString(clubBean.clubLevelName);
            parcel.writeString(clubBean.register);
        }
    }

    /**
     * Must read exactly what write wrote, in the same order: PP, area, the qq record, three
     * strings and ints, the baidu record, and then the rest.
     */
    public static Topic.DataBean.ReplysBean.ClubBean read(Parcel parcel, IdentityCollection collection) {
        int key = parcel.readInt();
        if (collection.containsKey(key)) {
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Topic.DataBean.ReplysBean.ClubBean) collection.get(key);
        }
        // Reserving and filling the slot first lets the nested qq and baidu readers, which share
        // the collection, see this bean as under construction.
        int reserved = collection.reserve();
        Topic.DataBean.ReplysBean.ClubBean clubBean = new Topic.DataBean.ReplysBean.ClubBean();
        collection.put(reserved, clubBean);
        clubBean.PP = parcel.readInt();
        clubBean.area = parcel.readString();
        // The nested reader consumes its own key and fields, so the logoExtend string that follows
        // lines up only if the qq writer wrote the same shape.
        clubBean.qq = Topic$DataBean$ReplysBean$ClubBean$QqBean$$Parcelable.read(parcel, collection);
        clubBean.logoExtend = parcel.readString();
        clubBean.rNum = parcel.readInt();
        clubBean.pNum = parcel.readInt();
        clubBean.userCertStat = parcel.readInt();
        clubBean.baidu = Topic$DataBean$ReplysBean$ClubBean$BaiduBean$$Parcelable.read(parcel, collection);
        clubBean.oicq = parcel.readString();
        clubBean.experience = parcel.readInt();
        clubBean.clubLevelName = parcel.readString();
        clubBean.register = parcel.readString();
        // Later back-references carrying this key now return this instance without reading more
        // from the parcel.
        collection.put(key, clubBean);
        return clubBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection per call means identity sharing only holds within this one parcel.
        write(clubBean$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public Topic.DataBean.ReplysBean.ClubBean getParcel() {
        return clubBean$$0;
    }
}
