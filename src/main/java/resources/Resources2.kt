package resources

import com.saptco.android.afc.R

/**
 * Resource ids the event rows name by their role.
 */
object Resources2 {
    object Drawables {
        val eventUntinted = R.drawable.ic_credit_card_black_24dp
        val iconEvent = R.drawable.ic_bus_stop_black_24dp
    }

    object Icons {
        val eventNeutral = R.drawable.ic_details
    }

    object Strings {
        val loading = R.string.banner_loading
    }
}
