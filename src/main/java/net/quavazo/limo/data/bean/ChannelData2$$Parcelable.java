/*
 * Wraps a ChannelData2 for passing through an Android Parcel. write emits an identity int,
 * titleName and channelType, then the params map as a count followed by key and value strings.
 * read consumes the same sequence in the same order, so the two methods must change together. A
 * shared IdentityCollection lets a repeated object be written as its id alone and read back as the
 * same instance.
 */
package net.quavazo.limo.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChannelData2$$Parcelable implements Parcelable, ParcelWrapper<ChannelData2> {

  private ChannelData2 channelData2$$0;

  public static final Creator<ChannelData2$$Parcelable> CREATOR = new Creator<ChannelData2$$Parcelable>() {
    @Override
    public ChannelData2$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new ChannelData2$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public ChannelData2$$Parcelable[] newArray(int size) {
      return new ChannelData2$$Parcelable[size];
    }
  };

  public ChannelData2$$Parcelable(ChannelData2 channelData2$$2) {
    channelData2$$0 = channelData2$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$5, int flags) {
    write(channelData2$$0, parcel$$5, flags, new IdentityCollection());
  }

  public static void write(ChannelData2 channelData2$$1, Parcel parcel$$6, int flags, IdentityCollection identityMap$$2) {
    int identity$$2 = identityMap$$2.getKey(channelData2$$1);
    if (identity$$2 != -1) {
      parcel$$6.writeInt(identity$$2);
    } else {
      parcel$$6.writeInt(identityMap$$2.put(channelData2$$1));
      parcel$$6.writeString(channelData2$$1.titleName);
      parcel$$6.writeInt(channelData2$$1.channelType);
      // A null map is written as count -1, so read can give back null rather than an empty map. An
      // empty map writes 0.
      if (channelData2$$1.params == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(channelData2$$1.params.size());
        // For a map of two entries the parcel holds 2, key1, value1, key2, value2.
        for (java.util.Map.Entry<String, String> entry$$9 : channelData2$$1.params.entrySet()) {
          parcel$$6.writeString(entry$$9.getKey());
          parcel$$6.writeString(entry$$9.getValue());
        }
      }
    }
  }

  @Override
  public ChannelData2 getParcel() {
    return channelData2$$0;
  }

  public static ChannelData2 read(Parcel parcel$$7, IdentityCollection identityMap$$3) {
    int identity$$3 = parcel$$7.readInt();
    if (identityMap$$3.containsKey(identity$$3)) {
      if (identityMap$$3.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ChannelData2) identityMap$$3.get(identity$$3);
    }
    int key$$8 = identityMap$$3.reserve();
    ChannelData2 channelData2$$4 = new ChannelData2();
    identityMap$$3.put(key$$8, channelData2$$4);
    channelData2$$4.titleName = parcel$$7.readString();
    channelData2$$4.channelType = parcel$$7.readInt();
    int size$$2 = parcel$$7.readInt();
    java.util.HashMap<String, String> map$$2;
    // Any negative count restores a null map. A non-negative count reads exactly that many
    // key-value pairs into a fresh HashMap.
    if (size$$2 < 0) {
      map$$2 = null;
    } else {
      map$$2 = new java.util.HashMap<String, String>(MapsUtil.initialHashMapCapacity(size$$2));
      for (int i$$2 = 0; i$$2 < size$$2; i$$2++) {
        String key$$10 = parcel$$7.readString();
        String value$$11 = parcel$$7.readString();
        map$$2.put(key$$10, value$$11);
      }
    }
    // The map comes back as a HashMap whatever Map type was written, so the original entry order
    // is not kept.
    channelData2$$4.params = map$$2;
    identityMap$$3.put(identity$$3, channelData2$$4);
    return channelData2$$4;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
