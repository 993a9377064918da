/*
 * Enum of three constants: DEFAULT, SIGNED and FIXED, with ordinals 0 to 2.
 */
package app.proto;

public enum ScanMode {
    DEFAULT,
    SIGNED,
    FIXED
}
