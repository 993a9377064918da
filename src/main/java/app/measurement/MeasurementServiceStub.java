/*
 * Receives binder transactions for the measurement service interface and turns each one into a
 * call on the abstract MeasurementServiceApi methods, which a subclass implements. G switches on
 * the transaction code and reads that call's arguments from the incoming parcel in a fixed order.
 * It passes them to the matching method, then writes a no-exception marker to the reply, followed
 * by any return value. Codes without a case return false, and the descriptor string given to the
 * superclass names the interface this stub serves.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.z0_2;

import java.util.List;

/**
 * Binder stub that unmarshals incoming transactions and dispatches them to the
 * {@link MeasurementServiceApi} methods.
 */
public abstract class MeasurementServiceStub extends a1_2 implements MeasurementServiceApi {

    public MeasurementServiceStub() {
        // The descriptor must match the interface name the calling side uses for these transaction
        // codes.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final boolean G(int code, Parcel parcel, Parcel reply, int i) throws RemoteException {
        switch (code) {
            case 1: {
                // The event comes first and the app metadata second, and that order is the same
                // one logEvent receives them in.
                EventParcel event = z0_2.a(parcel, EventParcel.CREATOR);
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                // As in every case, this runs after the last argument is read and before the
                // service method is called.
                z0_2.f(parcel);
                logEvent(event, app);
                // If logEvent throws, this marker is never written and the exception leaves G
                // instead.
                reply.writeNoException();
                return true;
            }
            case 2: {
                UserPropertyParcel property = z0_2.a(parcel, UserPropertyParcel.CREATOR);
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                z0_2.f(parcel);
                setUserProperty(property, app);
                reply.writeNoException();
                return true;
            }
            case 4: {
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                z0_2.f(parcel);
                handleAppLaunch(app);
                reply.writeNoException();
                return true;
            }
            case 5: {
                EventParcel event = z0_2.a(parcel, EventParcel.CREATOR);
                // For this code the app is identified by plain strings read after the event, appId
                // first and then origin, rather than by an AppMetadata parcel.
                String appId = parcel.readString();
                String origin = parcel.readString();
                z0_2.f(parcel);
                logEventForApp(event, appId, origin);
                reply.writeNoException();
                return true;
            }
            case 6: {
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                z0_2.f(parcel);
                handleMeasurementEnabled(app);
                reply.writeNoException();
                return true;
            }
            case 7: {
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                // The flag arrives as an int: any nonzero value, such as 1 or -1, means true, and
                // 0 means false.
                boolean includeInternal = parcel.readInt() != 0;
                z0_2.f(parcel);
                List properties = getAllUserProperties(app, includeInternal);
                reply.writeNoException();
                // The list follows the marker, so the caller reads the status before the typed
                // list of properties.
                reply.writeTypedList(properties);
                return true;
            }
            case 9: {
                EventParcel event = z0_2.a(parcel, EventParcel.CREATOR);
                String appId = parcel.readString();
                z0_2.f(parcel);
                byte[] bytes = logAndBundleEvent(event, appId);
                reply.writeNoException();
                // The bytes follow the marker, and writeByteArray records the length first, using
                // -1 when the array is null.
                reply.writeByteArray(bytes);
                return true;
            }
            case 10: {
                // The arguments are a long id, then the name, class and appId strings; this code
                // reads no metadata parcel.
                long screenId = parcel.readLong();
                String screenName = parcel.readString();
                String screenClass = parcel.readString();
                String appId = parcel.readString();
                z0_2.f(parcel);
                setCurrentScreen(screenId, screenName, screenClass, appId);
                reply.writeNoException();
                return true;
            }
            case 11: {
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                z0_2.f(parcel);
                String appInstanceId = getAppInstanceId(app);
                reply.writeNoException();
                // Only a string result is written here, and it may be null.
                reply.writeString(appInstanceId);
                return true;
            }
            case 12: {
                Cap property = z0_2.a(parcel, Cap.CREATOR);
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                z0_2.f(parcel);
                setConditionalUserProperty(property, app);
                reply.writeNoException();
                return true;
            }
            case 13: {
                // Unlike code 12, this code reads only the Cap and no AppMetadata.
                Cap property = z0_2.a(parcel, Cap.CREATOR);
                z0_2.f(parcel);
                setConditionalUserPropertyAsOrigin(property);
                reply.writeNoException();
                return true;
            }
            case 14: {
                String origin = parcel.readString();
                String prefix = parcel.readString();
                // Here the boolean is read with z0_2.h rather than readInt as in code 7, and it
                // sits between the two strings and the metadata.
                boolean includeInternal = z0_2.h(parcel);
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                z0_2.f(parcel);
                List properties = getUserProperties(origin, prefix, includeInternal, app);
                reply.writeNoException();
                reply.writeTypedList(properties);
                return true;
            }
            case 15: {
                // The AsOrigin variants take an explicit appId string in place of an AppMetadata
                // parcel.
                String appId = parcel.readString();
                String origin = parcel.readString();
                String prefix = parcel.readString();
                boolean includeInternal = z0_2.h(parcel);
                z0_2.f(parcel);
                List properties = getUserPropertiesAsOrigin(appId, origin, prefix, includeInternal);
                reply.writeNoException();
                reply.writeTypedList(properties);
                return true;
            }
            case 16: {
                String origin = parcel.readString();
                String prefix = parcel.readString();
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                z0_2.f(parcel);
                List properties = getConditionalUserProperties(origin, prefix, app);
                reply.writeNoException();
                reply.writeTypedList(properties);
                return true;
            }
            case 17: {
                String appId = parcel.readString();
                String origin = parcel.readString();
                String prefix = parcel.readString();
                z0_2.f(parcel);
                List properties = getConditionalUserPropertiesAsOrigin(appId, origin, prefix);
                reply.writeNoException();
                reply.writeTypedList(properties);
                return true;
            }
            case 18: {
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                z0_2.f(parcel);
                resetData(app);
                reply.writeNoException();
                return true;
            }
            case 19: {
                // The Bundle is read before the metadata here and in code 28, but after it in code
                // 24, so each code keeps its own order.
                Bundle bundle = z0_2.a(parcel, Bundle.CREATOR);
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                z0_2.f(parcel);
                setDefaultEventParameters(bundle, app);
                reply.writeNoException();
                return true;
            }
            case 20: {
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                z0_2.f(parcel);
                handleConsentChange(app);
                reply.writeNoException();
                return true;
            }
            case 21: {
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                z0_2.f(parcel);
                ConsentParcel consent = getConsent(app);
                reply.writeNoException();
                // The consent is written through z0_2.g as a single object after the marker, not
                // as a list.
                z0_2.g(reply, consent);
                return true;
            }
            case 24: {
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                // The metadata comes first and the Bundle second, the reverse of codes 19 and 28.
                Bundle bundle = z0_2.a(parcel, Bundle.CREATOR);
                z0_2.f(parcel);
                List triggers = getTriggerUris(app, bundle);
                reply.writeNoException();
                reply.writeTypedList(triggers);
                return true;
            }
            case 25: {
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                z0_2.f(parcel);
                handleStorageConsent(app);
                reply.writeNoException();
                return true;
            }
            case 26: {
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                z0_2.f(parcel);
                handleDmaConsent(app);
                reply.writeNoException();
                return true;
            }
            case 27: {
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                z0_2.f(parcel);
                requestUpload(app);
                reply.writeNoException();
                return true;
            }
            case 28: {
                Bundle bundle = z0_2.a(parcel, Bundle.CREATOR);
                AppMetadata app = z0_2.a(parcel, AppMetadata.CREATOR);
                z0_2.f(parcel);
                setConsentSettings(bundle, app);
                reply.writeNoException();
                return true;
            }
            // Codes with no case above, namely 3, 8, 22 and 23 and anything outside 1 to 28, end
            // here, and returning false reports that this switch did not handle the transaction.
            default:
                return false;
        }
    }
}
