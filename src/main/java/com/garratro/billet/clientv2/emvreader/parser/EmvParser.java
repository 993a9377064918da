package com.garratro.billet.clientv2.emvreader.parser;

import com.garratro.billet.clientv2.emvreader.model.EmvCard;
import com.garratro.billet.clientv2.emvreader.utils.Provider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads a bank card over EMV: selects the payment system directory, then each application it
 * lists until one gives a card number (GET PROCESSING OPTIONS, then READ RECORD over the AFL).
 */
public class EmvParser {

    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] PSE = "1PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);

    private final Provider provider;
    private final boolean contactLess;

    public EmvParser(Provider provider, boolean contactLess) {
        this.provider = provider;
        this.contactLess = contactLess;
    }

    public EmvCard readEmvCard() throws IOException {
        EmvCard card = new EmvCard();
        byte[] directory = send(select(contactLess ? PPSE : PSE));
        if (directory == null) {
            return card;
        }
        for (byte[] aid : findAll(directory, 0x4F)) {
            byte[] fci = send(select(aid));
            if (fci == null) {
                continue;
            }
            card.setType(EmvCard.CardType.fromAid(hex(aid)));
            byte[] label = find(fci, 0x50);
            if (label != null) {
                card.setApplicationLabel(new String(label, StandardCharsets.US_ASCII).trim());
            }
            byte[] gpo = send(gpo(find(fci, 0x9F38)));
            if (gpo == null) {
                continue;
            }
            readData(card, gpo);
            byte[] afl = find(gpo, 0x94);
            if (afl == null && gpo.length > 4 && (gpo[0] & 0xFF) == 0x80) {
                // Format 1: the template holds the 2-byte AIP followed by the AFL.
                byte[] value = find(gpo, 0x80);
                afl = value == null || value.length < 2 ? null : Arrays.copyOfRange(value, 2, value.length);
            }
            for (int i = 0; afl != null && i + 3 < afl.length; i += 4) {
                int sfi = (afl[i] & 0xFF) >> 3;
                for (int record = afl[i + 1] & 0xFF; record <= (afl[i + 2] & 0xFF); record++) {
                    byte[] data = send(new byte[]{0x00, (byte) 0xB2, (byte) record, (byte) ((sfi << 3) | 4), 0x00});
                    if (data != null) {
                        readData(card, data);
                    }
                }
            }
            if (card.getCardNumber() != null) {
                break;
            }
        }
        return card;
    }

    /** Takes the number, expiry and holder from the tags in data, or from its track 2 equivalent. */
    private static void readData(EmvCard card, byte[] data) {
        byte[] pan = find(data, 0x5A);
        if (pan != null && card.getCardNumber() == null) {
            card.setCardNumber(hex(pan).replace("F", ""));
        }
        byte[] expiry = find(data, 0x5F24);
        if (expiry != null && expiry.length >= 2 && card.getExpireDate() == null) {
            String yymmdd = hex(expiry);
            card.setExpireDate(yymmdd.substring(2, 4) + "/" + yymmdd.substring(0, 2));
        }
        byte[] track2 = find(data, 0x57);
        if (track2 != null) {
            String text = hex(track2);
            int separator = text.indexOf('D');
            if (separator > 0 && text.length() >= separator + 5) {
                if (card.getCardNumber() == null) {
                    card.setCardNumber(text.substring(0, separator));
                }
                if (card.getExpireDate() == null) {
                    card.setExpireDate(text.substring(separator + 3, separator + 5) + "/" + text.substring(separator + 1, separator + 3));
                }
            }
        }
        byte[] holder = find(data, 0x5F20);
        if (holder != null) {
            String[] names = new String(holder, StandardCharsets.US_ASCII).trim().split("/");
            card.setHolderLastname(names[0].trim());
            if (names.length > 1) {
                card.setHolderFirstname(names[1].trim());
            }
        }
    }

    /** The response without its status word, or null unless the card answered 90 00. */
    private byte[] send(byte[] command) throws IOException {
        byte[] response = provider.transceive(command);
        if (response == null || response.length < 2
                || response[response.length - 2] != (byte) 0x90 || response[response.length - 1] != 0x00) {
            return null;
        }
        return Arrays.copyOf(response, response.length - 2);
    }

    private static byte[] select(byte[] name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0xA4);
        out.write(0x04);
        out.write(0x00);
        out.write(name.length);
        out.write(name, 0, name.length);
        out.write(0x00);
        return out.toByteArray();
    }

    /** GET PROCESSING OPTIONS with the PDOL's fields filled with zeros. */
    private static byte[] gpo(byte[] pdol) {
        int length = 0;
        for (int i = 0; pdol != null && i < pdol.length; ) {
            i += tagLength(pdol, i);
            if (i >= pdol.length) {
                break;
            }
            length += pdol[i] & 0xFF;
            i++;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x80);
        out.write(0xA8);
        out.write(0x00);
        out.write(0x00);
        out.write(length + 2);
        out.write(0x83);
        out.write(length);
        out.write(new byte[length], 0, length);
        out.write(0x00);
        return out.toByteArray();
    }

    private static int tagLength(byte[] data, int offset) {
        int i = offset;
        if ((data[i] & 0x1F) == 0x1F) {
            do {
                i++;
            } while (i < data.length && (data[i] & 0x80) != 0);
        }
        return i - offset + 1;
    }

    private static byte[] find(byte[] data, int tag) {
        List<byte[]> all = findAll(data, tag);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Every value of the tag in the BER-TLV data, searched through constructed tags. */
    private static List<byte[]> findAll(byte[] data, int tag) {
        List<byte[]> found = new ArrayList<>();
        int i = 0;
        while (i < data.length) {
            if (data[i] == 0x00 || data[i] == (byte) 0xFF) {
                i++;
                continue;
            }
            int tagSize = tagLength(data, i);
            int value = 0;
            for (int k = 0; k < tagSize && i + k < data.length; k++) {
                value = (value << 8) | (data[i + k] & 0xFF);
            }
            boolean constructed = (data[i] & 0x20) != 0;
            i += tagSize;
            if (i >= data.length) {
                break;
            }
            int length = data[i] & 0xFF;
            i++;
            if (length > 0x80) {
                int bytes = length & 0x7F;
                length = 0;
                for (int k = 0; k < bytes && i < data.length; k++, i++) {
                    length = (length << 8) | (data[i] & 0xFF);
                }
            }
            int end = Math.min(data.length, i + length);
            byte[] content = Arrays.copyOfRange(data, i, end);
            if (value == tag) {
                found.add(content);
            } else if (constructed) {
                found.addAll(findAll(content, tag));
            }
            i = end;
        }
        return found;
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }
}
