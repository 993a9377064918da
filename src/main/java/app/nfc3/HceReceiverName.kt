/*
 * Supplies, through Hilt's singleton component, the fully qualified class name of HceStateReceiver
 * as a String bound under the name "nfc_hce_receiver_class".
 */
package app.nfc3

import com.garratro.billet.clientv2.service.HceStateReceiver
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
object HceReceiverName {

    @Provides
    @Named("nfc_hce_receiver_class")
    fun getHceReceiverClassName(): String = HceStateReceiver::class.java.name
}
