/*
 * Holds one app's measurement settings and state as an immutable SafeParcelable, so it can cross a
 * Parcel boundary with each field tagged by a numeric id. The annotated constructor takes the
 * fields in id order and is the one the named creator uses when rebuilding from a parcel. The
 * second constructor builds an instance in code: it requires a non-empty app id, turns an empty
 * instance id into null and drops the user id. writeToParcel writes every field under its
 * annotation's id inside one object header, so the ids in the annotations, the constructor
 * parameters and the writer must stay in step.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.signin.Preconditions;
import annotation.Nullable2;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

import java.util.List;

/**
 * Ids 1, 17, 20 and 33 are reserved and no field uses them, so none of these numbers may be given
 * to a new field.
 */
@SafeParcelable.Reserved({1, 17, 20, 33})
@SafeParcelable.Class(creator = "AppMetadataCreator")
public final class AppMetadata extends AbstractSafeParcelable {
    // Android looks up this static CREATOR to rebuild instances from a parcel.
    public static final Parcelable.Creator<AppMetadata> CREATOR = new AppMetadataCreator(0);

    @Nullable2
    @SafeParcelable.Field(id = 2)
    public final String appId;

    @Nullable2
    @SafeParcelable.Field(id = 3)
    public final String appInstanceId;

    @Nullable2
    @SafeParcelable.Field(id = 4)
    public final String gmpAppId;

    // Declared with id 11 though it sits between ids 4 and 5; when a parcel lacks it, the default
    // expression Integer.MIN_VALUE is used as written and widened to long.
    @SafeParcelable.Field(defaultValueUnchecked = "Integer.MIN_VALUE", id = 11)
    public final long sessionTimeout;

    @Nullable2
    @SafeParcelable.Field(id = 5)
    public final String appVersion;

    @SafeParcelable.Field(id = 6)
    public final long firstOpenTime;

    @SafeParcelable.Field(id = 7)
    public final long lastOpenTime;

    @Nullable2
    @SafeParcelable.Field(id = 8)
    public final String appStore;

    // Read as true when the parcel has no field 9; measurementEnabled with id 16 has the same
    // default.
    @SafeParcelable.Field(defaultValue = "true", id = 9)
    public final boolean analyticsEnabled;

    @SafeParcelable.Field(id = 10)
    public final boolean adsEnabled;

    @Nullable2
    @SafeParcelable.Field(id = 12)
    public final String consentSettings;

    // Deprecated but still written under id 13, so the parcel layout keeps the field.
    @SafeParcelable.Field(id = 13)
    @Deprecated
    public final long uploadTime;

    @SafeParcelable.Field(id = 14)
    public final long installTime;

    @SafeParcelable.Field(id = 15)
    public final int sampleRate;

    @SafeParcelable.Field(defaultValue = "true", id = 16)
    public final boolean measurementEnabled;

    @SafeParcelable.Field(id = 18)
    public final boolean debugEnabled;

    @Nullable2
    @SafeParcelable.Field(id = 19)
    public final String appName;

    // A Boolean object rather than a primitive, so that null (unknown) stays distinct from false.
    @Nullable2
    @SafeParcelable.Field(id = 21)
    public final Boolean isFirstRun;

    @SafeParcelable.Field(id = 22)
    public final long sessionCount;

    @Nullable2
    @SafeParcelable.Field(id = 23)
    public final List<String> eventNames;

    @Nullable2
    @SafeParcelable.Field(id = 24)
    public final String userId;

    // Not nullable: a missing field defaults to the empty string, as do timeZone, deviceModel and
    // experimentVariant.
    @SafeParcelable.Field(defaultValue = "", id = 25)
    public final String locale;

    @SafeParcelable.Field(defaultValue = "", id = 26)
    public final String timeZone;

    @Nullable2
    @SafeParcelable.Field(id = 27)
    public final String osVersion;

    // Defaults to false when field 28 is missing, unlike the true defaults of fields 9 and 16.
    @SafeParcelable.Field(defaultValue = "false", id = 28)
    public final boolean consentGranted;

    @SafeParcelable.Field(id = 29)
    public final long engagementTime;

    // Defaults to 100 when the parcel lacks field 30.
    @SafeParcelable.Field(defaultValue = "100", id = 30)
    public final int batchLimit;

    @SafeParcelable.Field(defaultValue = "", id = 31)
    public final String deviceModel;

    @SafeParcelable.Field(id = 32)
    public final int dataCollectionLevel;

    @SafeParcelable.Field(id = 34)
    public final long lastEventTime;

    @Nullable2
    @SafeParcelable.Field(id = 35)
    public final String experimentId;

    @SafeParcelable.Field(defaultValue = "", id = 36)
    public final String experimentVariant;

    // Parameters follow field-id order. For example, j and j2 are ids 6 and 7 (the open times) and
    // j3 is id 11 (sessionTimeout). Each value is stored exactly as passed, including null or
    // empty ids.
    @SafeParcelable.Constructor
    public AppMetadata(@Nullable2 @SafeParcelable.Param(id = 2) String str, @Nullable2 @SafeParcelable.Param(id = 3) String str2, @Nullable2 @SafeParcelable.Param(id = 4) String str3, @Nullable2 @SafeParcelable.Param(id = 5) String str4, @SafeParcelable.Param(id = 6) long j, @SafeParcelable.Param(id = 7) long j2, @Nullable2 @SafeParcelable.Param(id = 8) String str5, @SafeParcelable.Param(id = 9) boolean z, @SafeParcelable.Param(id = 10) boolean z2, @SafeParcelable.Param(id = 11) long j3, @Nullable2 @SafeParcelable.Param(id = 12) String str6, @SafeParcelable.Param(id = 13) long j4, @SafeParcelable.Param(id = 14) long j5, @SafeParcelable.Param(id = 15) int i, @SafeParcelable.Param(id = 16) boolean z3, @SafeParcelable.Param(id = 18) boolean z4, @Nullable2 @SafeParcelable.Param(id = 19) String str7, @Nullable2 @SafeParcelable.Param(id = 21) Boolean bool, @SafeParcelable.Param(id = 22) long j6, @Nullable2 @SafeParcelable.Param(id = 23) List<String> list, @Nullable2 @SafeParcelable.Param(id = 24) String str8, @SafeParcelable.Param(id = 25) String str9, @SafeParcelable.Param(id = 26) String str10, @SafeParcelable.Param(id = 27) String str11, @SafeParcelable.Param(id = 28) boolean z5, @SafeParcelable.Param(id = 29) long j7, @SafeParcelable.Param(id = 30) int i2, @SafeParcelable.Param(id = 31) String str12, @SafeParcelable.Param(id = 32) int i3, @SafeParcelable.Param(id = 34) long j8, @Nullable2 @SafeParcelable.Param(id = 35) String str13, @SafeParcelable.Param(id = 36) String str14) {
        this.appId = str;
        this.appInstanceId = str2;
        this.gmpAppId = str3;
        this.sessionTimeout = j3;
        this.appVersion = str4;
        this.firstOpenTime = j;
        this.lastOpenTime = j2;
        this.appStore = str5;
        this.analyticsEnabled = z;
        this.adsEnabled = z2;
        this.consentSettings = str6;
        this.uploadTime = j4;
        this.installTime = j5;
        this.sampleRate = i;
        this.measurementEnabled = z3;
        this.debugEnabled = z4;
        this.appName = str7;
        this.isFirstRun = bool;
        this.sessionCount = j6;
        this.eventNames = list;
        this.userId = str8;
        this.locale = str9;
        this.timeZone = str10;
        this.osVersion = str11;
        this.consentGranted = z5;
        this.engagementTime = j7;
        this.batchLimit = i2;
        this.deviceModel = str12;
        this.dataCollectionLevel = i3;
        this.lastEventTime = j8;
        this.experimentId = str13;
        this.experimentVariant = str14;
    }

    // Parameters are in a different order from the parcel constructor: the fourth, j, is
    // sessionTimeout, and appVersion comes before the two open times. Do not swap argument lists
    // between the two constructors.
    public AppMetadata(@Nullable2 String str, @Nullable2 String str2, @Nullable2 String str3, long j, @Nullable2 String str4, long j2, long j3, @Nullable2 String str5, boolean z, boolean z2, @Nullable2 String str6, long j4, long j5, int i, boolean z3, boolean z4, @Nullable2 String str7, @Nullable2 Boolean bool, long j6, @Nullable2 List<String> list, @Nullable2 String str8, String str9, String str10, @Nullable2 String str11, boolean z5, long j7, int i2, String str12, int i3, long j8, @Nullable2 String str13, String str14) {
        // Fails before any field is assigned if the app id does not pass checkNotEmpty.
        Preconditions.checkNotEmpty(str);
        this.appId = str;
        // An empty instance id becomes null, so "" and null produce the same object.
        this.appInstanceId = TextUtils.isEmpty(str2) ? null : str2;
        this.gmpAppId = str3;
        this.sessionTimeout = j;
        this.appVersion = str4;
        this.firstOpenTime = j2;
        this.lastOpenTime = j3;
        this.appStore = str5;
        this.analyticsEnabled = z;
        this.adsEnabled = z2;
        this.consentSettings = str6;
        this.uploadTime = j4;
        this.installTime = j5;
        this.sampleRate = i;
        this.measurementEnabled = z3;
        this.debugEnabled = z4;
        this.appName = str7;
        this.isFirstRun = bool;
        this.sessionCount = j6;
        this.eventNames = list;
        // The str8 argument is not used; every instance built here has a null userId.
        this.userId = null;
        this.locale = str9;
        this.timeZone = str10;
        this.osVersion = str11;
        this.consentGranted = z5;
        this.engagementTime = j7;
        this.batchLimit = i2;
        this.deviceModel = str12;
        this.dataCollectionLevel = i3;
        this.lastEventTime = j8;
        this.experimentId = str13;
        this.experimentVariant = str14;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Opens the object header; the returned position g0 must go to finishObjectHeader after
        // the last field so the header covers all of them.
        int g0 = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // Each string field goes through writeString with false as the last argument.
        SafeParcelWriter.writeString(parcel, 2, this.appId, false);
        SafeParcelWriter.writeString(parcel, 3, this.appInstanceId, false);
        SafeParcelWriter.writeString(parcel, 4, this.gmpAppId, false);
        SafeParcelWriter.writeString(parcel, 5, this.appVersion, false);
        long j = this.firstOpenTime;
        // Primitive fields are written by hand: first a header with the field id and byte size (8
        // for a long, 4 for an int), then the value itself.
        SafeParcelWriter.writeHeader(parcel, 6, 8);
        parcel.writeLong(j);
        long j2 = this.lastOpenTime;
        SafeParcelWriter.writeHeader(parcel, 7, 8);
        parcel.writeLong(j2);
        SafeParcelWriter.writeString(parcel, 8, this.appStore, false);
        // Booleans are stored as the int 1 or 0 under a 4-byte header; the same pattern repeats
        // for fields 10, 16, 18 and 28.
        int i2 = this.analyticsEnabled ? 1 : 0;
        SafeParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(i2);
        int i3 = this.adsEnabled ? 1 : 0;
        SafeParcelWriter.writeHeader(parcel, 10, 4);
        parcel.writeInt(i3);
        // sessionTimeout is written here under id 11, after the booleans, following its id rather
        // than its declaration order.
        long j3 = this.sessionTimeout;
        SafeParcelWriter.writeHeader(parcel, 11, 8);
        parcel.writeLong(j3);
        SafeParcelWriter.writeString(parcel, 12, this.consentSettings, false);
        long j4 = this.uploadTime;
        SafeParcelWriter.writeHeader(parcel, 13, 8);
        parcel.writeLong(j4);
        long j5 = this.installTime;
        SafeParcelWriter.writeHeader(parcel, 14, 8);
        parcel.writeLong(j5);
        int i4 = this.sampleRate;
        SafeParcelWriter.writeHeader(parcel, 15, 4);
        parcel.writeInt(i4);
        int i5 = this.measurementEnabled ? 1 : 0;
        SafeParcelWriter.writeHeader(parcel, 16, 4);
        parcel.writeInt(i5);
        int i6 = this.debugEnabled ? 1 : 0;
        SafeParcelWriter.writeHeader(parcel, 18, 4);
        parcel.writeInt(i6);
        SafeParcelWriter.writeString(parcel, 19, this.appName, false);
        // isFirstRun goes through writeBooleanObject so a null value can be passed on.
        SafeParcelWriter.writeBooleanObject(parcel, 21, this.isFirstRun, false);
        long j6 = this.sessionCount;
        SafeParcelWriter.writeHeader(parcel, 22, 8);
        parcel.writeLong(j6);
        // eventNames may be null; it is written as a string list under id 23.
        SafeParcelWriter.writeStringList(parcel, 23, this.eventNames, false);
        SafeParcelWriter.writeString(parcel, 24, this.userId, false);
        SafeParcelWriter.writeString(parcel, 25, this.locale, false);
        SafeParcelWriter.writeString(parcel, 26, this.timeZone, false);
        SafeParcelWriter.writeString(parcel, 27, this.osVersion, false);
        int i7 = this.consentGranted ? 1 : 0;
        SafeParcelWriter.writeHeader(parcel, 28, 4);
        parcel.writeInt(i7);
        long j7 = this.engagementTime;
        SafeParcelWriter.writeHeader(parcel, 29, 8);
        parcel.writeLong(j7);
        int i8 = this.batchLimit;
        SafeParcelWriter.writeHeader(parcel, 30, 4);
        parcel.writeInt(i8);
        SafeParcelWriter.writeString(parcel, 31, this.deviceModel, false);
        int i9 = this.dataCollectionLevel;
        SafeParcelWriter.writeHeader(parcel, 32, 4);
        parcel.writeInt(i9);
        long j8 = this.lastEventTime;
        SafeParcelWriter.writeHeader(parcel, 34, 8);
        parcel.writeLong(j8);
        SafeParcelWriter.writeString(parcel, 35, this.experimentId, false);
        SafeParcelWriter.writeString(parcel, 36, this.experimentVariant, false);
        // Closes the header opened at the start, using its saved position.
        SafeParcelWriter.finishObjectHeader(parcel, g0);
    }
}
