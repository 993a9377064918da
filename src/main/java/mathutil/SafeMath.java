package mathutil;

/**
 * Overflow-checked arithmetic helpers. Every overflow throws ArithmeticException("integer
 * overflow") and never returns a wrapped value.
 */
public class SafeMath {
    public static int addExact(int x, int y) {
        // For example, addExact(Integer.MAX_VALUE, 1) wraps to Integer.MIN_VALUE. Both inputs are
        // positive and the result is negative, so it throws.
        int r = x + y;
        // Overflow iff both arguments have the opposite sign of the result
        if (((x ^ r) & (y ^ r)) < 0) {
            throw new ArithmeticException("integer overflow");
        }
        return r;
    }

    public static long addExact(long x, long y) {
        long r = x + y;
        // Overflow iff both arguments have the opposite sign of the result
        if (((x ^ r) & (y ^ r)) < 0) {
            throw new ArithmeticException("integer overflow");
        }
        return r;
    }

    public static double clamp(double f, double min, double max) {
        // NaN in f is returned unchanged because both comparisons are false. min <= max is not
        // checked.
        return f < min ? min : f > max ? max : f;
    }

    public static float clamp(float f, float min, float max) {
        return f < min ? min : f > max ? max : f;
    }

    public static int clamp(int i, int min, int max) {
        return i < min ? min : i > max ? max : i;
    }

    public static long clamp(long l, long min, long max) {
        return l < min ? min : l > max ? max : l;
    }

    public static int decrementExact(int a) {
        // Only MIN_VALUE can wrap when one is subtracted.
        if (a == Integer.MIN_VALUE) {
            throw new ArithmeticException("integer overflow");
        }

        return a - 1;
    }

    public static long decrementExact(long a) {
        if (a == Long.MIN_VALUE) {
            throw new ArithmeticException("integer overflow");
        }

        return a - 1;
    }

    public static int incrementExact(int a) {
        // Only MAX_VALUE can wrap when one is added.
        if (a == Integer.MAX_VALUE) {
            throw new ArithmeticException("integer overflow");
        }

        return a + 1;
    }

    public static long incrementExact(long a) {
        if (a == Long.MAX_VALUE) {
            throw new ArithmeticException("integer overflow");
        }

        return a + 1;
    }

    public static int multiplyExact(int x, int y) {
        // Both divisions are needed. With x = -1 and y = MIN_VALUE, r / x wraps back to y, so only
        // r / y != x detects the overflow.
        int r = x * y;
        // Overflow check by dividing back
        if (x != 0 && y != 0 && ((r / x != y) || (r / y != x))) {
            throw new ArithmeticException("integer overflow");
        }
        return r;
    }

    public static long multiplyExact(long x, long y) {
        long r = x * y;
        // Overflow check by dividing back
        if (x != 0 && y != 0 && ((r / x != y) || (r / y != x))) {
            throw new ArithmeticException("integer overflow");
        }
        return r;
    }

    public static int negateExact(int a) {
        // MIN_VALUE has no positive counterpart, so negating it would return MIN_VALUE again.
        if (a == Integer.MIN_VALUE) {
            throw new ArithmeticException("integer overflow");
        }

        return -a;
    }

    public static long negateExact(long a) {
        if (a == Long.MIN_VALUE) {
            throw new ArithmeticException("integer overflow");
        }

        return -a;
    }

    public static int subtractExact(int x, int y) {
        // For example, MIN_VALUE - 1 gives MAX_VALUE. The signs of x and y differ and r differs
        // from x, so it throws.
        int r = x - y;
        // Overflow iff the arguments have different signs and
        //  the sign of the result is different from the sign of x
        if (((x ^ y) & (x ^ r)) < 0) {
            throw new ArithmeticException("integer overflow");
        }
        return r;
    }

    public static long subtractExact(long x, long y) {
        long r = x - y;
        // Overflow iff the arguments have different signs and
        //  the sign of the result is different from the sign of x
        if (((x ^ y) & (x ^ r)) < 0) {
            throw new ArithmeticException("integer overflow");
        }
        return r;
    }

    public static int toIntExact(long value) {
        // The range check must come first because the cast silently drops the high bits.
        if (value > Integer.MAX_VALUE || value < Integer.MIN_VALUE) {
            throw new ArithmeticException("integer overflow");
        }
        return (int) value;
    }
}
