/*
 * Rebuilds an AuthorizationRequest from a parcel in the safe-parcel layout. validateObjectHeader
 * gives the end offset, and a loop reads one header per field and dispatches on its id.
 * ensureAtEnd then checks that the reader stopped exactly at that offset. A field that never
 * appears keeps its null or false default.
 */
package authorization;

import static safeparcel.SafeParcelReader.createBundle;
import static safeparcel.SafeParcelReader.createParcelable;
import static safeparcel.SafeParcelReader.createString;
import static safeparcel.SafeParcelReader.createTypedList;
import static safeparcel.SafeParcelReader.ensureAtEnd;
import static safeparcel.SafeParcelReader.readBoolean;
import static safeparcel.SafeParcelReader.validateObjectHeader;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class AuthorizationRequestCreator
    implements Parcelable.Creator {
  public AuthorizationRequestCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Despite its name, this value is the end offset of the object's data; the loop below runs
    // until dataPosition reaches it.
    int validateObjectHeader = validateObjectHeader(parcel);
    ArrayList scopes = null;
    String string2 = null;
    Account account = null;
    String string6 = null;
    String string7 = null;
    Bundle bundle = null;
    boolean flag3 = false;
    boolean flag4 = false;
    boolean flag8 = false;
    boolean flag10 = false;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      // The cast keeps only the low 16 bits of the header, which carry the field id, so a header
      // whose low bits are 5 selects the Account branch. A repeated id simply overwrites the
      // earlier value.
      switch ((char) readHeader) {
        case 1:
          scopes = createTypedList(parcel, readHeader, Scope.CREATOR);
          break;
        case 2:
          string2 = createString(parcel, readHeader);
          break;
        case 3:
          flag3 = readBoolean(parcel, readHeader);
          break;
        case 4:
          flag4 = readBoolean(parcel, readHeader);
          break;
        case 5:
          account = createParcelable(parcel, readHeader, Account.CREATOR);
          break;
        case 6:
          string6 = createString(parcel, readHeader);
          break;
        case 7:
          string7 = createString(parcel, readHeader);
          break;
        case 8:
          flag8 = readBoolean(parcel, readHeader);
          break;
        case 9:
          bundle = createBundle(parcel, readHeader);
          break;
        case 10:
          flag10 = readBoolean(parcel, readHeader);
          break;
        default:
          // Any id outside 1 to 10 is skipped using its header, so the reader stays aligned on the
          // next field instead of misreading it.
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    ensureAtEnd(parcel, validateObjectHeader);
    // Arguments follow field ids 1 through 10 in order, so any change to a case must match the
    // constructor's parameter order.
    return new AuthorizationRequest(
        scopes,
        string2,
        flag3,
        flag4,
        account,
        string6,
        string7,
        flag8,
        bundle,
        flag10
    );
  }

  @Override
  public final Object[] newArray(int i) {
    // Returns an array of length i whose slots are all null.
    return new AuthorizationRequest[i];
  }

  public AuthorizationRequestCreator(int unused) {}
}
