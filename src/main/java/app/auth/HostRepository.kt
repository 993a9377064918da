package app.auth

/**
 * The servers the app can sign in to, each with its client credentials.
 */
interface HostRepository {
    fun getAll(): List<Host>

    fun getByName(name: String): Host? = getAll().firstOrNull { it.name == name }

    // addresses compare without a trailing slash
    fun getByAddress(address: String): Host? =
        getAll().firstOrNull { it.address.trimEnd('/') == address.trimEnd('/') }

    fun findByAddress(address: String): Host? = getByAddress(address)

    fun findHost(address: String): Host? = getByAddress(address)
}
