package app.auth

import android.content.Context
import com.garratro.billet.clientv2.data.config.AppConfigStore
import com.saptco.android.afc.R

/**
 * The hosts of the bundled configuration: its default address with the client credentials the
 * configuration holds for it.
 */
class ConfigHostRepository(context: Context, configResourceId: Int = R.raw.app_config) : HostRepository {

    private val hosts: List<Host> = AppConfigStore.from(context, configResourceId).let { store ->
        val address = store.hostAddress.orEmpty()
        listOf(Host(address, address, store.clientId.orEmpty(), store.clientSecret.orEmpty()))
    }

    override fun getAll(): List<Host> = hosts
}
