/*
 * Adds a string's length to an int; null counts as "null", four characters.
 */
package app.signin;

public final class StringLengths {

    public static int addStringLength(String foolLength, int intLength) {
        return String.valueOf(foolLength).length() + intLength;
    }
}
