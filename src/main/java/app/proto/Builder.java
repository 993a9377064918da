/*
 * Holds a DetectorOptions value set through a chained setter, and build hands this builder to a
 * new Detector.
 */
package app.proto;

public final class Builder {
    public DetectorOptions options;

    public Builder() {
    }

    public static DetectorOptions getOptions(Builder builder) {
        return builder.options;
    }

    public final Builder setOptions(DetectorOptions options) {
        this.options = options;
        return this;
    }

    public final Detector build() {
        return new Detector(this, null);
    }

    public Builder(int unused) {
    }
}
