/*
 * Builds an alert dialog whose only content is a web view holding HTML passed in as an argument,
 * with a close button and a title when one is given. The companion's show puts both strings in the
 * fragment's arguments, and onCreateDialog reads them back from there, so a dialog the system
 * recreates shows the same page.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.saptco.android.afc.R

/**
 * Shows an HTML page (e.g. an event receipt) in a web view, with an optional title.
 */
class DialogShowHtml : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing HTML argument becomes an empty page, while a null or empty title simply leaves
        // the title off.
        val html = requireArguments().getString(ARG_HTML).orEmpty()
        val title = requireArguments().getString(ARG_TITLE)
        val webView = WebView(requireContext())
        // No base URL and no history URL are given, so the page is loaded from the string alone.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        return AlertDialog.Builder(requireContext())
            .apply { if (!title.isNullOrEmpty()) setTitle(title) }
            .setView(webView)
            .setPositiveButton(R.string.btn_close, null)
            .create()
    }

    companion object {
        private const val ARG_HTML = "ARG_HTML"
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * The tag is the class's qualified name, so every copy of this dialog shares one tag.
         */
        fun show(fm: FragmentManager, html: String, title: String?) {
            DialogShowHtml().apply {
                arguments = Bundle().apply {
                    putString(ARG_HTML, html)
                    putString(ARG_TITLE, title)
                }
            }.show(fm, DialogShowHtml::class.qualifiedName)
        }
    }
}
