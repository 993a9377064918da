/*
 * Decodes an image into a result: BitReader supplies the bytes, and the first 20 are corrected as
 * one block. The low four bits of byte 0 then pick a layout for the 124 bytes from offset 20,
 * which are corrected as two interleaved halves. Finally the data bytes are joined and passed to
 * BitStreamParser.parse.
 */
package app.barcode;

import java.util.Map;

import nv.d_2;
import nv.h_2;

import vv.e_2;

public final class BarcodeDecoder {

    public static final int MODE_ALL = 0;
    public static final int MODE_ODD = 1;
    public static final int MODE_EVEN = 2;

    public final vv.c_2 rsDecoder;

    public BarcodeDecoder() {
        rsDecoder = new vv.c_2(vv.a_2.o);
    }

    // Error-corrects a block in place; MODE_ODD and MODE_EVEN work on every other byte only.
    public final void correctInterleaved(byte[] data, int offset, int dataBytes, int ecBytes, int mode) throws d_2 {
        // For example, 84 data bytes plus 40 error-correction bytes give two slices of 62.
        int sliceSize = (dataBytes + ecBytes) / (mode == MODE_ALL ? 1 : 2);
        int[] buffer = new int[sliceSize];

        for (int i = 0; i < dataBytes + ecBytes; ++i) {
            // MODE_ODD takes relative positions 0, 2, 4 and so on, MODE_EVEN takes 1, 3, 5;
            // position 7 lands in buffer[3].
            if (mode == MODE_ALL || i % 2 == mode - 1) {
                buffer[i / (mode == MODE_ALL ? 1 : 2)] = data[i + offset] & 0xff;
            }
        }

        try {
            rsDecoder.a(buffer, ecBytes / (mode == MODE_ALL ? 1 : 2));
        } catch (e_2 e) {
            throw d_2.a();
        }

        // Only data positions are written back, and a thrown d_2 leaves data untouched because the
        // copy-back comes after the call.
        for (int i = 0; i < dataBytes; ++i) {
            if (mode == MODE_ALL || i % 2 == mode - 1) {
                data[i + offset] = (byte) buffer[i / (mode == MODE_ALL ? 1 : 2)];
            }
        }
    }

    public tv.e_2 decode(tv.b_2 image) throws d_2, h_2 {
        return decodeWithHints(image, null);
    }

    public tv.e_2 decodeWithHints(tv.b_2 image, Map<nv.e_2, ?> hints) throws h_2, d_2 {
        BitReader bitReader = new BitReader(image);
        byte[] allData = bitReader.readBytes();

        correctInterleaved(allData, 0, 10, 10, MODE_ALL);

        byte[] dataBytes;
        // Read only after the header block is corrected; values other than 2 to 5 throw h_2.
        int mode = allData[0] & 0x0f;
        if (mode == 2 || mode == 3 || mode == 4) {
            correctInterleaved(allData, 20, 84, 40, MODE_ODD);
            correctInterleaved(allData, 20, 84, 40, MODE_EVEN);
            dataBytes = new byte[94];
        } else if (mode == 5) {
            correctInterleaved(allData, 20, 68, 56, MODE_ODD);
            correctInterleaved(allData, 20, 68, 56, MODE_EVEN);
            dataBytes = new byte[78];
        } else {
            throw h_2.a();
        }

        System.arraycopy(allData, 0, dataBytes, 0, 10);
        // The 10 header data bytes come first, then the body's data: 84 bytes for modes 2 to 4, 68
        // for mode 5.
        System.arraycopy(allData, 20, dataBytes, 10, dataBytes.length - 10);

        return BitStreamParser.parse(dataBytes, mode);
    }

}
