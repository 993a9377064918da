/*
 * Builds a value of the requested length for a tag. It picks a source array by comparing the tag
 * with AccountEntity constants, then copies that array into a zero-filled buffer of the requested
 * length. The unpredictable-number tag is the exception: it is filled with random bytes from one
 * SecureRandom that every call shares.
 */
package emv.tlv;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import payment.CountryCode;
import payment.CurrencyCode;
import payment.TransactionType;

import util.ByteUtils;
import util.IsoUtils;

/**
 * Generates default values for known tags; other tags get zero-filled bytes.
 */
public final class TagValueGenerator {

  public static final SecureRandom random = new SecureRandom();

  public static byte[] generateValue(final TagAndLength tagAndLength) {
    byte[] rv = new byte[tagAndLength.getLength()];

    byte[] tmp = null;
    // Tags are compared with ==, so only the AccountEntity instances themselves match, not equal
    // tags created elsewhere.
    if (tagAndLength.getTag() == AccountEntity.TERMINAL_TRANSACTION_QUALIFIERS) {
      final TagFlags flags = new TagFlags();
      flags.setByte0Bit5(true);
      flags.setByte0Bit3(true);
      tmp = flags.getBytes();
    } else if (tagAndLength.getTag() == AccountEntity.TERMINAL_COUNTRY_CODE) {
      // The numeric code is left-padded with zeros to two digits per byte and then read as hex;
      // with length 2, a code of 123 becomes "0123" and then the bytes 0x01 0x23.
      tmp = ByteUtils.fromHex(IsoUtils.leftPad(
          String.valueOf(CountryCode.FR.numericCode), tagAndLength.getLength() * 2, "0"));
    } else if (tagAndLength.getTag() == AccountEntity.TRANSACTION_CURRENCY_CODE) {
      tmp = ByteUtils.fromHex(IsoUtils.leftPad(
          String.valueOf(CurrencyCode.EUR.numericCode), tagAndLength.getLength() * 2, "0"));
    } else if (tagAndLength.getTag() == AccountEntity.TRANSACTION_DATE) {
      SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
      // The six date digits are read as hex, two digits per byte, which gives three bytes.
      tmp = ByteUtils.fromHex(sdf.format(new Date()));
    } else if (tagAndLength.getTag() == AccountEntity.TRANSACTION_TYPE) {
      tmp = new byte[] {(byte) TransactionType.PURCHASE.code};
    } else if (tagAndLength.getTag() == AccountEntity.TERMINAL_VERIFICATION_RESULTS) {
      tmp = ByteUtils.fromHex("00");
    } else if (tagAndLength.getTag() == AccountEntity.TERMINAL_TYPE) {
      tmp = new byte[] {(byte) 0x22};
    } else if (tagAndLength.getTag() == AccountEntity.TERMINAL_CAPABILITIES) {
      tmp = new byte[] {(byte) 0xe0, (byte) 0xa0, (byte) 0x00};
    } else if (tagAndLength.getTag() == AccountEntity.ADDITIONAL_TERMINAL_CAPABILITIES) {
      tmp = new byte[] {(byte) 0x8e, (byte) 0x00, (byte) 0xb0, (byte) 0x50, (byte) 0x05};
    } else if (tagAndLength.getTag() == AccountEntity.DS_REQUESTED_OPERATOR_ID) {
      tmp = ByteUtils.fromHex("7345123215904501");
    } else if (tagAndLength.getTag() == AccountEntity.UNPREDICTABLE_NUMBER) {
      // This branch fills rv directly and leaves tmp null, so the copy below is skipped.
      random.nextBytes(rv);
    }

    if (null != tmp) {
      // At most rv.length bytes are copied. A longer source is cut short, so the 3-byte
      // capabilities array copied into length 2 keeps 0xe0 0xa0. A shorter source leaves trailing
      // zeros.
      System.arraycopy(tmp, 0, rv, 0, Math.min(tmp.length, rv.length));
    }

    return rv;
  }
}
