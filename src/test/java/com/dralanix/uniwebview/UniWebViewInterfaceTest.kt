/*
 * Drives each public job of UniWebViewInterface against a container named web, made in setUp at
 * 10,20 with size 300x400, and records the events through Recorder. The test thread is the UI
 * thread, so most jobs run at once; idle and idleFor are needed only for animations and queued
 * callbacks. tearDown empties ContainerManager, clears the channel and resets the log level,
 * because these shared objects would otherwise carry over into the next test.
 */
package com.dralanix.uniwebview

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.unity3d.player.UnityPlayer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowDisplay

/** Records what the plug-in sends, as the game's channel would. */
class Recorder : UniWebViewNativeChannel {
    /**
     * Holds every WebMessage that send receives, in order; flush, sendText and sendWithCode keep
     * nothing.
     */
    val messages = ArrayList<WebMessage>()
    override fun send(message: WebMessage) {
        messages.add(message)
    }
    override fun flush() {}
    override fun sendText(text: String) {}
    override fun sendWithCode(text: String, code: Int) {}
}

/** Each job as the game calls it, on the UI thread of a real activity. */
@RunWith(RobolectricTestRunner::class)
class UniWebViewInterfaceTest {
    private lateinit var activity: Activity
    private val recorder = Recorder()
    /**
     * Read fresh on each use, so after destroy it throws rather than returning an old container.
     */
    private val container get() = ContainerManager.containers.getValue("web")
    private val webView get() = container.webView

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity
        UniWebViewInterface.setChannel(recorder)
        // setChannel runs inline on this thread, so the channel is set before init makes the
        // container.
        UniWebViewInterface.init("web", 10, 20, 300, 400)
    }

    @After
    fun tearDown() {
        ContainerManager.containers.clear()
        UniWebViewInterface.channel = null
        Logger.level = LogLevel.CRITICAL
    }

    /**
     * idleFor moves the looper's clock ahead, letting animations with a duration or a delay
     * finish.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * The layout's params hold the frame: margins for x and y, and width and height for the size.
     */
    private fun frame() = container.layout.layoutParams as FrameLayout.LayoutParams

    @Test
    fun initPlacesContainerAndDestroyTakesItOut() {
        assertEquals(activity.findViewById<View>(android.R.id.content), container.frameLayout.parent)
        assertEquals(listOf(10, 20, 300, 400), frame().run { listOf(leftMargin, topMargin, width, height) })
        val removed = container
        // The three checks below show that destroy detaches the frame, drops the map entry and
        // destroys the web view.
        UniWebViewInterface.destroy("web")
        assertNull(removed.frameLayout.parent)
        assertFalse("web" in ContainerManager.containers)
        assertTrue(shadowOf(removed.webView).wasDestroyCalled())
    }

    @Test
    fun loadHtmlSendsPageFinishedWithStatusCode() {
        // After this call the shadow plays the client's page callbacks on each load, which is how
        // onPageFinished reaches WebClient here.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        // A null html is loaded as an empty string, as the recorded data shows.
        UniWebViewInterface.loadHTMLString("web", null, "https://example.com/")
        idle()
        val load = shadowOf(webView).lastLoadDataWithBaseURL
        assertEquals(listOf("https://example.com/", ""), listOf(load.baseUrl, load.data))
        // No HTTP error arrived, so the status is still its initial 200.
        assertEquals(listOf(WebMessage("web", WebViewEvent.PageFinished, "200")), recorder.messages)
        UniWebViewInterface.reload("web")
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun mainFrameHttpErrorSetsStatusCode() {
        // The test flips main between calls: a 404 for a sub-resource is ignored, while the same
        // 404 for the main frame is kept.
        val request = object : android.webkit.WebResourceRequest {
            var main = false
            override fun getUrl() = android.net.Uri.parse("https://example.com/")
            override fun isForMainFrame() = main
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val response = android.webkit.WebResourceResponse("text/html", "UTF-8", 404, "Not Found", null, null)
        webView.client.onReceivedHttpError(webView, request, response)
        assertEquals(200, webView.client.pageStatusCode)
        request.main = true
        webView.client.onReceivedHttpError(webView, request, response)
        // onPageFinished is called directly and reports the stored code, 404.
        webView.client.onPageFinished(webView, "https://example.com/")
        assertEquals(WebMessage("web", WebViewEvent.PageFinished, "404"), recorder.messages.last())
    }

    @Test
    fun userAgentAndCanGoForwardAnswerSynchronously() {
        // Both calls run inline on the UI thread, so the getter sees the new agent at once.
        UniWebViewInterface.setUserAgent("web", "Game/1.0")
        assertEquals("Game/1.0", UniWebViewInterface.getUserAgent("web"))
        assertFalse(UniWebViewInterface.canGoForward("web"))
        val transport = webView.WebViewTransport()
        // The transport carries the popup back to the caller; the Message targets the main looper,
        // so sendToTarget is delivered there.
        webView.popupClient.onCreateWindow(webView, false, true, Message.obtain(android.os.Handler(Looper.getMainLooper()), 0, transport))
        val popup = webView.popupClient.popupWebView!!
        assertEquals(webView, popup.parent)
        // Two history entries followed by goBack leave the popup able to go forward, and the
        // assertion after it shows canGoForward following the open popup.
        shadowOf(popup).pushEntryToHistory("https://example.com/a")
        shadowOf(popup).pushEntryToHistory("https://example.com/b")
        popup.goBack()
        assertTrue(UniWebViewInterface.canGoForward("web"))
        // Closing the window detaches and destroys the popup, and canGoForward reads false again.
        webView.popupClient.onCloseWindow(popup)
        assertNull(popup.parent)
        assertFalse(UniWebViewInterface.canGoForward("web"))
    }

    @Test
    fun addedSchemeReachesGameInsteadOfLoading() {
        UniWebViewInterface.addUrlScheme("web", "game")
        // Only the exact scheme game is caught; a host that contains game, or the scheme games,
        // loads normally.
        assertTrue(webView.client.shouldOverrideUrlLoading(webView, "game://buy?item=1"))
        assertFalse(webView.client.shouldOverrideUrlLoading(webView, "https://game.example/"))
        assertFalse(webView.client.shouldOverrideUrlLoading(webView, "games://buy"))
        assertEquals(listOf(WebMessage("web", WebViewEvent.MessageReceived, "game://buy?item=1")), recorder.messages)
        // After removal the same URL loads and no second message is sent.
        UniWebViewInterface.removeUrlScheme("web", "game")
        assertFalse(webView.client.shouldOverrideUrlLoading(webView, "game://buy?item=1"))
    }

    @Test
    fun setFrameAndAnimateTo() {
        UniWebViewInterface.setFrame("web", 0, 0, 100, 50)
        assertEquals(listOf(0, 0, 100, 50), frame().run { listOf(leftMargin, topMargin, width, height) })
        UniWebViewInterface.show("web", false, 0F, "shown")
        // Starting from margins 0,0, the move shifts by 40 and 30 px over 300 ms after a 100 ms
        // delay. Idling 1000 ms ends it, so the frame 40,30,200x100 is applied and
        // AnimateToFinished carries moved.
        UniWebViewInterface.animateTo("web", 40, 30, 200, 100, 0.3F, 0.1F, "moved")
        idle(1000)
        assertEquals(listOf(40, 30, 200, 100), frame().run { listOf(leftMargin, topMargin, width, height) })
        assertEquals(WebMessage("web", WebViewEvent.AnimateToFinished, "moved"), recorder.messages.last())
        // Once the move ends, animation is null again.
        assertNull(container.animation)
    }

    @Test
    fun showAndHideSendTransitionEvents() {
        // A new container's layout starts invisible.
        assertEquals(View.INVISIBLE, container.layout.visibility)
        UniWebViewInterface.show("web", false, 0F, "in")
        idle()
        assertEquals(View.VISIBLE, container.layout.visibility)
        // A 0.4 s fade out; after 1000 ms the layout is invisible again and the end event carries
        // out.
        UniWebViewInterface.hide("web", true, 0.4F, "out")
        idle(1000)
        assertEquals(View.INVISIBLE, container.layout.visibility)
        // Events arrive in call order, each with its own identifier.
        assertEquals(
            listOf(WebViewEvent.ShowTransitionFinished to "in", WebViewEvent.HideTransitionFinished to "out"),
            recorder.messages.map { it.event to it.data })
    }

    @Test
    fun toolbarShowsAndGoesBack() {
        val toolbar = container.toolbar
        assertEquals(View.GONE, toolbar.visibility)
        // Position 1 appends the toolbar after the layout's other child, so its index is 1.
        UniWebViewInterface.showToolbar("web", true, 1, 0.5F, "Shop")
        UniWebViewInterface.setGoBackButtonText("web", "Return")
        // Float margins are cut to whole pixels, so 1F to 4F become 1 to 4.
        UniWebViewInterface.setToolbarMargins("web", 1F, 2F, 3F, 4F)
        assertEquals(listOf(View.VISIBLE, 0.5F, 1), listOf(toolbar.visibility, toolbar.alpha, container.layout.indexOfChild(toolbar)))
        val margins = toolbar.layoutParams as android.view.ViewGroup.MarginLayoutParams
        assertEquals(listOf(1, 2, 3, 4), margins.run { listOf(leftMargin, topMargin, rightMargin, bottomMargin) })
        UniWebViewInterface.setToolbarTitle("web", "Shop 2")
        // Toolbar's init adds the back button first and the title second, so they are children 0
        // and 1.
        assertEquals("Shop 2", (toolbar.getChildAt(1) as TextView).text)
        val back = toolbar.getChildAt(0) as Button
        assertEquals("Return", back.text)
        shadowOf(webView).setCanGoBack(true)
        back.performClick()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        // Position 0 moves the toolbar to the front, and visible false hides it with GONE.
        UniWebViewInterface.showToolbar("web", false, 0, 1F, "Shop")
        assertEquals(listOf(View.GONE, 0), listOf(toolbar.visibility, container.layout.indexOfChild(toolbar)))
    }

    @Test
    fun enabledAndCalloutFlagsTakeTouches() {
        // While disabled, the listener consumes the touch and dispatch returns true. Once enabled,
        // no listener is left and the web view here does not consume the touch.
        val touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1F, 1F, 0)
        UniWebViewInterface.setEnabled("web", false)
        UniWebViewInterface.setCalloutEnabled("web", false)
        assertTrue(webView.dispatchTouchEvent(touch))
        // A disabled callout installs a long-click listener that returns true; enabling it again
        // sets the listener back to null.
        assertTrue(shadowOf(webView).onLongClickListener.onLongClick(webView))
        UniWebViewInterface.setEnabled("web", true)
        UniWebViewInterface.setCalloutEnabled("web", true)
        assertFalse(webView.dispatchTouchEvent(touch))
        assertNull(shadowOf(webView).onLongClickListener)
    }

    @Test
    fun downloadGoesToDownloadManagerOnlyWhenEnabled() {
        val manager = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Downloader.enabled starts false, so this first download is only logged.
        webView.downloader.onDownloadStart("https://example.com/a.zip", "ua", "", "application/zip", 10)
        assertEquals(0, manager.requestCount)
        // The job runs inline, so the next download is enqueued.
        UniWebViewInterface.setDownloadEnabled("web", true)
        webView.downloader.onDownloadStart("https://example.com/a.zip", "ua", "", "application/zip", 10)
        assertEquals(1, manager.requestCount)
    }

    @Test
    fun clearOutputStreamClosesAndClears() {
        var closed = false
        // A stream that notes its own close; clearOutputStream must close it and null both fields.
        container.outputStream = object : ByteArrayOutputStream() {
            override fun close() {
                closed = true
            }
        }
        container.outputTarget = "file"
        UniWebViewInterface.clearOutputStream("web")
        assertTrue(closed)
        assertNull(container.outputStream)
        assertNull(container.outputTarget)
    }

    @Test
    fun optionsSetFlags() {
        UniWebViewInterface.setFirstOption(true)
        UniWebViewInterface.setSecondOption(true)
        UniWebViewInterface.setThirdOption(true)
        UniWebViewInterface.setFourthOption(true)
        UniWebViewInterface.setFifthOption(true)
        UniWebViewInterface.setSixthOption(true)
        WebViewFlags.run {
            // Each of the six calls runs inline and sets only its own flag.
            assertEquals(List(6) { true }, listOf(firstOption, secondOption, thirdOption, fourthOption, fifthOption, sixthOption))
        }
    }

    @Test
    fun activityHelperPadsAboveKeyboard() {
        // The web container was made while the helper flag was off, so it has no helper.
        assertNull(container.activityHelper)
        UniWebViewInterface.setActivityHelperEnabled(true)
        UniWebViewInterface.init("keyboard", 0, 0, 100, 100)
        // The flag is reset at once so later containers are built without a helper; the keyboard
        // container keeps the helper it already has.
        WebViewFlags.activityHelperEnabled = false
        val frameLayout = ContainerManager.containers.getValue("keyboard").frameLayout
        assertNotNull(ContainerManager.containers.getValue("keyboard").activityHelper)
        val decorView = activity.window.decorView
        // The first layout pass sets the baseline padding, whatever the visible frame starts as.
        decorView.viewTreeObserver.dispatchOnGlobalLayout()
        val before = frameLayout.paddingBottom
        // Robolectric's visible window frame is the display: the keyboard takes 300 px of it.
        val display = ShadowDisplay.getDefaultDisplay()
        // The root view's height stays the same while the visible bottom drops by 300. Since
        // padding is root height minus visible bottom, it grows by 300.
        shadowOf(display).setHeight(display.height - 300)
        decorView.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(before + 300, frameLayout.paddingBottom)
    }

    @Test
    fun logLevelFiltersMessages() {
        // setLogLevel runs on the caller's thread, so each level is in force for the very next log
        // call.
        UniWebViewInterface.setLogLevel(LogLevel.INFO.level)
        Logger.log(LogLevel.DEBUG, "hidden")
        Logger.log(LogLevel.INFO, "shown")
        UniWebViewInterface.setLogLevel(LogLevel.OFF.level)
        Logger.log(LogLevel.CRITICAL, "silenced")
        // 12345 matches no level, so OFF stays and this CRITICAL message is dropped as well.
        UniWebViewInterface.setLogLevel(12345)
        Logger.log(LogLevel.CRITICAL, "still silenced")
        assertEquals(listOf("shown"), ShadowLog.getLogsForTag("UniWebView").map { it.msg })
        // Logger writes at Log.INFO whatever the message's own level is.
        assertTrue(ShadowLog.getLogsForTag("UniWebView").all { it.type == Log.INFO })
    }

    @Test
    fun eventsGoToUnitySendMessageUntilChannelIsSet() {
        // With no channel, the event goes to UnityPlayer.UnitySendMessage, which here prints the
        // name, the event and the data; System.out is captured so the test can read it.
        UniWebViewInterface.channel = null
        val printed = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(printed, true))
        try {
            webView.client.onPageFinished(webView, "https://example.com/")
        } finally {
            // finally restores System.out even if the callback throws.
            System.setOut(out)
        }
        assertTrue(printed.toString().contains("UnitySendMessage web PageFinished 200"))
        assertTrue(recorder.messages.isEmpty())
        // Once a channel is set, the same page event goes to it instead.
        UniWebViewInterface.setChannel(recorder)
        webView.client.onPageFinished(webView, "https://example.com/")
        assertEquals(listOf(WebMessage("web", WebViewEvent.PageFinished, "200")), recorder.messages)
    }

    @Test
    fun unknownNameIsIgnored() {
        // Every job for an unknown name is dropped: nothing loads, no container is added or
        // removed, and the two queries return their fallbacks, false and an empty string.
        UniWebViewInterface.loadHTMLString("nobody", "<p>", "https://example.com/")
        UniWebViewInterface.show("nobody", false, 0F, "in")
        UniWebViewInterface.destroy("nobody")
        assertFalse(UniWebViewInterface.canGoForward("nobody"))
        assertEquals("", UniWebViewInterface.getUserAgent("nobody"))
        assertEquals(setOf("web"), ContainerManager.containers.keys)
        assertNull(shadowOf(webView).lastLoadDataWithBaseURL)
    }
}
