/*
 * Rebuilds a CreateWalletObjectsRequest from a parcel. It reads int headers until the parcel
 * position reaches end, dispatches on each header's low 16 bits, and passes the collected values
 * to the four-argument constructor.
 */
package app.wallet.objects;

import android.os.Parcel;
import android.os.Parcelable;

public final class CreateWalletObjectsRequestCreator implements Parcelable.Creator {

    public CreateWalletObjectsRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = uk.b_2.i0(parcel);
        LoyaltyWalletObject loyaltyObject = null;
        OfferWalletObject offerObject = null;
        StationDto stationObject = null;
        // An id missing from the parcel keeps its initial value. A parcel holding only id 4 yields
        // a station-only request with the int at 0.
        int priority = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits as an unsigned value, the same id the other
            // creators get with & 65535. A header of 0x00040003 lands in case 3.
            switch (((char)header)) {
                case 2: {
                    loyaltyObject = uk.b_2.C(parcel, header, LoyaltyWalletObject.CREATOR);
                    break;
                }
                case 3: {
                    offerObject = uk.b_2.C(parcel, header, OfferWalletObject.CREATOR);
                    break;
                }
                case 4: {
                    stationObject = uk.b_2.C(parcel, header, StationDto.CREATOR);
                    break;
                }
                case 5: {
                    priority = uk.b_2.Z(parcel, header);
                    break;
                }
                default: {
                    uk.b_2.h0(parcel, header);
                    break;
                }
            }
        }

        uk.b_2.N(parcel, end);
        return new CreateWalletObjectsRequest(loyaltyObject, offerObject, stationObject, priority);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CreateWalletObjectsRequest[size];
    }

    /**
     * The argument is ignored; CreateWalletObjectsRequest.CREATOR is built through this
     * constructor.
     */
    public CreateWalletObjectsRequestCreator(int unused) {
    }
}
