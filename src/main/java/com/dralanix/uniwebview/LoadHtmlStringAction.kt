/*
 * Loads an HTML string into the container's web view against a base URL. Before loading, it resets
 * the client's page status to 200 and its history, back and forward flags.
 */
package com.dralanix.uniwebview

internal class LoadHtmlStringAction(private val html: String?, private val baseUrl: String) :
    (WebViewContainer) -> Unit {
    override fun invoke(container: WebViewContainer) {
        container.webView.run {
            Logger.log(LogLevel.INFO, "UniWebView will load HTML string with base url: $baseUrl")
            Logger.log(LogLevel.VERBOSE, "Input HTML content: \n$html")

            client.run {
                pageStatusCode = 200
                historyEnabled = true
                backEnabled = false
                forwardEnabled = false
            }

            // A null html is loaded as an empty page, and the last null leaves the history URL
            // unset.
            loadDataWithBaseURL(baseUrl, html ?: "", "text/html", "UTF-8", null)
        }
    }
}
