package app.map;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.io.IoUtils;
import app.safeparcel.AbstractSafeParcelable;
import app.safeparcel.SafeParcelWriter;
import app.safeparcel.SafeParcelable;
import app.signin.Preconditions;
import java.io.IOException;
import java.io.InputStream;

/**
 * JSON styling options for a map.
 */
@SafeParcelable.Class(creator = "MapStyleOptionsCreator")
@SafeParcelable.Reserved(1)
public final class MapStyleOptions extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<MapStyleOptions> CREATOR = new StringCreator(0);

    @SafeParcelable.Field(id = 2, getter = "getJson")
    public final String json;

    @SafeParcelable.Constructor
    public MapStyleOptions(@NonNull @SafeParcelable.Param(id = 2) String json) {
        // Rejects a null json up front, so the string written to the parcel always holds a value.
        Preconditions.checkNotNull(json, "json must not be null");
        this.json = json;
    }

    /**
     * Loads the specified raw resource and creates a MapStyleOptions object from its UTF-8 content.
     *
     * @param context the Android context
     * @param rawResourceId the ID of the Android raw resource
     * @return A {@link MapStyleOptions} object with the styles in {@code rawResourceId}
     * @throws android.content.res.Resources.NotFoundException thrown if the resource cannot be
     *     opened or read
     */
    @NonNull
    public static MapStyleOptions loadFromResource(@NonNull Context context, int rawResourceId) throws Resources.NotFoundException {
        // openRawResource throws Resources.NotFoundException itself for an unknown id, before any
        // reading starts.
        InputStream inputStream = context.getResources().openRawResource(rawResourceId);

        try {
            byte[] buffer = IoUtils.toByteArray(inputStream, true);
            // The bytes are decoded as UTF-8 whatever the platform default charset is.
            return new MapStyleOptions(new String(buffer, "UTF-8"));
        } catch (IOException e) {
            // Read failures are rethrown as NotFoundException, so callers only ever handle the one
            // exception the method declares.
            throw new Resources.NotFoundException("Failed to read resource " + rawResourceId + ": " + e.toString());
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int dataSize = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // Field id 2 must match the id in the @SafeParcelable.Field and Param annotations. Id 1 is
        // reserved.
        SafeParcelWriter.writeString(dest, 2, json, false);
        // Closes the header opened above. It needs the size value returned by beginObjectHeader.
        SafeParcelWriter.finishObjectHeader(dest, dataSize);
    }
}
