/*
 * Passes each collected profile's name to the fragment, using an empty string when the profile or
 * its name is null.
 */
package jalladex

import kotlinx.coroutines.flow.FlowCollector
import app.profile.UserProfile

class ViewStateCollector(private val fragment: FragmentMainSa) : FlowCollector<UserProfile?> {
    override suspend fun emit(value: UserProfile?) {
        val name = (value?.name) ?: ""
        fragment.setUserName(name)
    }
}
