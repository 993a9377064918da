/*
 * Rebuilds an IntToStringMapper from a parcel. It masks each header to a 16-bit id from 1 to 12
 * and reads booleans, typed objects, an Integer list, a string, a byte array and a Bundle until
 * the position reaches end. The twelve values then go to the IntToStringMapper constructor, mostly
 * in id order.
 */
package app.wallet.objects;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class MaskedWalletCreator implements Parcelable.Creator {

    public MaskedWalletCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = uk.b_2.i0(parcel);
        Address address = null;
        WalletStringList stringList = null;
        ArrayList<Integer> intList = null;
        OtpUiState uiState = null;
        SummaryRow summaryRow = null;
        String text = null;
        byte[] bytes = null;
        Bundle bundle = null;
        // ninthFlag starts true while the other flags start false. A parcel without ids 1, 2, 4
        // and 9 therefore passes false, false, false and true for those arguments.
        boolean ninthFlag = true;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean fourthFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 1: {
                    firstFlag = uk.b_2.P(parcel, header);
                    break;
                }
                case 2: {
                    secondFlag = uk.b_2.P(parcel, header);
                    break;
                }
                case 3: {
                    address = uk.b_2.C(parcel, header, Address.CREATOR);
                    break;
                }
                case 4: {
                    fourthFlag = uk.b_2.P(parcel, header);
                    break;
                }
                case 5: {
                    stringList = uk.b_2.C(parcel, header, WalletStringList.CREATOR);
                    break;
                }
                case 6: {
                    // Id 6 yields an ArrayList of Integer; it stays null when the id is absent.
                    intList = uk.b_2.v(parcel, header);
                    break;
                }
                case 7: {
                    uiState = uk.b_2.C(parcel, header, OtpUiState.CREATOR);
                    break;
                }
                case 8: {
                    summaryRow = uk.b_2.C(parcel, header, SummaryRow.CREATOR);
                    break;
                }
                case 9: {
                    ninthFlag = uk.b_2.P(parcel, header);
                    break;
                }
                case 10: {
                    text = uk.b_2.G(parcel, header);
                    break;
                }
                case 11: {
                    bundle = uk.b_2.g(parcel, header);
                    break;
                }
                case 12: {
                    // Id 12 yields a byte array, and id 11 above yields a Bundle.
                    bytes = uk.b_2.h(parcel, header);
                    break;
                }
                default: {
                    uk.b_2.h0(parcel, header);
                    break;
                }
            }
        }

        uk.b_2.N(parcel, end);
        // The last two arguments are bytes (id 12) and then bundle (id 11), so at the end the
        // argument order departs from id order; keep this pairing if either id changes.
        return new IntToStringMapper(firstFlag, secondFlag, address, fourthFlag, stringList, intList, uiState, summaryRow,
                ninthFlag, text, bytes, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntToStringMapper[size];
    }

    public MaskedWalletCreator(int unused) {
    }
}
