package auth

/** Outcome of the OAuth password grant (and of the user-lock check that may follow it). */
sealed interface TokenResult {
    data class Success(val token: String) : TokenResult
    data class AttemptsLeft(val attemptsLeft: Int) : TokenResult
    data class Blocked(val reason: String) : TokenResult
    data class Failure(val errorCode: Int, val errorDescription: String?) : TokenResult
    data object Offline : TokenResult
    data object Unknown : TokenResult
}
