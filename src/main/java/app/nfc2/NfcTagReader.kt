/*
 * Defines a reader contract whose suspend calls turn an Android Tag into a TagResult, with results
 * also observable by token.
 */
package app.nfc2

import android.nfc.Tag
import kotlinx.coroutines.flow.Flow

interface NfcTagReader {

    fun getState(): ReadState

    suspend fun processTag(tag: Tag): TagResult

    suspend fun readTag(tag: Tag): TagResult

    fun observeResult(token: String): Flow<ReadResult>

    fun close()

    fun enable()
}
