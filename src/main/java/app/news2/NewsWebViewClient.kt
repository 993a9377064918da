/*
 * WebView client for the news body: once a page loads it limits every image to 95% of the viewport
 * width, and it hands every link to DensityUtils.openUrl.
 */
package app.news2

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import messaging.DensityUtils

class NewsWebViewClient(private val webView: WebView) : WebViewClient() {
    override fun onPageFinished(webView: WebView, url: String) {
        val js = """let images = document.getElementsByTagName('img');
for (i = 0; i < images.length; i++)     images[i].style.maxWidth = '95vw';"""
        webView.evaluateJavascript(js, null)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val context = webView.context
        DensityUtils.openUrl(context, request.url.toString())
        // Returning true stops the WebView from navigating inside the dialog.
        return true
    }
}
