package text;

/**
 * String concatenation as the request bodies use it: the prefix followed by the number's decimal
 * digits.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(String prefix, long value) {
        return prefix + value;
    }
}
