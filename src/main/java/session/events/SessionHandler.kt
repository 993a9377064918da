/*
 * Declares the contract for handlers that take a session id for one of the listed targets.
 */
package session.events

public interface SessionHandler {
  enum class SessionTarget { CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI }

  val target: SessionTarget

  data class SessionDetails(val sessionId: String)

  fun attachSession(sessionDetails: SessionDetails)

  fun isEnabled(): Boolean
}
