/*
 * Rebuilds a MarkerOptions2 from a safe-parcel object laid out by MarkerOptions2.writeToParcel,
 * whose field ids 2 to 21 (without 16) match the cases here. Each header read in the loop is
 * dispatched on its id into a local variable. After the end check, every local goes to
 * MarkerOptions2's parcel constructor, which turns the two raw binders into an icon descriptor and
 * an icon view. MarkerOptions2.CREATOR is an instance of this class.
 */
package app.map;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import app.safeparcel.SafeParcelReader;

/**
 * Creator for MarkerOptions2.
 */
public final class MarkerOptionsCreator implements Parcelable.Creator {
  public MarkerOptionsCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Locals for fields absent from the parcel are passed on as they are, so they replace
    // MarkerOptions2's field initializers: a parcel lacking id 9 gives visible false, and one
    // lacking id 6 gives anchorU 0, not 0.5.
    float anchorU = 0.0F;
    float anchorV = 0.0F;
    float rotation = 0.0F;
    float infoWindowAnchorU = 0.5F;
    float infoWindowAnchorV = 0.0F;
    float altitude = 0.0F;
    LatLng position = null;
    String title = null;
    String snippet = null;
    IBinder wrappedIcon = null;
    IBinder iconViewWrapper = null;
    String contentDescription = null;
    boolean draggable = false;
    boolean visible = false;
    boolean flat = false;
    int collisionBehavior = 0;
    int markerType = 0;
    float alpha = 1.0F;
    float zIndex = 0.0F;
    while(parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The char cast keeps the low 16 bits of the header as the field id, so header 0x0004000B
      // dispatches to case 11, rotation.
      switch((char)header) {
        case 2:
          LatLng readPosition = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
          position = readPosition;
          // Each case ends with continue to go back to the loop; a repeated id overwrites the
          // earlier value.
          continue;
        case 3:
          String readTitle = SafeParcelReader.createString(parcel, header);
          title = readTitle;
          continue;
        case 4:
          String readSnippet = SafeParcelReader.createString(parcel, header);
          snippet = readSnippet;
          continue;
        case 5:
          // Binders are kept raw here; the constructor wraps them.
          IBinder readWrappedIcon = SafeParcelReader.readIBinder(parcel, header);
          wrappedIcon = readWrappedIcon;
          continue;
        case 6:
          float readAnchorU = SafeParcelReader.readFloat(parcel, header);
          anchorU = readAnchorU;
          continue;
        case 7:
          float readAnchorV = SafeParcelReader.readFloat(parcel, header);
          anchorV = readAnchorV;
          continue;
        case 8:
          boolean readDraggable = SafeParcelReader.readBoolean(parcel, header);
          draggable = readDraggable;
          continue;
        case 9:
          boolean readVisible = SafeParcelReader.readBoolean(parcel, header);
          visible = readVisible;
          continue;
        case 10:
          boolean readFlat = SafeParcelReader.readBoolean(parcel, header);
          flat = readFlat;
          continue;
        case 11:
          float readRotation = SafeParcelReader.readFloat(parcel, header);
          rotation = readRotation;
          continue;
        case 12:
          float readInfoWindowAnchorU = SafeParcelReader.readFloat(parcel, header);
          infoWindowAnchorU = readInfoWindowAnchorU;
          continue;
        case 13:
          float readInfoWindowAnchorV = SafeParcelReader.readFloat(parcel, header);
          infoWindowAnchorV = readInfoWindowAnchorV;
          continue;
        case 14:
          float readAlpha = SafeParcelReader.readFloat(parcel, header);
          alpha = readAlpha;
          continue;
        case 15:
          float readZIndex = SafeParcelReader.readFloat(parcel, header);
          zIndex = readZIndex;
          continue;
        case 17:
          int readCollisionBehavior = SafeParcelReader.readInt(parcel, header);
          collisionBehavior = readCollisionBehavior;
          continue;
        case 18:
          IBinder readIconViewWrapper = SafeParcelReader.readIBinder(parcel, header);
          iconViewWrapper = readIconViewWrapper;
          continue;
        case 19:
          int readMarkerType = SafeParcelReader.readInt(parcel, header);
          markerType = readMarkerType;
          continue;
        case 20:
          String readContentDescription = SafeParcelReader.createString(parcel, header);
          contentDescription = readContentDescription;
          continue;
        case 21:
          float readAltitude = SafeParcelReader.readFloat(parcel, header);
          altitude = readAltitude;
          continue;
        default:
          // Ids 1 and 16, ids above 21 and any other unknown id land here and are skipped by their
          // header.
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    MarkerOptions2 options = new MarkerOptions2(position, title, snippet, wrappedIcon, anchorU, anchorV, draggable, visible, flat, rotation, infoWindowAnchorU, infoWindowAnchorV, alpha, zIndex, collisionBehavior, iconViewWrapper, markerType, contentDescription, altitude);
    return options;
  }
  @Override
  public final Object [] newArray(int size) {
    // Returns a typed array whose slots are all null.
    return new MarkerOptions2[size];
  }

  /**
   * The int argument is ignored; MarkerOptions2.CREATOR uses this form with 0.
   */
  public MarkerOptionsCreator(int i) {}
}
