import android.app.Activity
import android.content.Context
import android.os.Looper
import com.dralanix.uniwebview.ContainerManager
import com.dralanix.uniwebview.UniWebViewInterface
import com.ralvavo.playlinksplugin.PermissionActivity
import com.ralvavo.slotmateplugin.SlotMatePlugin
import com.unity3d.player.UnityPlayer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Plays the game's part: a real activity under Robolectric calls the plug-ins as the game does
 * and prints what comes back; the UnityPlayer stand-in prints each message to the game.
 */
@RunWith(RobolectricTestRunner::class)
class UnityHostExample {
    @Test
    fun playTheGame() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity

        UniWebViewInterface.init("web", 0, 0, 320, 480)
        // Robolectric's web view renders no page: it plays the engine's page load, then the tap.
        val webView = ContainerManager.containers.getValue("web").webView
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        UniWebViewInterface.addUrlScheme("web", "game")
        UniWebViewInterface.loadHTMLString("web", "<a href=\"game://hello\">hello</a>", "https://example.com/")
        UniWebViewInterface.show("web", false, 0F, "shown")
        shadowOf(Looper.getMainLooper()).idle()
        webView.client.shouldOverrideUrlLoading(webView, "game://hello")
        println("user agent: " + UniWebViewInterface.getUserAgent("web"))

        val plugin = SlotMatePlugin.instance()
        SlotMatePlugin::class.java.getDeclaredMethod("setContext", Context::class.java)
            .apply { isAccessible = true }
            .invoke(plugin, activity)
        println("country by locale: " + plugin.getCountryCodeByNative())
        println("country by SIM: '" + plugin.getCountryCodeByUSIM() + "'")

        PermissionActivity.startActivity(activity)
        val permission = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        println("permission asked: " + shadowOf(permission).lastRequestedPermission.requestedPermissions.toList())
    }
}
