/*
 * Defines four int constants, valued 1, 2, 4 and 5, inside a nested FlagValues interface.
 */
package wallet.model;

public interface Flags {
    public static interface FlagValues {
        public static final int FLAG_1 = 1;

        public static final int FLAG_2 = 2;

        public static final int FLAG_4 = 4;

        public static final int FLAG_5 = 5;

    }
}
