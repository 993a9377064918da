/*
 * Declares the calls a screen makes on its host. A host implements the abstract members, and the
 * default members at the end only forward to them, so overriding navigateHome or navigateTo
 * changes every alias as well.
 */
package com.garratro.billet.clientv2.contract

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.api.FareScreen

/**
 * What the screens inside the main host ask of it: navigation between menu items, the menu's
 * state, feedback, and the message banners it passes on to the activity.
 */
interface ListenerFragmentMain {
    fun openDrawer()
    fun navigateHome(back: Boolean)
    fun navigateTo(item: FareScreen, back: Boolean, force: Boolean = false)
    /**
     * Fragments are added with back set to true unless the caller says otherwise.
     */
    fun openFragment(fragment: Fragment, back: Boolean = true)
    fun onTagChanged(tagId: Long?)
    fun logoutUser(force: Boolean)
    fun requestInAppReview(increment: Int)

    fun sendFeedbackForEvent(eventId: Long)
    fun sendFeedback(
        subject: String?,
        body: String?,
        versionName: String?,
        appendLogin: Boolean,
        appendConfig: Boolean,
        appendLog: Boolean,
        viaEmailOnly: Boolean,
        skipDialog: Boolean
    )

    fun setItemCount(item: FareScreen, count: Int)
    fun setItemHighlight(item: FareScreen, highlight: Boolean)
    fun setItemVisible(itemType: FareScreen, visible: Boolean)
    fun isItemEnabled(item: FareScreen): Boolean
    fun setItemIcon(item: FareScreen, resId: Int?)

    fun getLockoutTimeout(): Long
    fun setLockoutTimeSeconds(seconds: Int)
    fun isBackAllowed(): Boolean
    fun isAddTransportCardsBlocked(): Boolean
    fun blockAddTransportCards()
    fun setAvatarEnabled(enableAvatar: Boolean)
    fun getFrameHeightPixels(): Int
    fun setMessagesTextSize(unit: Int, size: Int)

    /**
     * Each message kind comes in text and string-resource forms, and the Sticky and Action
     * variants are separate members rather than flags, so a host implements every one.
     */
    fun showError(@StringRes textId: Int)
    fun showError(error: String)
    fun showErrorSticky(error: String)
    fun showErrorSticky(@StringRes errorId: Int)
    fun showErrorAction(@StringRes errorId: Int, tapAction: Runnable)
    fun showErrorActionSticky(@StringRes errorId: Int, tapAction: Runnable)
    fun showFullBanner(title: String?)
    fun showMessage(text: String)
    fun showMessage(@StringRes textId: Int)
    fun showMessageSticky(text: String)
    fun showMessageSticky(@StringRes textId: Int)
    fun showMessageAction(text: String, action: Runnable)
    fun showMessageActionSticky(@StringRes textId: Int, action: Runnable)
    fun showWarning(text: String)
    fun showWarning(@StringRes textId: Int)
    fun showWarningSticky(text: String)
    fun showWarningAction(@StringRes textId: Int, action: Runnable)
    fun showWarningActionSticky(text: String, action: Runnable)
    fun showWarningActionSticky(@StringRes textId: Int, action: Runnable)

    // The names the screens use for the calls above.
    fun navigateBack(back: Boolean) = navigateHome(back)
    /**
     * onBack, closeFragment and onFinish, like navigateBack, all end in navigateHome with the same
     * flag.
     */
    fun onBack(back: Boolean) = navigateHome(back)
    fun closeFragment(back: Boolean) = navigateHome(back)
    fun onFinish(back: Boolean) = navigateHome(back)
    /**
     * The second flag is passed on in navigateTo's back position, and force stays at its default
     * of false.
     */
    fun openScreen(item: FareScreen, animate: Boolean) = navigateTo(item, animate)
    /**
     * Only opening is forwarded: openMenu(false) and setDrawerOpen(false) do nothing, since the
     * interface has no call that closes the drawer.
     */
    fun openMenu(open: Boolean) {
        if (open) openDrawer()
    }
    fun setDrawerOpen(open: Boolean) = openMenu(open)
    /**
     * logout and isScreenEnabled are plain aliases of logoutUser and isItemEnabled.
     */
    fun logout(force: Boolean) = logoutUser(force)
    fun isScreenEnabled(item: FareScreen) = isItemEnabled(item)
}
