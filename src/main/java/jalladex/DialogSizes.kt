/*
 * Holds a single package-level default size of 200f.
 */
package jalladex

val DEFAULT_SIZE = 200f
