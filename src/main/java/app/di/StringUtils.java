/*
 * Joins four strings in argument order by concatenation; a null argument appears as the text null.
 */
package app.di;

public final class StringUtils {
    public static String concatStrings(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
