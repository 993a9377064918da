package tags.compose

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.tags.NfcTag
import app.billet.model.Card
import com.garratro.billet.clientv2.data.db.AppDatabase
import com.saptco.android.afc.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The card chooser that the payment screens open: it lists the stored cards it is given, and
 * Continue hands back the card the rider picked.
 */
@RunWith(RobolectricTestRunner::class)
class ChooseCardDialogTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun continueGivesThePickedCard() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "app_database").build()
        val cards = listOf(
            Card().apply { cardId = 1; cardType = Card.VIRTUAL_CARD; displayName = "Daily"; number = "9000000001" },
            Card().apply { cardId = 2; cardType = Card.VIRTUAL_CARD; displayName = "Work"; number = "9000000002" },
        )
        runBlocking { db.notificationDao().insertAll(cards.map { NfcTag.fromModel(it) }) }

        var chosen: CardSelectUi? = null
        compose.setContent {
            ChooseCardDialog(cardIds = listOf(1L, 2L), onContinue = { chosen = it }, onDismiss = {})
        }
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Work").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Work").performClick()
        compose.onNodeWithText(context.getString(R.string.btn_continue), ignoreCase = true).performClick()

        assertEquals(2L, chosen?.cardId)
        db.close()
    }
}
