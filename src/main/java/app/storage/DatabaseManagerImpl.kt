/*
 * Wipes local state across three Room databases and the image store, then logs the result through
 * the FileCache. The app database is emptied table by table through its DAOs, while the map and
 * train databases are wiped whole.
 */
package app.storage

import app.api.FileCache
import app.images.ImageStore
import com.garratro.billet.clientv2.data.db.AppDatabase
import com.garratro.billet.clientv2.data.db.MapDatabase
import com.garratro.billet.clientv2.data.db.TrainDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class DatabaseManagerImpl(
    private val appDb: AppDatabase,
    private val mapDb: MapDatabase,
    private val trainDb: TrainDatabase,
    private val binaryRepo: ImageStore,
    private val logger: FileCache,
) : DatabaseManager {
    override fun clearAllData() {
        // Blocks the caller until every local store has been emptied.
        runBlocking(Dispatchers.IO) {
            appDb.accountDao().deleteAll()
            appDb.eventDao().deleteAll()
            appDb.subscriptionDao().deleteAll()
            appDb.nfcTagDao().deleteAll()
            appDb.menuTileDao().deleteAll()
            appDb.objectIdDao().deleteAll()

            binaryRepo.saveBitmap(null)

            // clearAllTables deletes the rows of every table in this database in one call.
            mapDb.clearAllTables()

            trainDb.clearAllTables()
        }
        // Runs only after runBlocking returns, so the message is written once every clear above
        // has finished.
        logger.removeFile("Local databases cleared.")
    }

}
