/*
 * Wraps a ChannelData so it can travel through an Android Parcel. write emits an identity int,
 * then titleName, referId, channelType and postParamName. read must take them back in exactly that
 * order, so the two methods have to change together. An IdentityCollection carried through a pass
 * lets an object already written in that pass be sent as just its id. On the read side, a repeated
 * id returns the instance built earlier.
 */
package net.quavazo.limo.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChannelData$$Parcelable implements Parcelable, ParcelWrapper<ChannelData> {

  private ChannelData channelData$$0;

  public static final Parcelable.Creator<ChannelData$$Parcelable> CREATOR = new Parcelable.Creator<ChannelData$$Parcelable>() {
    @Override
    public ChannelData$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ChannelData$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public ChannelData$$Parcelable[] newArray(int size) {
      return new ChannelData$$Parcelable[size];
    }
  };

  public ChannelData$$Parcelable(ChannelData channelData$$2) {
    channelData$$0 = channelData$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$3, int flags) {
    write(channelData$$0, parcel$$3, flags, new IdentityCollection());
  }

  public static void write(ChannelData channelData$$1, Parcel parcel$$4, int flags, IdentityCollection identityMap$$1) {
    int identity$$1 = identityMap$$1.getKey(channelData$$1);
    // A key other than -1 means this object was already written in this pass, so only its id goes
    // out and the fields are skipped.
    if (identity$$1 != -1) {
      parcel$$4.writeInt(identity$$1);
    } else {
      parcel$$4.writeInt(identityMap$$1.put(channelData$$1));
      parcel$$4.writeString(channelData$$1.titleName);
      parcel$$4.writeInt(channelData$$1.referId);
      parcel$$4.writeInt(channelData$$1.channelType);
      parcel$$4.writeString(channelData$$1.postParamName);
    }
  }

  @Override
  public ChannelData getParcel() {
    return channelData$$0;
  }

  public static ChannelData read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
    int identity$$2 = parcel$$5.readInt();
    // An id already seen in this read yields the instance built for it instead of a new one, which
    // keeps shared references shared.
    if (identityMap$$2.containsKey(identity$$2)) {
      if (identityMap$$2.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ChannelData) identityMap$$2.get(identity$$2);
    }
    int key$$5 = identityMap$$2.reserve();
    ChannelData channelData$$4 = new ChannelData();
    identityMap$$2.put(key$$5, channelData$$4);
    channelData$$4.titleName = parcel$$5.readString();
    channelData$$4.referId = parcel$$5.readInt();
    channelData$$4.channelType = parcel$$5.readInt();
    channelData$$4.postParamName = parcel$$5.readString();
    identityMap$$2.put(identity$$2, channelData$$4);
    return channelData$$4;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
