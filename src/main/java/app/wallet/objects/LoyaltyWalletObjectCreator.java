/*
 * Rebuilds a LoyaltyWalletObject from a parcel. createFromParcel reads tagged fields in a loop,
 * and each header int picks the local to fill by its low 16 bits. All locals are then passed by
 * position to the @SafeParcelable.Constructor of LoyaltyWalletObject. Locals start at defaults, so
 * a field missing from the parcel leaves a null string, a zero state, a false flag or an empty
 * list. LoyaltyWalletObject.CREATOR is made through the int constructor below.
 */
package app.wallet.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import wallet.model.LabelValueRow;
import wallet.model.LoyaltyPoints;
import wallet.model.TextModuleData;
import wallet.model.TimeInterval;
import wallet.model.UriData;
import wallet.model.WalletObjectMessage;

import java.util.ArrayList;

public final class LoyaltyWalletObjectCreator implements Parcelable.Creator {

    public LoyaltyWalletObjectCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {

        // The loop below runs until the parcel's data position reaches this bound, and the same
        // bound is passed again after the loop.
        int validate = SafeParcelReader.i0(parcel);

        String classId = null;
        String issuerName = null;
        String objectId = null;
        String header = null;
        String programName = null;
        String logoText = null;
        String cardTitle = null;
        String backgroundColor = null;
        String deprecatedText = null;
        String subheader = null;
        int state = 0;

        // Lists start empty rather than null, so a parcel without ids 13, 15, 18, 20, 21 or 22
        // still yields usable lists; a matching case replaces the list rather than appending to
        // it.
        ArrayList<WalletObjectMessage> infoModules = new ArrayList<>();
        TimeInterval linkModule = null;
        ArrayList<LatLng> locations = new ArrayList<>();

        String messageText = null;
        String alternateText = null;

        ArrayList<LabelValueRow> messages = new ArrayList<>();

        boolean allowMultipleUsers = false;
        ArrayList<UriData> secondaryFields = new ArrayList<>();
        ArrayList<TextModuleData> backFields = new ArrayList<>();
        ArrayList<UriData> auxiliaryFields = new ArrayList<>();
        LoyaltyPoints appLinkData = null;

        // Fields may arrive in any order, and if an id repeats, the later value overwrites the
        // earlier one because each case only assigns.
        while (parcel.dataPosition() < validate) {

            int readContent = parcel.readInt();

            // Casting to char keeps only the low 16 bits of the header, and those bits are matched
            // against the field ids declared on LoyaltyWalletObject.
            switch ((char) readContent) {

                case 2:
                    classId = SafeParcelReader.createString(parcel, readContent);
                    break;

                case (char) 3:
                    issuerName = SafeParcelReader.createString(parcel, readContent);
                    break;

                case (char) 4:
                    objectId = SafeParcelReader.createString(parcel, readContent);
                    break;

                case (char) 5:
                    header = SafeParcelReader.createString(parcel, readContent);
                    break;

                case (char) 6:
                    programName = SafeParcelReader.createString(parcel, readContent);
                    break;

                case (char) 7:
                    logoText = SafeParcelReader.createString(parcel, readContent);
                    break;

                case (char) 8:
                    cardTitle = SafeParcelReader.createString(parcel, readContent);
                    break;

                case (char) 9:
                    backgroundColor = SafeParcelReader.createString(parcel, readContent);
                    break;

                case (char) 10:
                    deprecatedText = SafeParcelReader.createString(parcel, readContent);
                    break;

                case (char) 11:
                    subheader = SafeParcelReader.createString(parcel, readContent);
                    break;

                // '\f' is char 12, the id of state; '\r' below is 13, the id of infoModules.
                case '\f':
                    state = SafeParcelReader.Z(parcel, readContent);
                    break;

                case '\r':
                    infoModules = SafeParcelReader.createTypedList(parcel, readContent, WalletObjectMessage.CREATOR);
                    break;

                case 14:
                    linkModule = SafeParcelReader.createParcelable(parcel, readContent, TimeInterval.CREATOR);
                    break;

                case 15:
                    locations = SafeParcelReader.createTypedList(parcel, readContent, LatLng.CREATOR);
                    break;

                case 16:
                    messageText = SafeParcelReader.createString(parcel, readContent);
                    break;

                case 17:
                    alternateText = SafeParcelReader.createString(parcel, readContent);
                    break;

                case 18:
                    messages = SafeParcelReader.createTypedList(parcel, readContent, LabelValueRow.CREATOR);
                    break;

                case 19:
                    allowMultipleUsers = SafeParcelReader.readBoolean(parcel, readContent);
                    break;

                case 20:
                    secondaryFields = SafeParcelReader.createTypedList(parcel, readContent, UriData.CREATOR);
                    break;

                case 21:
                    backFields = SafeParcelReader.createTypedList(parcel, readContent, TextModuleData.CREATOR);
                    break;

                case 22:
                    auxiliaryFields = SafeParcelReader.createTypedList(parcel, readContent, UriData.CREATOR);
                    break;

                case 23:
                    appLinkData = SafeParcelReader.createParcelable(parcel, readContent, LoyaltyPoints.CREATOR);
                    break;

                // Any id without a case lands here, including 1, which LoyaltyWalletObject marks
                // as reserved.
                default:
                    SafeParcelReader.h0(parcel, readContent);
                    break;
            }
        }

        SafeParcelReader.N(parcel, validate);

        // Arguments are positional and mostly Strings, so their order must match the constructor's
        // parameter order for ids 2 to 23 exactly; swapping two String arguments would still
        // compile but put values in the wrong fields.
        return new LoyaltyWalletObject(
                classId,
                issuerName,
                objectId,
                header,
                programName,
                logoText,
                cardTitle,
                backgroundColor,
                deprecatedText,
                subheader,
                state,
                infoModules,
                linkModule,
                locations,
                messageText,
                alternateText,
                messages,
                allowMultipleUsers,
                secondaryFields,
                backFields,
                auxiliaryFields,
                appLinkData);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of nulls whose runtime type is LoyaltyWalletObject[], so callers can
        // cast it to that type.
        return new LoyaltyWalletObject[size];
    }

    /**
     * LoyaltyWalletObject.CREATOR uses this constructor with 0; the argument is ignored, so the
     * result behaves like one from the no-argument constructor.
     */
    public LoyaltyWalletObjectCreator(int i) {
    }
}
