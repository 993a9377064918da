package app.authentication

/** The signed-in user's login, password and PIN code. */
interface PeerCredentialsRepo {
    fun login(): String
    fun setLogin(value: String)
    fun password(): String
    fun setPassword(value: String)
    fun setPinCode(value: String)
}
