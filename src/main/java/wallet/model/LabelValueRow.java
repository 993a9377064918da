/*
 * Groups a list of LabelValue pairs with a deprecated title and subtitle into one parcelable row.
 * Rows come either from the parcel constructor or from newBuilder, whose inner builder writes into
 * the enclosing row it was created with and returns that same row from build. writeToParcel stores
 * title, subtitle and the list under ids 2 to 4, with id 1 reserved.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.Collection;

@SafeParcelable.Class(creator = "LabelValueRowCreator")
@SafeParcelable.Reserved(1)
public final class LabelValueRow extends AbstractSafeParcelable {
    @Deprecated
    @SafeParcelable.Field(id = 2)
    public String title;

    @Deprecated
    @SafeParcelable.Field(id = 3)
    public String subtitle;

    /**
     * Final, so the list object itself is never replaced after construction and the builder can
     * only add to it; the no-argument constructor starts it empty.
     */
    @SafeParcelable.Field(defaultValueUnchecked = "com.google.android.gms.common.util.ArrayUtils.newArrayList()", id = 4)
    public final ArrayList<LabelValue> values;

    // Constructor
    public LabelValueRow() {
        this.values = new ArrayList<>();
    }

    // Constructor
    @SafeParcelable.Constructor
    public LabelValueRow(@SafeParcelable.Param(id = 2) String title,
                  @SafeParcelable.Param(id = 3) String subTitle,
                  @SafeParcelable.Param(id = 4) ArrayList<LabelValue> values) {
        this.title = title;
        this.subtitle = subTitle;
        // Keeps the caller's list rather than copying it, so later changes to that list show in
        // this row.
        this.values = values;
    }

    // Getters
    @Deprecated
    @NonNull
    public String getTitle() {
        return title;
    }

    @Deprecated
    @NonNull
    public String getSubtitle() {
        return subtitle;
    }

    @NonNull
    public ArrayList<LabelValue> getValues() {
        return values;
    }

    @NonNull
    public static LabelValueRowBuilder newBuilder() {
        // Creates a fresh empty row with a builder bound to it, so each call yields an independent
        // row.
        return (new LabelValueRow()).new LabelValueRowBuilder();
    }

    @NonNull
    public static final Parcelable.Creator<LabelValueRow> CREATOR = new LabelValueRowCreator(0);

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        int headerStart = SafeParcelWriter.g0(out, 20293);
        SafeParcelWriter.writeString(out, 2, title, false);
        SafeParcelWriter.writeString(out, 3, subtitle, false);
        // These ids must stay in step with the creator named in the class annotation; renumbering
        // them breaks reading of parcels written earlier.
        SafeParcelWriter.writeTypedList(out, 4, values, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }

    public final class LabelValueRowBuilder {
        // Empty Constructor
        public LabelValueRowBuilder() {

        }

        @Deprecated
        @NonNull
        public LabelValueRowBuilder setTitle(@NonNull String title) {
            LabelValueRow.this.title = title;
            return this;
        }

        @Deprecated
        @NonNull
        public LabelValueRowBuilder setSubtitle(@NonNull String subtitle) {
            LabelValueRow.this.subtitle = subtitle;
            return this;
        }

        @NonNull
        public LabelValueRowBuilder addValue(@NonNull LabelValue value) {
            // Adds to the row's own list, so addValue and addValues accumulate in call order.
            LabelValueRow.this.values.add(value);
            return this;
        }

        @NonNull
        public LabelValueRowBuilder addValues(@NonNull Collection<LabelValue> value) {
            LabelValueRow.this.values.addAll(value);
            return this;
        }

        @NonNull
        public LabelValueRow build() {
            return LabelValueRow.this;
        }
    }
}
