package app.resources

import com.saptco.android.afc.R

/**
 * Resource ids the ticket options name by their role.
 */
object Resources2 {
    object Strings {
        val ticketOptionNone = R.string.ticket_option_none
        val ticketOptionOne = R.string.ticket_option_one
        val ticketOptionTwo = R.string.ticket_option_two
    }
}
