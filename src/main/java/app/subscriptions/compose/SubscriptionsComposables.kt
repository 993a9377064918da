/*
 * Holds four composable lambdas as values on a singleton object: a title text, two icons and an
 * active label, each built from resource IDs passed to q5. Because each is stored as a value, it
 * is one lambda instance that can be handed to any slot taking composable content.
 */
package app.subscriptions.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.saptco.android.afc.R

import z5.o0_2

object SubscriptionsComposables {
    val ticketsTitleLambda = @Composable {
        Text(
            text = q5.d(R.string.f_tickets_title)
        )
    }

    val chevronIconLambda = @Composable {
        Icon(
            painter = q5.c(R.drawable.ic_chevron_left_black_24dp),
            contentDescription = q5.d(R.string.content_description_menu_icon)
        )
    }

    /**
     * A null content description marks this icon as decorative, so accessibility services skip it.
     */
    val plusIconLambda = @Composable {
        Icon(
            painter = q5.c(R.drawable.ic_plus_24),
            contentDescription = null
        )
    }

    val activeLabelLambda = @Composable {
        Text(
            text = q5.d(R.string.lbl_active),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
            color = MaterialTheme.colorScheme.g,
            fontWeight = o0_2.b()
        )
    }
}
