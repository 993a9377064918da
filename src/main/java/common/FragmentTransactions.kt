package common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.api.FileCache

/**
 * Replaces the fragment in a container, with an open (forward) or close (backward) transition.
 * A fragment manager whose state is already saved commits allowing state loss, so a transaction
 * posted while the host stops is not lost.
 */
object FragmentTransactions {

    fun replaceForward(containerId: Int, fm: FragmentManager, fragment: Fragment, logger: FileCache) =
        replace(containerId, fm, fragment, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, logger)

    fun replaceForward(containerId: Int, fm: FragmentManager, fragment: Fragment, animate: Boolean, logger: FileCache) =
        replace(
            containerId, fm, fragment,
            if (animate) FragmentTransaction.TRANSIT_FRAGMENT_OPEN else FragmentTransaction.TRANSIT_NONE, logger
        )

    fun replaceBackward(containerId: Int, fm: FragmentManager, fragment: Fragment, logger: FileCache) =
        replace(containerId, fm, fragment, FragmentTransaction.TRANSIT_FRAGMENT_CLOSE, logger)

    fun replaceBack(containerId: Int, fm: FragmentManager, fragment: Fragment, logger: FileCache) =
        replaceBackward(containerId, fm, fragment, logger)

    private fun replace(containerId: Int, fm: FragmentManager, fragment: Fragment, transit: Int, logger: FileCache) {
        logger.debug("REPLACE FRAGMENT: " + fragment::class.simpleName)
        val transaction = fm.beginTransaction()
            .setTransition(transit)
            .replace(containerId, fragment)
        if (fm.isStateSaved) transaction.commitAllowingStateLoss() else transaction.commit()
    }
}
