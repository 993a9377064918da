/*
 * Five single-bit short masks, 1 through 16, that combine into one value with bitwise OR.
 */
package fido;

public final class TransportFlags {
   public static final short usb = 1;
   public static final short nfc = 2;
   public static final short ble = 4;
   public static final short internal = 8;
   public static final short hybrid = 16;
}
