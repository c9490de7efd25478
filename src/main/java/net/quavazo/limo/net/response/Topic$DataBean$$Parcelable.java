/*
 * Copies a Topic.DataBean into an Android Parcel and rebuilds it, so the bean can be passed
 * between Android components through Parceler's ParcelWrapper interface. The static write and read
 * methods walk the same fixed field order. Both hand each reply to the ReplysBean wrapper along
 * with their IdentityCollection, so one key space covers the whole object graph. writeToParcel and
 * CREATOR each start a fresh IdentityCollection, so shared instances are tracked only within one
 * parcel. Any change to the field order must be made in both write and read.
 */
package net.quavazo.limo.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Topic$DataBean$$Parcelable implements Parcelable, ParcelWrapper<Topic.DataBean> {

    /**
     * Android finds this static field by name to rebuild instances; createFromParcel expects the
     * parcel to begin with the key int that write puts first.
     */
    public static final Parcelable.Creator<Topic$DataBean$$Parcelable> CREATOR = new Parcelable.Creator<Topic$DataBean$$Parcelable>() {
        @Override
        public Topic$DataBean$$Parcelable createFromParcel(Parcel parcel) {
            return new Topic$DataBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Topic$DataBean$$Parcelable[] newArray(int size) {
            return new Topic$DataBean$$Parcelable[size];
        }
    };
    /**
     * The wrapped bean is held by reference, so changes made to it before writeToParcel show up in
     * the parcel.
     */
    private Topic.DataBean dataBean$$0;

    public Topic$DataBean$$Parcelable(Topic.DataBean dataBean) {
        dataBean$$0 = dataBean;
    }

    public static void write(Topic.DataBean dataBean, Parcel parcel, int flags, IdentityCollection collection) {
        // An instance already written is stored only as its reference key
        int key = collection.getKey(dataBean);
        // A key other than -1 means this bean was already written in the current pass, so only
        // that key goes out; read then resolves it through its own collection instead of decoding
        // fields again.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The new key precedes the fields so read can take it first and register the instance
            // before any nested reply is read.
            parcel.writeInt(collection.put(dataBean));
            parcel.writeString(dataBean.preview);
            parcel.writeString(dataBean.awardId);
            parcel.writeInt(dataBean.lastPage);
            // Lists carry a length prefix with -1 as the null marker, so null and empty stay
            // distinct: null writes -1, an empty list writes 0, and a list of three replies writes
            // 3 followed by three nested records.
            if (dataBean.replys == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(dataBean.replys.size());
                for (Topic.DataBean.ReplysBean replysBean : dataBean.replys) {
                    Topic$DataBean$ReplysBean$$Parcelable.write(replysBean, parcel, flags, collection);
                }
            }
            parcel.writeInt(dataBean.hitNum);
            parcel.writeInt(dataBean.nextPage);
            parcel.writeString(dataBean.appver);
            parcel.writeInt(dataBean.pageSize);
            parcel.writeString(dataBean.title);
            parcel.writeInt(dataBean.nowPage);
            parcel.writeString(dataBean.propFlag);
            parcel.writeInt(dataBean.postTime);
            parcel.writeInt(dataBean.replyNum);
            parcel.writeInt(dataBean.up);
            // The nullable Integer gets a presence int first: null writes only -1, while a value
            // such as 0 writes 1 and then 0, two ints in all.
            if (dataBean.locked == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(dataBean.locked);
            }
            parcel.writeInt(dataBean.ol);
            parcel.writeInt(dataBean.replyNumShow);
            parcel.writeString(dataBean.nickName);
            parcel.writeInt(dataBean.totalPage);
            parcel.writeInt(dataBean.appverInt);
            parcel.writeString(dataBean.imageServer);
            parcel.writeInt(dataBean.prevPage);
            parcel.writeInt(dataBean.topFloorUserId);
            parcel.writeInt(dataBean.topicId);
            parcel.writeInt(dataBean.areaId);
            parcel.writeString(dataBean.system);
            parcel.writeInt(dataBean.firstPage);
            parcel.writeInt(dataBean.favouriteNum);
            parcel.writeInt(dataBean.page);
            parcel.writeInt(dataBean.kdsTime);
            parcel.writeString(dataBean.kdsVersion);
            parcel.writeInt(dataBean.bbsId);
            parcel.writeInt(dataBean.favorite);
            parcel.writeInt(dataBean.forumId);
        }
    }

    /**
     * Rebuilds a bean from where write began; it must consume exactly the ints and strings write
     * produced, in the same order, or every later field and every following record reads the wrong
     * data.
     */
    public static Topic.DataBean read(Parcel parcel, IdentityCollection collection) {
        int key = parcel.readInt();
        // A known key is a back-reference to an instance built earlier in this parcel; if its slot
        // is still only reserved, that instance is mid-construction and the graph cannot be
        // completed.
        if (collection.containsKey(key)) {
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Topic.DataBean) collection.get(key);
        }
        // The empty bean is registered under a reserved slot before its fields are read, so nested
        // reads sharing this collection find the slot while the bean is still being filled.
        int reserved = collection.reserve();
        Topic.DataBean dataBean = new Topic.DataBean();
        collection.put(reserved, dataBean);
        dataBean.preview = parcel.readString();
        dataBean.awardId = parcel.readString();
        dataBean.lastPage = parcel.readInt();
        int replysSize = parcel.readInt();
        ArrayList<Topic.DataBean.ReplysBean> replys = null;
        // A negative size is write's null marker and leaves the list null, while zero yields an
        // empty ArrayList.
        if (replysSize >= 0) {
            replys = new ArrayList<Topic.DataBean.ReplysBean>(replysSize);
            for (int i = 0; i < replysSize; i++) {
                replys.add(Topic$DataBean$ReplysBean$$Parcelable.read(parcel, collection));
            }
        }
        dataBean.replys = replys;
        dataBean.hitNum = parcel.readInt();
        dataBean.nextPage = parcel.readInt();
        dataBean.appver = parcel.readString();
        dataBean.pageSize = parcel.readInt();
        dataBean.title = parcel.readString();
        dataBean.nowPage = parcel.readInt();
        dataBean.propFlag = parcel.readString();
        dataBean.postTime = parcel.readInt();
        dataBean.replyNum = parcel.readInt();
        dataBean.up = parcel.readInt();
        // The presence int is read first and the value only when it is non-negative: -1 gives null
        // and consumes one int, while 1 followed by 0 gives 0 and consumes two.
        dataBean.locked = parcel.readInt() >= 0 ? parcel.readInt() : null;
        dataBean.ol = parcel.readInt();
        dataBean.replyNumShow = parcel.readInt();
        dataBean.nickName = parcel.readString();
        dataBean.totalPage = parcel.readInt();
        dataBean.appverInt = parcel.readInt();
        dataBean.imageServer = parcel.readString();
        dataBean.prevPage = parcel.readInt();
        dataBean.topFloorUserId = parcel.readInt();
        dataBean.topicId = parcel.readInt();
        dataBean.areaId = parcel.readInt();
        dataBean.system = parcel.readString();
        dataBean.firstPage = parcel.readInt();
        dataBean.favouriteNum = parcel.readInt();
        dataBean.page = parcel.readInt();
        dataBean.kdsTime = parcel.readInt();
        dataBean.kdsVersion = parcel.readString();
        dataBean.bbsId = parcel.readInt();
        dataBean.favorite = parcel.readInt();
        dataBean.forumId = parcel.readInt();
        // Registering under the key read from the parcel lets later back-references carrying that
        // key return this same instance.
        collection.put(key, dataBean);
        return dataBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Because each call uses a new collection, back-references only resolve within this one
        // parcel.
        write(dataBean$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public Topic.DataBean getParcel() {
        return dataBean$$0;
    }
}
