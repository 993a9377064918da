/*
 * Holds fixed composable pieces for event details: public lambdas and functions that each draw one
 * Text from a string resource or the check-in Icon tinted with the theme primary color. What each
 * one draws is set by the private helper it calls, not by its own name, so check that helper
 * before reusing one.
 */
package trips2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.billet.theme.AppTheme
import com.saptco.android.afc.R

/**
 * As an object, each lambda here is built once, and every read returns that same instance.
 */
internal object EventDetailsSingletons {

    /**
     * Has a RowScope receiver so it fits RowScope content slots; it hands the scope to
     * textButtonContent, which shows the button string.
     */
    val lambdaTextButton: @Composable (RowScope.() -> Unit) = { textButtonContent(this) }

    @Composable
    fun lambdaTextButtonContent(scope: RowScope) {
        textButtonContent(scope)
    }

    /**
     * Draws the check-in drawable as an icon, through subtitleTextContent, rather than a text.
     */
    val lambdaCheckIn: @Composable (() -> Unit) = { subtitleTextContent() }

    @Composable
    fun checkInContent() {
        closeIconContent()
    }

    val lambdaSelectedItem: @Composable (() -> Unit) = { selectedIconContent() }

    @Composable
    fun selectedItemContent() {
        checkInIconContent()
    }

    val lambdaDetailsTitle: @Composable (() -> Unit) = { detailsIconContent() }

    @Composable
    fun detailsTitleContent() {
        selectedIconContent()
    }

    val lambdaDetailsSubtitle: @Composable (() -> Unit) = { checkInIconContent() }

    @Composable
    fun detailsSubtitleContent() {
        subtitleTextContent()
    }

    val lambdaCancelled: @Composable (() -> Unit) = { cancelledIconContent() }

    @Composable
    fun cancelledContent() {
        detailsIconContent()
    }

    val lambdaClose: @Composable (() -> Unit) = { closeIconContent() }

    @Composable
    fun closeContent() {
        cancelledIconContent()
    }

    @Composable
    private fun cancelledIconContent() = Text(stringResource(R.string.event_details_cancelled))

    /**
     * A null contentDescription gives this icon no spoken label for accessibility services.
     */
    @Composable
    private fun subtitleTextContent() = Icon(
        painterResource(R.drawable.ic_event_details_check_in),
        contentDescription = null,
        tint = AppTheme.colors.primary
    )

    @Composable
    private fun checkInIconContent() = Text(stringResource(R.string.event_details_subtitle))

    @Composable
    private fun selectedIconContent() = Text(stringResource(R.string.event_details_selected))

    @Composable
    private fun textButtonContent(scope: RowScope) = Text(stringResource(R.string.event_details_button))

    @Composable
    private fun closeIconContent() = Text(stringResource(R.string.event_details_close))

    @Composable
    private fun detailsIconContent() = Text(stringResource(R.string.event_details_title))
}
