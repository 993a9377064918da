/*
 * Named encoding value. The constructor, and with it the of factory, rejects a null name, and
 * equality and hashing depend on the name alone.
 */
package transport.event;

import androidx.annotation.NonNull;

import m.p0_2;

import util.BuilderFinisher;

public final class Encoding {
    public final String name;

    public Encoding(@NonNull String str) {
        if (str != null) {
            this.name = str;
            return;
        }
        throw new NullPointerException("name is null");
    }

    public static Encoding of(@NonNull String str) {
        return new Encoding(str);
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(@p0_2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    @Override
    public int hashCode() {
        // Example: the name "a" hashes to 97, and 97 ^ 1000003 = 999970.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder("Encoding{name=\"");
        // The closing quote and brace are passed as a suffix for BuilderFinisher.finish to
        // complete the text.
        return BuilderFinisher.finish(sb, this.name, "\"}");
    }
}
