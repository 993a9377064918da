/*
 * Parcelable query carrying a calling package, a set of boolean flags and the caller's Context.
 * writeToParcel writes it with SafeParcelWriter, and GoogleCertificatesLookupQueryCreator reads it
 * back field by field before calling the annotated constructor. The Context travels as an IBinder:
 * the constructor unwraps the binder into a Context, and writeToParcel wraps the Context back into
 * a binder. Field ids run 1 to 6 and then 8, and the writer and the creator's switch both use that
 * same set.
 */
package googleservices.core;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.lifecycle.bridge.IObjectWrapper;
import app.lifecycle.bridge.ObjectWrapper;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelable.Constructor;
import safeparcel.SafeParcelable.Field;
import safeparcel.SafeParcelable.Param;
import safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "GoogleCertificatesLookupQueryCreator")
@SafeParcelable.VersionField(7)
public final class GoogleCertificatesLookupQuery
		extends AbstractSafeParcelable {

	public static final Parcelable.Creator<GoogleCertificatesLookupQuery> CREATOR =
			new GoogleCertificatesLookupQueryCreator(0);

	@Field(getter = "getCallingPackage", id = 1)
	public final String callingPackage;

	@Field(getter = "getAllowTestKeys", id = 2)
	public final boolean allowTestKeys;

	@Field(getter = "getIgnoreTestKeysOverride", id = 3, defaultValue = "false")
	public final boolean ignoreTestKeysOverride;

	/**
	 * The field is an IBinder on the wire but a Context in memory. The conversion happens only in
	 * the constructor and in writeToParcel.
	 */
	@Field(getter = "getCallingContextBinder", id = 4, type="android.os.IBinder")
	public final Context callingContextBinder;

	@Field(getter = "getIsChimeraPackage", id = 5)
	public final boolean isChimeraPackage;

	@Field(getter = "getIncludeHashesInErrorMessage", id = 6)
	public final boolean includeHashesInErrorMessage;

	@Field(getter = "getShouldFetchSourceStampTimestamp", id = 8, defaultValue = "false")
	public final boolean shouldFetchSourceStampTimestamp;

	@Constructor
	public GoogleCertificatesLookupQuery(
			@Param(id = 1) String callingPackage,
			@Param(id = 2) boolean allowTestKeys,
			@Param(id = 3) boolean ignoreTestKeysOverride,
			@Param(id = 4) IBinder callingContextBinder,
			@Param(id = 5) boolean isChimeraPackage,
			@Param(id = 6) boolean includeHashesInErrorMessage,
			@Param(id = 8) boolean shouldFetchSourceStampTimestamp) {
		this.callingPackage = callingPackage;
		this.allowTestKeys = allowTestKeys;
		this.ignoreTestKeysOverride = ignoreTestKeysOverride;
		// The binder is turned into an IObjectWrapper proxy and unwrapped. The cast throws
		// ClassCastException if the wrapped object is not a Context.
		this.callingContextBinder = (Context) (ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(callingContextBinder)));
		this.isChimeraPackage = isChimeraPackage;
		this.includeHashesInErrorMessage = includeHashesInErrorMessage;
		this.shouldFetchSourceStampTimestamp = shouldFetchSourceStampTimestamp;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		String callingPackage = this.callingPackage;
		// beginObjectHeader starts a header that finishObjectHeader completes with the object's
		// length. Every field must therefore be written between these two calls, or the reader's
		// end position will be wrong.
		int headerStart = SafeParcelWriter.beginObjectHeader(out, 20293);
		// With the last argument false, a null package writes no field. The creator then keeps its
		// default of null.
		SafeParcelWriter.writeString(out, 1, callingPackage, false);
		boolean allowTestKeys = this.allowTestKeys;
		// Each boolean is written as a header with its field id and size 4, followed by one int.
		// For example, allowTestKeys true writes header (2, 4) and then 1, and false writes 0.
		SafeParcelWriter.writeHeader(out, 2, 4);
		out.writeInt(allowTestKeys ? 1 : 0);
		boolean ignoreTestKeysOverride = this.ignoreTestKeysOverride;
		SafeParcelWriter.writeHeader(out, 3, 4);
		out.writeInt(ignoreTestKeysOverride ? 1 : 0);
		// Wrapping the Context lets it cross the parcel as a binder, which the constructor unwraps
		// on the reading side.
		SafeParcelWriter.writeIBinder(out, 4, (IBinder) (ObjectWrapper.wrap(callingContextBinder)), false);
		boolean isChimeraPackage = this.isChimeraPackage;
		SafeParcelWriter.writeHeader(out, 5, 4);
		out.writeInt(isChimeraPackage ? 1 : 0);
		boolean includeHashesInErrorMessage = this.includeHashesInErrorMessage;
		SafeParcelWriter.writeHeader(out, 6, 4);
		out.writeInt(includeHashesInErrorMessage ? 1 : 0);
		boolean shouldFetchSourceStampTimestamp = this.shouldFetchSourceStampTimestamp;
		// Id 8 comes straight after 6 and no field 7 is written. The creator's case list has the
		// same gap and skips unknown ids.
		SafeParcelWriter.writeHeader(out, 8, 4);
		out.writeInt(shouldFetchSourceStampTimestamp ? 1 : 0);
		SafeParcelWriter.finishObjectHeader(out, headerStart);
	}
}
