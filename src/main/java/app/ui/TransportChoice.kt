/*
 * Transport decision: prompt the user, or use the given region.
 */
package app.ui

import app.auth.Region

sealed interface TransportChoice {
    data object Ask : TransportChoice
    data class Use(val transport: Region) : TransportChoice
}
