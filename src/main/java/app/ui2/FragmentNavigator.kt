/*
 * Runs single replace transactions on a container through the given FragmentManager. Each method
 * opens a transaction, sets an open or close transition, swaps in the given fragment without a
 * tag, and commits, which schedules the change asynchronously. Any exception raised while building
 * or committing, such as committing after state is saved, goes to logger.logError and is not
 * rethrown.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.api.FileCache

/**
 * 🧩 General-purpose fragment navigation helper.
 * Replaces fragments with open/close transitions and logs any failure.
 */
object FragmentNavigator {
    /**
     * No back-stack entry is added, so Back does not return to the replaced fragment.
     */
    fun replaceWithCloseTransition(containerResId: Int, fm: FragmentManager, backFragment: Fragment, logger: FileCache)  {
        try {
            val transaction = fm.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            transaction.replace(containerResId, backFragment, null)
            transaction.commit()
        } catch (e: Exception) {
            logger.logError(e)
        }
    }

    /**
     * Performs the same steps, with the same close transition, as replaceWithCloseTransition.
     */
    fun replaceWithPopTransition(containerResId: Int, fm: FragmentManager, backFragment: Fragment, logger: FileCache)  {
        try {
            val transaction = fm.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            transaction.replace(containerResId, backFragment, null)
            transaction.commit()
        } catch (e: Exception) {
            logger.logError(e)
        }
    }

    fun replaceWithOpenTransition(containerResId: Int, fm: FragmentManager, newFragment: Fragment, logger: FileCache) {
        try {
            val transaction = fm.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            transaction.replace(containerResId, newFragment, null)
            transaction.commit()
        } catch (e: Exception) {
            logger.logError(e)
        }
    }
    /**
     * With replace true, the previous fragment is dropped without a back-stack entry; with false,
     * the transaction joins the back stack, so Back reverses it and restores the previous
     * fragment.
     */
    fun replaceWithOpenTransitionOptionalBack(containerResId: Int, fm: FragmentManager, newFragment: Fragment, replace: Boolean, logger: FileCache) {
        try {
            val transaction = fm.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            transaction.replace(containerResId, newFragment, null)
            if (!replace)           transaction.addToBackStack(null)
            transaction.commit()
        } catch (e: Exception) {
            logger.logError(e)
        }
    }
}
