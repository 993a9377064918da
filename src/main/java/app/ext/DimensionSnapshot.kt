/*
 * Immutable holder of four integer edge values: start, top, end, bottom.
 */
package app.ext

data class DimensionSnapshot(val start: Int, val top: Int, val end: Int, val bottom: Int)
