package trips2

import androidx.annotation.StringRes

/** Rendered table row. Either [labelRes] or [labelText]. */
internal data class DetailRow(
    @StringRes val labelRes: Int = 0,
    val labelText: String? = null,
    val value: String? = null,
    @StringRes val valueRes: Int = 0,
)
