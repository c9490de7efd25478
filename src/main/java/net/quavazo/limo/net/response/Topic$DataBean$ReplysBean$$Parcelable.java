/*
 * Writes a Topic.DataBean.ReplysBean, one reply record, into a Parcel and reads it back. Its
 * nested androidMessage, userdata and Club beans and the entries of its quote and video lists go
 * to their own wrappers, which get the same IdentityCollection. write and read mirror each other
 * field for field, so a nested bean shared between replies is written once and afterwards appears
 * only as its key. The DataBean wrapper calls the static methods directly for each reply in its
 * list, while writeToParcel and CREATOR serve when a reply is parceled on its own.
 */
package net.quavazo.limo.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Topic$DataBean$ReplysBean$$Parcelable implements Parcelable, ParcelWrapper<Topic.DataBean.ReplysBean> {

    /**
     * Android looks up this static field by name; each createFromParcel starts a fresh identity
     * collection, so a reply parceled alone shares no instances with any other parcel.
     */
    public static final Parcelable.Creator<Topic$DataBean$ReplysBean$$Parcelable> CREATOR = new Parcelable.Creator<Topic$DataBean$ReplysBean$$Parcelable>() {
        @Override
        public Topic$DataBean$ReplysBean$$Parcelable createFromParcel(Parcel parcel) {
            return new Topic$DataBean$ReplysBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Topic$DataBean$ReplysBean$$Parcelable[] newArray(int size) {
            return new Topic$DataBean$ReplysBean$$Parcelable[size];
        }
    };
    /**
     * Held by reference, so writeToParcel writes the bean's state at the time of the call.
     */
    private Topic.DataBean.ReplysBean replysBean$$0;

    public Topic$DataBean$ReplysBean$$Parcelable(Topic.DataBean.ReplysBean replysBean) {
        replysBean$$0 = replysBean;
    }

    public static void write(Topic.DataBean.ReplysBean replysBean, Parcel parcel, int flags, IdentityCollection collection) {
        // An instance already written is stored only as its reference key
        int key = collection.getKey(replysBean);
        // A reply already written in this pass, for example one that appears twice in a reply
        // list, is stored the second time as its key alone.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The key goes first so read can register the reply before nested beans that may point
            // back to it are decoded.
            parcel.writeInt(collection.put(replysBean));
            parcel.writeString(replysBean.userInfo);
            parcel.writeInt(replysBean.msgNum);
            parcel.writeString(replysBean.attachments);
            parcel.writeString(replysBean.raw_message);
            parcel.writeString(replysBean.audioMsgLen);
            parcel.writeInt(replysBean.msgId);
            parcel.writeString(replysBean.description);
            parcel.writeString(replysBean.editTime);
            parcel.writeString(replysBean.userLogo);
            // The nested writers receive the same collection, so a bean shared by several replies
            // gets one full record and then only keys.
            Topic$DataBean$ReplysBean$AndroidMessageBean$$Parcelable.write(replysBean.androidMessage, parcel, flags, collection);
            parcel.writeString(replysBean.platform);
            // The boolean travels as an int, 1 for true and 0 for false; read treats only 1 as
            // true.
            parcel.writeInt(replysBean.attachmentCache ? 1 : 0);
            parcel.writeInt(replysBean.propFlag);
            parcel.writeString(replysBean.messageShow);
            parcel.writeInt(replysBean.adminAward);
            // The nested record lands between the int and string fields in this exact position,
            // and read must call the matching reader at the same point.
            Topic$DataBean$ReplysBean$UserdataBean$$Parcelable.write(replysBean.userdata, parcel, flags, collection);
            parcel.writeInt(replysBean.isNewEditor);
            parcel.writeString(replysBean.postTime);
            parcel.writeString(replysBean.identity);
            parcel.writeString(replysBean.postIp);
            parcel.writeInt(replysBean.scoreNum);
            parcel.writeString(replysBean.descriptionShow);
            parcel.writeInt(replysBean.floor);
            parcel.writeString(replysBean.clubtong);
            parcel.writeString(replysBean.dclogo);
            parcel.writeInt(replysBean.postType);
            parcel.writeString(replysBean.nickName);
            parcel.writeString(replysBean.created);
            parcel.writeString(replysBean.audioMsgUrl);
            parcel.writeInt(replysBean.editNum);
            parcel.writeString(replysBean.userName);
            parcel.writeString(replysBean.message);
            // The quote list takes a length prefix with -1 for null; an empty list writes 0 and
            // comes back as an empty list, not null.
            if (replysBean.quote_list == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(replysBean.quote_list.size());
                for (Topic.DataBean.ReplysBean.QuoteListBean quoteListBean : replysBean.quote_list) {
                    Topic$DataBean$ReplysBean$QuoteListBean$$Parcelable.write(quoteListBean, parcel, flags, collection);
                }
            }
            parcel.writeString(replysBean.userId);
            // The video list uses the same prefix rule, after userId, so its size int must not be
            // moved past or before that string.
            if (replysBean.video_list == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(replysBean.video_list.size());
                for (Topic.DataBean.ReplysBean.VideoListBean videoListBean : replysBean.video_list) {
                    Topic$DataBean$ReplysBean$VideoListBean$$Parcelable.write(videoListBean, parcel, flags, collection);
                }
            }
            parcel.writeString(replysBean.pcAttachmentCache);
            parcel.writeInt(replysBean.group_id);
            parcel.writeString(replysBean.userSign);
            // Club is written late in the record, after userSign, and read decodes it at the same
            // place.
            Topic$DataBean$ReplysBean$ClubBean$$Parcelable.write(replysBean.Club, parcel, flags, collection);
            parcel.writeString(replysBean.addUrl);
            parcel.writeInt(replysBean.ppNum);
            parcel.writeString(replysBean.heddenMessage);
            parcel.writeString(replysBean.location);
            parcel.writeInt(replysBean.bbsId);
            parcel.writeInt(replysBean.hasUBB);
        }
    }

    /**
     * Reconstructs a reply from the key that write emitted; the field order below must match write
     * one for one, because the parcel carries no field names.
     */
    public static Topic.DataBean.ReplysBean read(Parcel parcel, IdentityCollection collection) {
        int key = parcel.readInt();
        // A key already in the collection is a back-reference; one that is still reserved belongs
        // to a bean that has not finished building, which cannot be handed out.
        if (collection.containsKey(key)) {
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Topic.DataBean.ReplysBean) collection.get(key);
        }
        // Reserving and filling the slot before reading any fields lets nested readers, which
        // share this collection, see the reply as under construction.
        int reserved = collection.reserve();
        Topic.DataBean.ReplysBean replysBean = new Topic.DataBean.ReplysBean();
        collection.put(reserved, replysBean);
        replysBean.userInfo = parcel.readString();
        replysBean.msgNum = parcel.readInt();
        replysBean.attachments = parcel.readString();
        replysBean.raw_message = parcel.readString();
        replysBean.audioMsgLen = parcel.readString();
        replysBean.msgId = parcel.readInt();
        replysBean.description = parcel.readString();
        replysBean.editTime = parcel.readString();
        replysBean.userLogo = parcel.readString();
        // Nested readers consume their own key and fields from the parcel, so the stream stays
        // aligned only if each nested writer wrote the same shape.
        replysBean.androidMessage = Topic$DataBean$ReplysBean$AndroidMessageBean$$Parcelable.read(parcel, collection);
        replysBean.platform = parcel.readString();
        // Any value other than 1, including a corrupted 2, becomes false.
        replysBean.attachmentCache = parcel.readInt() == 1;
        replysBean.propFlag = parcel.readInt();
        replysBean.messageShow = parcel.readString();
        replysBean.adminAward = parcel.readInt();
        replysBean.userdata = Topic$DataBean$ReplysBean$UserdataBean$$Parcelable.read(parcel, collection);
        replysBean.isNewEditor = parcel.readInt();
        replysBean.postTime = parcel.readString();
        replysBean.identity = parcel.readString();
        replysBean.postIp = parcel.readString();
        replysBean.scoreNum = parcel.readInt();
        replysBean.descriptionShow = parcel.readString();
        replysBean.floor = parcel.readInt();
        replysBean.clubtong = parcel.readString();
        replysBean.dclogo = parcel.readString();
        replysBean.postType = parcel.readInt();
        replysBean.nickName = parcel.readString();
        replysBean.created = parcel.readString();
        replysBean.audioMsgUrl = parcel.readString();
        replysBean.editNum = parcel.readInt();
        replysBean.userName = parcel.readString();
        replysBean.message = parcel.readString();
        // A size of -1 leaves quote_list null, while 2 builds a two-element list by calling the
        // nested reader twice.
        int quoteListSize = parcel.readInt();
        ArrayList<Topic.DataBean.ReplysBean.QuoteListBean> quoteList = null;
        // The capacity matches the size that was read, so no resizing happens while the entries
        // are added.
        if (quoteListSize >= 0) {
            quoteList = new ArrayList<Topic.DataBean.ReplysBean.QuoteListBean>(quoteListSize);
            for (int i = 0; i < quoteListSize; i++) {
                quoteList.add(Topic$DataBean$ReplysBean$QuoteListBean$$Parcelable.read(parcel, collection));
            }
        }
        replysBean.quote_list = quoteList;
        replysBean.userId = parcel.readString();
        // The video list follows userId in the stream and follows the same negative-means-null
        // rule as the quote list.
        int videoListSize = parcel.readInt();
        ArrayList<Topic.DataBean.ReplysBean.VideoListBean> videoList = null;
        if (videoListSize >= 0) {
            videoList = new ArrayList<Topic.DataBean.ReplysBean.VideoListBean>(videoListSize);
            for (int i = 0; i < videoListSize; i++) {
                videoList.add(Topic$DataBean$ReplysBean$VideoListBean$$Parcelable.read(parcel, collection));
            }
        }
        replysBean.video_list = videoList;
        replysBean.pcAttachmentCache = parcel.readString();
        replysBean.group_id = parcel.readInt();
        replysBean.userSign = parcel.readString();
        // Club is decoded in the same slot where write placed it, between userSign and addUrl.
        replysBean.Club = Topic$DataBean$ReplysBean$ClubBean$$Parcelable.read(parcel, collection);
        replysBean.addUrl = parcel.readString();
        replysBean.ppNum = parcel.readInt();
        replysBean.heddenMessage = parcel.readString();
        replysBean.location = parcel.readString();
        replysBean.bbsId = parcel.readInt();
        replysBean.hasUBB = parcel.readInt();
        // After this, later records that carry this key resolve to this reply instead of being
        // decoded again.
        collection.put(key, replysBean);
        return replysBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection per call keeps keys local to this parcel.
        write(replysBean$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public Topic.DataBean.ReplysBean getParcel() {
        // Returns the same instance that was passed in or rebuilt by CREATOR, with no copy made
        // here.
        return replysBean$$0;
    }
}
