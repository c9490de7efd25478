/*
 * Moves a UserInfo into and out of an Android Parcel. Writing runs writeToParcel then write;
 * reading runs CREATOR.createFromParcel then read. Both pass an IdentityCollection that maps each
 * instance to an int key, so an instance already seen in the same pass is sent as its key alone
 * and comes back as the same object. After the key, write puts out the fields in one fixed order
 * and read takes them back in that same order, so the two lists must always be edited together.
 */
package net.quavazo.limo.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one UserInfo so it can go through a Parcel; getParcel hands back that same instance.
 */
public class UserInfo$$Parcelable
implements Parcelable, ParcelWrapper<UserInfo>
{

    /**
     * Android finds this static field by name to rebuild the wrapper, and each createFromParcel
     * starts a fresh IdentityCollection, so keys only have meaning within one parcel.
     */
    public static final Creator<UserInfo$$Parcelable> CREATOR = new Creator<UserInfo$$Parcelable>() {


        public UserInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new UserInfo$$Parcelable(UserInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        // The array comes back filled with nulls; the caller fills the slots.
        public UserInfo$$Parcelable[] newArray(int size) {
            return new UserInfo$$Parcelable[size];
        }

    }
    ;
    private UserInfo userInfo$$0;

    public UserInfo$$Parcelable(UserInfo userInfo) {
        userInfo$$0 = userInfo;
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map per call means a repeat of an instance is only recognised within
        // this one write.
        write(userInfo$$0, parcel, flags, new IdentityCollection());
    }

    // Integer 字段先写入标记：-1 表示 null，1 表示后面跟着数值
    public static void write(UserInfo userInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written in this pass; any other value means it
        // was written before, and only that key is sent.
        int identity = identityMap .getKey(userInfo);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // put stores the instance and returns its new key, which goes first, ahead of the
            // fields. For example, a first write of pp = 5 and birthday = null puts out key, 1, 5,
            // then a null string.
            parcel .writeInt(identityMap .put(userInfo));
            if ((userInfo .pp) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                // The cast unboxes the Integer, which the null check above makes non-null here.
                parcel .writeInt(((int)(userInfo .pp)));
            }
            // writeString encodes null by itself, so String fields need no marker int.
            parcel .writeString((userInfo .birthday));
            if ((userInfo .rNum) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)(userInfo .rNum)));
            }
            if ((userInfo .pNum) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)(userInfo .pNum)));
            }
            parcel .writeString((userInfo .city));
            if ((userInfo .hp) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)(userInfo .hp)));
            }
            parcel .writeString((userInfo .img_pic_id));
            if ((userInfo .listpublicTopic) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)(userInfo .listpublicTopic)));
            }
            parcel .writeString((userInfo .identity));
            parcel .writeString((userInfo .loginIp));
            parcel .writeString((userInfo .email));
            parcel .writeString((userInfo .area));
            if ((userInfo .fansNum) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)(userInfo .fansNum)));
            }
            parcel .writeString((userInfo .nickName));
            parcel .writeString((userInfo .sex));
            if ((userInfo .listpublicReply) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)(userInfo .listpublicReply)));
            }
            if ((userInfo .logIntegerime) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)(userInfo .logIntegerime)));
            }
            if ((userInfo .friendsNum) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)(userInfo .friendsNum)));
            }
            parcel .writeString((userInfo .mobile));
            parcel .writeString((userInfo .userName));
            parcel .writeString((userInfo .underWrite));
            if ((userInfo .userId) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)(userInfo .userId)));
            }
            parcel .writeString((userInfo .token));
            if ((userInfo .userCertStat) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)(userInfo .userCertStat)));
            }
            if ((userInfo .favouriteNum) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)(userInfo .favouriteNum)));
            }
            if ((userInfo .register) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)(userInfo .register)));
            }
        }
    }

    /**
     * Returns the instance given to the constructor, or the one built by read when unparcelling.
     */
    public UserInfo getParcel() {
        return userInfo$$0;
    }

    public static UserInfo read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is the identity key written by write.
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A key that is known but still only reserved means the object refers back to itself
            // while it is being built, so reading stops with an exception.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A key seen before in this pass returns the earlier instance, and no field data is
            // read for it.
            return ((UserInfo) identityMap .get(identity));
        } else {
            // The reserved slot is filled with the new, still empty instance before any field is
            // read.
            int key = identityMap .reserve();
            UserInfo userInfo = new UserInfo();
            identityMap .put(key, userInfo);
            // The flag int is read first. If it is -1, the field becomes null and no second int is
            // read. If it is 1, the next int is the value, so 1 then 42 gives 42. Each read moves
            // the parcel forward, so a field read out of its write order shifts every field after
            // it.
            userInfo .pp = ((parcel .readInt()<0)?null:parcel .readInt());
            userInfo .birthday = parcel .readString();
            userInfo .rNum = ((parcel .readInt()<0)?null:parcel .readInt());
            userInfo .pNum = ((parcel .readInt()<0)?null:parcel .readInt());
            userInfo .city = parcel .readString();
            userInfo .hp = ((parcel .readInt()<0)?null:parcel .readInt());
            userInfo .img_pic_id = parcel .readString();
            userInfo .listpublicTopic = ((parcel .readInt()<0)?null:parcel .readInt());
            userInfo .identity = parcel .readString();
            userInfo .loginIp = parcel .readString();
            userInfo .email = parcel .readString();
            userInfo .area = parcel .readString();
            userInfo .fansNum = ((parcel .readInt()<0)?null:parcel .readInt());
            userInfo .nickName = parcel .readString();
            userInfo .sex = parcel .readString();
            userInfo .listpublicReply = ((parcel .readInt()<0)?null:parcel .readInt());
            userInfo .logIntegerime = ((parcel .readInt()<0)?null:parcel .readInt());
            userInfo .friendsNum = ((parcel .readInt()<0)?null:parcel .readInt());
            userInfo .mobile = parcel .readString();
            userInfo .userName = parcel .readString();
            userInfo .underWrite = parcel .readString();
            userInfo .userId = ((parcel .readInt()<0)?null:parcel .readInt());
            userInfo .token = parcel .readString();
            userInfo .userCertStat = ((parcel .readInt()<0)?null:parcel .readInt());
            userInfo .favouriteNum = ((parcel .readInt()<0)?null:parcel .readInt());
            userInfo .register = ((parcel .readInt()<0)?null:parcel .readInt());
            // The instance is also stored under the key read from the parcel, so a later reference
            // with that key resolves to this object.
            identityMap .put(identity, userInfo);
            return userInfo;
        }
    }

}
