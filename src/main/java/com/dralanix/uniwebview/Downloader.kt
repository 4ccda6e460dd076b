/*
 * Turns a download that the page starts into a DownloadManager request, or only logs its URL while
 * enabled is false, which it is until the game sets it. The request keeps the page's MIME type and
 * user agent, shows a notification that stays after completion, and saves into the public
 * Downloads folder.
 */
package com.dralanix.uniwebview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil

/**
 * Hands a download that the page starts to DownloadManager, once the game enables it.
 */
internal class Downloader(private val context: Context) : DownloadListener {
    var enabled = false

    override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
        if (!enabled) {
            Logger.log(LogLevel.INFO, "Download is disabled: $url")
            return
        }
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimetype)
            .addRequestHeader("User-Agent", userAgent)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype))
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
