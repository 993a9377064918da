package app.billet.io;

import emv.tlv.TagAndLength;

import java.util.List;

/**
 * Has a single method, so callers can pass it as a lambda.
 */
public interface BytesListCallback {

    /**
     * Callback operation done.
     *
     * @param data response bytes
     * @param tlvs response tags
     */
    void onResult(byte[] data, List<TagAndLength> tlvs);
}
