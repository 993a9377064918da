/*
 * Holds a URL and a title and writes them into a Parcel as string fields 2 and 3 inside one object
 * header, with id 1 reserved; CREATOR rebuilds instances.
 */
package vision;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

@SafeParcelable.Class(
  creator = "UrlBookmarkCreator"
)
@SafeParcelable.Reserved(1)
public final class UrlBookmark
  extends AbstractSafeParcelable {

  public static final Parcelable.Creator<UrlBookmark> CREATOR = new UrlBookmarkCreator(0);
  @SafeParcelable.Field(id = 2)
  public String url;
  @SafeParcelable.Field(id = 3)
  public String title;

  public UrlBookmark() {}

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int beginObjectHeader =
      SafeParcelWriter.beginVariableData(parcel, 20293);
    // With writeNull false, a null url or title is left out of the parcel instead of written as a
    // null marker.
    SafeParcelWriter.writeString(parcel, 2, this.url, false);
    SafeParcelWriter.writeString(parcel, 3, this.title, false);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }

  @SafeParcelable.Constructor
  public UrlBookmark(
    @SafeParcelable.Param(id = 2) String url,
    @SafeParcelable.Param(id = 3) String title) {
    this.url = url;
    this.title = title;
  }
}
