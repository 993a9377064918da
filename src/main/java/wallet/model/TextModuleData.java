/*
 * Carries a title and text pair as a safe-parcelable object. Both are written under ids 2 and 3,
 * with id 1 reserved, and read back by the creator named in the class annotation.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "TextModuleDataCreator")
@SafeParcelable.Reserved(1)
public final class TextModuleData extends AbstractSafeParcelable {
    @SafeParcelable.Field(id = 2)
    public String title;

    @SafeParcelable.Field(id = 3)
    public String text;

    // Constructor
    public TextModuleData() {

    }

    // Constructor
    @SafeParcelable.Constructor
    public TextModuleData(@NonNull @SafeParcelable.Param(id = 2) String title,
                   @NonNull @SafeParcelable.Param(id = 3) String text) {
        this.title = title;
        this.text = text;
    }

    // Getters
    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @NonNull
    public static final Parcelable.Creator<TextModuleData> CREATOR = new TextModuleDataCreator(0);

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        int headerStart = SafeParcelWriter.g0(out, 20293);
        // With writeNull false, a null title or text is not written, so the null fields left by
        // the no-argument constructor travel as absent fields.
        SafeParcelWriter.writeString(out, 2, title, false);
        SafeParcelWriter.writeString(out, 3, text, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }
}
