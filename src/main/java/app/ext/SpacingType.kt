/*
 * Two-value choice naming which kind of spacing: margins or padding.
 */
package app.ext

enum class SpacingType {
    MARGINS,
    PADDING;
}
