/*
 * Parcelable request holding an optional sleep-window list and a requested data type.
 * createDefault and the one-int constructor both pass a null list. equals and hashCode use the
 * same two fields, so equal requests hash alike. writeToParcel writes field 1 as a list and field
 * 2 as an int inside a variable-length object block, using the ids declared on the fields.
 */
package app.location4;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import annotation.Nullable2;
import app.signin.ObjectUtils;
import app.signin.PublicApi;
import app.signin.Preconditions;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelable.Constructor;
import safeparcel.SafeParcelable.Field;
import safeparcel.SafeParcelable.Param;

import java.util.Arrays;
import java.util.List;

/**
 * Parcelable request for sleep segment data.
 */
@SafeParcelable.ClassDefinition(creator = "SleepSegmentRequestCreator")
@SafeParcelable.Reserved(1000)
public class SleepSegmentRequest extends AbstractSafeParcelable {

    public static final int DEFAULT_DATA_TYPE = 0x00;
    public static final int TYPE_SLEEP = 0x01;
    public static final int TYPE_AWAKE = 0x2;

    /**
     * Decoding goes through SleepSegmentRequestCreator, built with its int constructor.
     */
    @NonNull public static final Parcelable.Creator<SleepSegmentRequest> CREATOR =
            new SleepSegmentRequestCreator(0);

    @Field(id = 1, getter = "getUserPreferredSleepWindow")
    @Nullable2
    public final List userPreferredSleepWindow;

    /**
     * The declared default 0 equals DEFAULT_DATA_TYPE; the constants TYPE_SLEEP and TYPE_AWAKE are
     * 1 and 2.
     */
    @Field(id = 2, defaultValue = "0", getter = "getRequestedDataType")
    public final int requestedDataType;

    public SleepSegmentRequest(int requestedDataType) {
        // Delegates with a null window, so only the data type is set.
        this(null, requestedDataType);
    }

    @NonNull
    public static SleepSegmentRequest createDefault() {
        return new SleepSegmentRequest(null, DEFAULT_DATA_TYPE);
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SleepSegmentRequest)) {
            return false;
        }

        SleepSegmentRequest other = (SleepSegmentRequest) obj;
        // Requests are equal when both the window lists and the data types match; instanceof also
        // admits subclasses.
        return ObjectUtils.equal(this.userPreferredSleepWindow, other.userPreferredSleepWindow)
                && this.requestedDataType == other.requestedDataType;
    }

    @Override
    public int hashCode() {
        // The int is boxed into the array so the hash combines both fields; for example, two
        // requests with a null list and type 0 get the same hash.
        return Arrays.hashCode(new Object[] {userPreferredSleepWindow, requestedDataType});
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        Preconditions.checkNotNull(dest);
        List sleepWindow = userPreferredSleepWindow;
        // 20293 is the SafeParcelable object header id
        int headerStart = SafeParcelWriter.beginVariableData(dest, 20293);
        // The window list goes out under id 1, matching the id declared on its field.
        SafeParcelWriter.writeList(dest, 1, sleepWindow, false);
        int dataType = getRequestedDataType();
        // Writes the header for id 2 with size 4, then the int itself, because an int takes four
        // bytes.
        SafeParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(dataType);
        // Must come after every field write so that the length recorded for the object covers all
        // of them; the creator reads that length back as the end offset.
        SafeParcelWriter.finishVariableData(dest, headerStart);
    }

    public int getRequestedDataType() {
        return requestedDataType;
    }

    @PublicApi
    @Constructor
    public SleepSegmentRequest(
            @Nullable2 @Param(id = 1) List userPreferredSleepWindow,
            @Param(id = 2) int requestedDataType) {
        this.userPreferredSleepWindow = userPreferredSleepWindow;
        this.requestedDataType = requestedDataType;
    }
}
