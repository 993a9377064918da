package app.auth

/**
 * Gives primary and secondary string arrays and can clear the values.
 */
interface StringListSource {
    fun getPrimaryValues(): kotlin.Array<kotlin.String>
    fun clearValues()
    fun getSecondaryValues(): kotlin.Array<kotlin.String>
}
