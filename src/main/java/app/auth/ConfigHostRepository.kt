package app.auth

import android.content.Context
import com.garratro.billet.clientv2.data.config.AppConfigStore
import com.saptco.android.afc.R

/**
 * The hosts of the bundled configuration: its default address, and the stored base host address
 * when one is set, with the client credentials the configuration holds.
 */
class ConfigHostRepository(
    context: Context,
    configResourceId: Int = R.raw.app_config,
    private val storedHost: () -> String? = { null },
) : HostRepository {

    private val store = AppConfigStore.from(context, configResourceId)

    override fun getAll(): List<Host> = listOfNotNull(store.hostAddress.orEmpty().trimEnd('/'), storedHost()?.trimEnd('/')).distinct()
        .map { Host(it, it, store.clientId.orEmpty(), store.clientSecret.orEmpty()) }
}
