package tags.compose

import android.app.Activity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import app.api.FileCache
import app.auth.SettingsStore
import app.nfc.NfcRepoImpl
import app.nfc2.TagResult
import app.nfc3.NfcReaderController
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import testing.answering

/** A card on the reader: it answers the APDUs it is sent in order from a script. */
@Implements(IsoDep::class)
class ScriptedIsoDep : ShadowIsoDep() {
    companion object {
        val replies = ArrayDeque<ByteArray>()
        val sent = mutableListOf<ByteArray>()
    }

    @Implementation
    override fun transceive(data: ByteArray): ByteArray {
        sent += data
        return replies.removeFirst()
    }
}

/**
 * Reading a transport card for the new-card dialog: the dialog's reader controller puts the
 * activity in reader mode, the tapped card answers the transport application's SELECT and read
 * commands, and the card number comes back from the bytes the card sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScriptedIsoDep::class])
class TransportCardNfcReadTest {

    private fun isoDepTag(): Tag {
        // Tag.createMockTag(id, techList, techExtras[, cookie]): a tag that carries ISO-DEP (3)
        val create = Tag::class.java.methods.first { it.name == "createMockTag" }
        val args = mutableListOf<Any>(byteArrayOf(1, 2, 3, 4), intArrayOf(3), arrayOf(Bundle()))
        if (create.parameterCount == 4) args += 0L
        return create.invoke(null, *args.toTypedArray()) as Tag
    }

    @Test
    fun tappedTransportCardGivesItsNumber() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val adapter = NfcAdapter.getDefaultAdapter(activity)
        shadowOf(adapter).setEnabled(true)

        ScriptedIsoDep.replies += byteArrayOf(0x90.toByte(), 0x00)
        ScriptedIsoDep.replies += ByteArray(21) { it.toByte() }

        val reader = NfcRepoImpl(activity, answering(SettingsStore::class.java), answering(FileCache::class.java), "receiver")
        var result: TagResult? = null
        val controller = NfcReaderController { tag -> result = runBlocking { reader.readTag(tag) } }
        assertTrue(controller.enableReader(activity))

        shadowOf(adapter).dispatchTagDiscovered(isoDepTag())

        val card = (result as TagResult.Success).tag
        assertTrue(card.isTransportCard())
        assertEquals("0102030405060708", card.number)
        assertEquals(0xA4.toByte(), ScriptedIsoDep.sent[0][1])
        assertEquals(0xAD.toByte(), ScriptedIsoDep.sent[1][1])
    }
}
