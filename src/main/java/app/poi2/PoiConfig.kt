/*
 * Holds the size limit passed to the bitmap decoder when Poi images are scaled.
 */
package app.poi2

object PoiConfig {
    const val MAX_IMAGE_SIZE = 384
}
