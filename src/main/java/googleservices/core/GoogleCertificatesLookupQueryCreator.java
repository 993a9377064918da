package googleservices.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class GoogleCertificatesLookupQueryCreator
		implements Parcelable.Creator
{
	public GoogleCertificatesLookupQueryCreator() {}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		String callingPackage = null;
		boolean allowTestKeys = false;
		boolean ignoreTestKeysOverride = false;
		IBinder callingContextBinder = null;
		boolean isChimeraPackage = false;
		boolean includeHashesInErrorMessage = false;
		boolean shouldFetchSourceStampTimestamp = false;
		while (parcel.dataPosition() < end) {
			int fieldId = parcel.readInt();
			switch ((char) fieldId) {
				case '\u0001':
					callingPackage = SafeParcelReader.createString(parcel, fieldId);
					break;
				case '\u0002':
					allowTestKeys = SafeParcelReader.readBoolean(parcel, fieldId);
					break;
				case '\u0003':
					ignoreTestKeysOverride = SafeParcelReader.readBoolean(parcel, fieldId);
					break;
				case '\u0004':
					callingContextBinder = SafeParcelReader.readIBinder(parcel, fieldId);
					break;
				case '\u0005':
					isChimeraPackage = SafeParcelReader.readBoolean(parcel, fieldId);
					break;
				case '\u0006':
					includeHashesInErrorMessage = SafeParcelReader.readBoolean(parcel, fieldId);
					break;
				case '\b':
					shouldFetchSourceStampTimestamp = SafeParcelReader.readBoolean(parcel, fieldId);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, fieldId);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new GoogleCertificatesLookupQuery(callingPackage, allowTestKeys, ignoreTestKeysOverride, callingContextBinder, isChimeraPackage, includeHashesInErrorMessage, shouldFetchSourceStampTimestamp);
	}

	@Override
	public final Object[] newArray(int size) { return new GoogleCertificatesLookupQuery[size]; }

	public GoogleCertificatesLookupQueryCreator(int i) {}
}
