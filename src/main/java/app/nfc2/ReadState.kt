/*
 * The four singleton phases a reader can report.
 */
package app.nfc2

sealed interface ReadState {

    object Idle : ReadState

    object Scanning : ReadState

    object Reading : ReadState

    object Finished : ReadState
}
