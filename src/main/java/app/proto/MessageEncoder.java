/*
 * Turns one object into a byte array. It passes the three encoder lookups held here to a fresh
 * ObjectEncodingContext that writes into an in-memory stream.
 */
package app.proto;

import androidx.annotation.NonNull;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class MessageEncoder {
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;


    public MessageEncoder(
            Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @NonNull
    public final byte[] encode(@NonNull Object entry) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // A new context per call keeps output from earlier calls apart. An IOException is
        // swallowed, so the result is whatever bytes were written before it, possibly none.
        try {
            new ObjectEncodingContext(output, this.objectEncoders, this.valueEncoders, this.fallbackEncoder)
                    .encode(entry);
        } catch (IOException ignored) {
        }
        return output.toByteArray();
    }

}
