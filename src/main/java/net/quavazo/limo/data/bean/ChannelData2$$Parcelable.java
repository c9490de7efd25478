package net.quavazo.limo.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ChannelData2; write and read share one field order.
 */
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
  public void writeToParcel(Parcel parcel$$h, int flags) {
    write(channelData2$$0, parcel$$h, flags, new IdentityCollection());
  }

  public static void write(ChannelData2 channelData2$$1, Parcel parcel$$i, int flags, IdentityCollection identityMap$$2) {
    // An instance already written in this parcel is sent only as its identity number.
    int identity$$2 = identityMap$$2.getKey(channelData2$$1);
    if (identity$$2 != -1) {
      parcel$$i.writeInt(identity$$2);
    } else {
      parcel$$i.writeInt(identityMap$$2.put(channelData2$$1));
      // Order is titleName, channelType, map size, then key/value pairs; read mirrors it.
      parcel$$i.writeString(channelData2$$1.titleName);
      parcel$$i.writeInt(channelData2$$1.channelType);
      // A size of -1 marks a null map, so null and empty map stay different.
      if (channelData2$$1.params == null) {
        parcel$$i.writeInt(-1);
      } else {
        parcel$$i.writeInt(channelData2$$1.params.size());
        // Each entry writes key then value; a two-entry map writes four strings after size 2.
        for (java.util.Map.Entry<String, String> entry$$9 : channelData2$$1.params.entrySet()) {
          parcel$$i.writeString(entry$$9.getKey());
          parcel$$i.writeString(entry$$9.getValue());
        }
      }
    }
  }

  @Override
  public ChannelData2 getParcel() {
    return channelData2$$0;
  }

  public static ChannelData2 read(Parcel parcel$$j, IdentityCollection identityMap$$k) {
    int identity$$k = parcel$$j.readInt();
    // A known identity returns the already built object instead of reading fields again.
    if (identityMap$$k.containsKey(identity$$k)) {
      if (identityMap$$k.isReserved(identity$$k)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ChannelData2) identityMap$$k.get(identity$$k);
    }
    // The key is reserved first; finding a reserved key later means an instance loop.
    int key$$8 = identityMap$$k.reserve();
    ChannelData2 channelData2$$4 = new ChannelData2();
    identityMap$$k.put(key$$8, channelData2$$4);
    channelData2$$4.titleName = parcel$$j.readString();
    channelData2$$4.channelType = parcel$$j.readInt();
    int size$$2 = parcel$$j.readInt();
    java.util.HashMap<String, String> map$$2;
    // Any negative size reads back as a null map.
    if (size$$2 < 0) {
      map$$2 = null;
    } else {
      // Always restored as a HashMap, whatever map type was written.
      map$$2 = new java.util.HashMap<String, String>(MapsUtil.initialHashMapCapacity(size$$2));
      for (int i$$2 = 0; i$$2 < size$$2; i$$2++) {
        String key$$10 = parcel$$j.readString();
        String value$$11 = parcel$$j.readString();
        map$$2.put(key$$10, value$$11);
      }
    }
    channelData2$$4.params = map$$2;
    // The instance is stored under the parcel identity so later references resolve to it.
    identityMap$$k.put(identity$$k, channelData2$$4);
    return channelData2$$4;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
