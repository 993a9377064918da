/*
 * Fills in a CommonWalletObject supplied by the caller through chained setters and adders, then
 * hands that same object back from build. The builder keeps no copy. Every call writes straight
 * into the wrapped instance, so values it held before wrapping stay until overwritten, and calls
 * made after build still show on the returned object. Single-value setters overwrite, while each
 * add method and its collection variant feed the same underlying collection, so mixing them
 * accumulates.
 */
package wallet.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

import java.util.Collection;

public final class CommonWalletObjectBuilder {

    /**
     * The object every method below mutates; being final, the builder can never be pointed at a
     * different object.
     */
    public final CommonWalletObject walletObject;

    /**
     * Wraps the given object as is, without clearing it, so anything it already holds survives
     * until a setter replaces it.
     */
    public CommonWalletObjectBuilder(CommonWalletObject walletObject, CommonWalletObjectBuilderTag tag) {
        this.walletObject = walletObject;
    }

    /**
     * Like every setter here, this replaces the previous value and returns this for chaining, so
     * only the last of repeated calls counts.
     */
    public final CommonWalletObjectBuilder setWalletObjectId(String walletObjectId) {
        this.walletObject.a = walletObjectId;
        return this;
    }

    public final CommonWalletObjectBuilder setBarcodeId(String barcodeId) {
        this.walletObject.b = barcodeId;
        return this;
    }

    public final CommonWalletObjectBuilder setColor(String color) {
        this.walletObject.c = color;
        return this;
    }

    public final CommonWalletObjectBuilder setLogoText(String logoText) {
        this.walletObject.d = logoText;
        return this;
    }

    public final CommonWalletObjectBuilder setId(String id) {
        this.walletObject.e = id;
        return this;
    }

    public final CommonWalletObjectBuilder setTitle(String title) {
        this.walletObject.f = title;
        return this;
    }

    /**
     * addLocation and addLocations feed the same collection, so adding one location singly and
     * then two from a collection leaves three in total.
     */
    public final CommonWalletObjectBuilder addLocation(LatLng location) {
        this.walletObject.Z.add(location);
        return this;
    }

    public final CommonWalletObjectBuilder addLocations(Collection<LatLng> locations) {
        this.walletObject.Z.addAll(locations);
        return this;
    }

    public final CommonWalletObjectBuilder setEnabled(boolean enabled) {
        this.walletObject.A0 = enabled;
        return this;
    }

    public final CommonWalletObjectBuilder addMessage(WalletObjectMessage message) {
        this.walletObject.X.add(message);
        return this;
    }

    public final CommonWalletObjectBuilder addMessages(Collection<WalletObjectMessage> messages) {
        this.walletObject.X.addAll(messages);
        return this;
    }

    /**
     * Replaces any earlier interval, since only one validity interval is held.
     */
    public final CommonWalletObjectBuilder setValidTimeInterval(TimeInterval interval) {
        this.walletObject.Y = interval;
        return this;
    }

    public final CommonWalletObjectBuilder setAccountId(String accountId) {
        this.walletObject.i = accountId;
        return this;
    }

    /**
     * Deprecated setters still write their field, so values passed here are stored like any other.
     */
    @Deprecated
    public final CommonWalletObjectBuilder setSecondaryTitle(String secondaryTitle) {
        this.walletObject.y0 = secondaryTitle;
        return this;
    }

    @Deprecated
    public final CommonWalletObjectBuilder setClassId(String classId) {
        this.walletObject.v = classId;
        return this;
    }

    public final CommonWalletObjectBuilder setSortIndex(int sortIndex) {
        this.walletObject.w = sortIndex;
        return this;
    }

    @Deprecated
    public final CommonWalletObjectBuilder setLegacyCardTitle(String legacyCardTitle) {
        this.walletObject.x0 = legacyCardTitle;
        return this;
    }

    public final CommonWalletObjectBuilder addInfoRow(LabelValueRow infoRow) {
        this.walletObject.z0.add(infoRow);
        return this;
    }

    public final CommonWalletObjectBuilder addInfoRows(Collection<LabelValueRow> infoRows) {
        this.walletObject.z0.addAll(infoRows);
        return this;
    }

    /**
     * Uris and images both take UriData but go to separate collections, so an item added with
     * addUri does not appear among the images.
     */
    public final CommonWalletObjectBuilder addUri(UriData uri) {
        this.walletObject.B0.add(uri);
        return this;
    }

    public final CommonWalletObjectBuilder addUris(Collection<UriData> uris) {
        this.walletObject.B0.addAll(uris);
        return this;
    }

    public final CommonWalletObjectBuilder addTextModule(TextModuleData textModule) {
        this.walletObject.C0.add(textModule);
        return this;
    }

    public final CommonWalletObjectBuilder addTextModules(Collection<TextModuleData> textModules) {
        this.walletObject.C0.addAll(textModules);
        return this;
    }

    public final CommonWalletObjectBuilder addImage(UriData image) {
        this.walletObject.D0.add(image);
        return this;
    }

    public final CommonWalletObjectBuilder addImages(Collection<UriData> images) {
        this.walletObject.D0.addAll(images);
        return this;
    }

    /**
     * Returns the wrapped object itself, not a copy.
     */
    public final CommonWalletObject build() {
        return this.walletObject;
    }
}
