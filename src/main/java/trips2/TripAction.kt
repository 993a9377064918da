/*
 * Closed set of trip actions, each carrying only its payload: an error message, an entry with QR
 * text, a PDF uri, an event id or HTML.
 */
package trips2

import android.net.Uri
import app.events.EventEntry
import messaging.ErrorMessage

sealed interface TripAction {

    data class ShowError(val error: ErrorMessage) : TripAction
    data class ShowQr(val entry: EventEntry, val qr: String) : TripAction
    data class OpenPdf(val uri: Uri) : TripAction
    data class OpenChild(val eventId: Long) : TripAction
    data class MakeAppeal(val eventId: Long) : TripAction
    data class SharePdf(val uri: Uri) : TripAction
    data class ShowHtml(val html: String) : TripAction
}
