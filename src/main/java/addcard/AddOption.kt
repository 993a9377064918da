package addcard

import androidx.annotation.StringRes
import com.saptco.android.afc.R

/**
 * The kinds of card the cards screen can add, each with its menu label.
 */
enum class AddOption(@StringRes val label: Int) {
    TRANSPORT(R.string.menu_item_add_transport),
    BANK(R.string.menu_item_add_bank),
    VIRTUAL(R.string.menu_item_add_vurtual)
}
