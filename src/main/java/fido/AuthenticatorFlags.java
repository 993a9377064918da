/*
 * Three single-bit short masks, 1, 2 and 4, that combine into one value with bitwise OR.
 */
package fido;

public final class AuthenticatorFlags {
   public static final short BIT_0 = 1;
   public static final short BIT_1 = 2;
   public static final short BIT_2 = 4;
}
