/*
 * Immutable holder of three SDK identifiers for a session, with value equality over all three so
 * instances can be compared and used in hashed collections.
 */
package emv.keys;

import androidx.annotation.NonNull;

import java.util.Objects;

import annotations.Nullable2;

import hashing.HashUtils;

public class SessionData {

    public final @NonNull String sdkTransID;
    public final @NonNull String sdkAppID;
    public final @NonNull String sdkReferenceNumber;

    /**
     * Arguments arrive as reference number, transaction id, then app id, which differs from the
     * field declaration order, so callers must follow this order.
     */
    public SessionData(final @NonNull String sdkReferenceNumber,
                        final @NonNull String sdkTransID,
                        final @NonNull String sdkAppID) {

        this.sdkAppID = sdkAppID;
        this.sdkTransID = sdkTransID;
        this.sdkReferenceNumber = sdkReferenceNumber;
    }

    public @NonNull String getSdkTransId() {
        return sdkTransID;
    }

    public @NonNull String getSdkReferenceNumber() {
        return sdkReferenceNumber;
    }

    public @NonNull String getSdkAppId() {
        return sdkAppID;
    }

    @Override
    public boolean equals(final @Nullable2 Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final SessionData data = (SessionData) o;
        return Objects.equals(sdkAppID, data.sdkAppID) &&
                Objects.equals(sdkReferenceNumber, data.sdkReferenceNumber) &&
                Objects.equals(sdkTransID, data.sdkTransID);
    }

    @Override
    public int hashCode() {
        // Combines the reference number, the transaction id (through HashUtils.mixHash with
        // multiplier 31) and the app id, the same three fields equals uses.
        int result = sdkReferenceNumber.hashCode() * 31;
        result = HashUtils.mixHash(sdkTransID, result, 31);
        return sdkAppID.hashCode() + result;
    }
}
