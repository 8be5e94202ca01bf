/*
 * Shared assertions for the app's web screens, used by several test classes. idleUntil and loaded
 * let a test wait for a web view that is set up off the main thread, by alternating short sleeps
 * with idling the main looper. check then drives the web view client, the chrome client and the
 * Back key through Robolectric's shadow. It asserts the behaviour every web screen shares.
 */
package tv.garmerio.antv.anttentiontv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowWebView;

/** What every web screen does, checked the same way for each. */
final class WebScreen {

    private WebScreen() {
    }

    /** Idles the main looper until done, for the screens that set their web view up from a background task. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The loop allows up to 500 rounds of 10 ms, about five seconds. When time runs out it
        // returns quietly, and the caller's next assertion reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Sleeping gives the background thread time to post its result; idling then runs
            // whatever was posted to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screen's web view, once it has loaded a page. */
    static WebView loaded(Activity activity, int webViewId) throws InterruptedException {
        WebView webView = (WebView) activity.findViewById(webViewId);
        idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return webView;
    }

    /**
     * Links load inside the web view, an expired cached page is not shown in place of the new one,
     * the progress bar shows below 100 and hides at 100, and Back walks the web view's history
     * before leaving the screen.
     */
    static void check(Activity activity, WebView webView, int progressBarId) {
        ShadowWebView shadow = shadowOf(webView);
        // The cache mode must not be LOAD_CACHE_ELSE_NETWORK, which would show a cached page even
        // after it has expired.
        assertNotEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, webView.getSettings().getCacheMode());
        // true means the client handles the link itself, and the shadow then records that the link
        // loaded in the same web view.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://link.example/"));
        assertEquals("http://link.example/", shadow.getLastLoadedUrl());

        ProgressBar bar = (ProgressBar) activity.findViewById(progressBarId);
        // Sending 100 first hides the bar, so the later 40 proves it becomes visible again rather
        // than being found already shown.
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());

        // With history, Back calls goBack once and the screen stays open. Without history, Back
        // leaves the screen and goBack is not called again, so the count stays at 1.
        shadow.setCanGoBack(true);
        pressBack(activity);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        pressBack(activity);
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    private static void pressBack(Activity activity) {
        // A down event then an up event form one full key press. Idling afterwards runs any finish
        // or back handling that was posted to the looper.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
