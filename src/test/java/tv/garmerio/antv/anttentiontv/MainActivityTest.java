/*
 * Checks the home screen, which the manifest must name as launcher. It shows a loading dialog,
 * loads the hub's home page as a web screen, and its buttons start the login, blog, extra and
 * social screens. open presses a button, takes the one intent it queued, asserts its target and
 * builds that screen from the same intent, so extras reach the next screen as they would on a
 * device. Web screens go through the shared WebScreen check once a page has loaded, since the home
 * page is set up from a background task.
 */
package tv.garmerio.antv.anttentiontv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity home() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the launcher activity changes, since every test here assumes the home
        // screen.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Presses a home button and starts the screen that it asks for, which must be the given one. */
    private static <T extends Activity> T open(MainActivity home, int buttonId, Class<T> screen) {
        home.findViewById(buttonId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void startShowsLoadingDialogThenTheHomePageAsAWebScreen() throws Exception {
        MainActivity home = home();
        // getLatestDialog returns the most recently shown dialog, which must be the loading dialog
        // created during setup.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("...loading", shadowOf(dialog).getMessage().toString());
        WebView webView = WebScreen.loaded(home, R.id.webViewNews);
        assertEquals("http://channelhub.example/", shadowOf(webView).getLastLoadedUrl());
        WebScreen.check(home, webView, R.id.progressBar);
    }

    @Test
    public void freeVideosBringsTheHomePageBack() throws Exception {
        MainActivity home = home();
        WebView webView = WebScreen.loaded(home, R.id.webViewNews);
        // Following a link moves the web view off the home page, so the next assertion shows the
        // button reloads the home address rather than leaving the page as it was.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://elsewhere.example/");
        home.findViewById(R.id.btnFreeVideos).performClick();
        assertEquals("http://channelhub.example/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void subscribeOpensTheLoginScreen() {
        open(home(), R.id.btnSubscribe, LoginChannelActivity.class);
    }

    @Test
    public void blogOpensTheBlogWebScreen() throws Exception {
        BlogActivity blog = open(home(), R.id.btnBlog, BlogActivity.class);
        WebView webView = WebScreen.loaded(blog, R.id.webViewBlog);
        assertEquals("http://channels.example/blog/", shadowOf(webView).getLastLoadedUrl());
        WebScreen.check(blog, webView, R.id.progressBarBlog);
    }

    @Test
    public void extraOpensTheExtraWebScreen() throws Exception {
        ExtralActivity extra = open(home(), R.id.btnExtra, ExtralActivity.class);
        // The extra screen is looked up by the blog layout's ids, webViewBlog and progressBarBlog,
        // because it is the blog screen with another address.
        WebView webView = WebScreen.loaded(extra, R.id.webViewBlog);
        assertEquals("http://channels.example/extra/", shadowOf(webView).getLastLoadedUrl());
        WebScreen.check(extra, webView, R.id.progressBarBlog);
    }

    @Test
    public void socialButtonsOpenTheSocialWebScreenOnTheirUrl() throws Exception {
        int[] buttons = {R.id.btnFB, R.id.btnTWITTER, R.id.btnINSTAGRAM, R.id.btnYOUTUBE};
        String[] urls = {"https://web.facebook.com/example-channel/", "https://twitter.com/examplechannel",
                "https://www.instagram.com/examplechannel/", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"};
        MainActivity home = home();
        // Declared outside the loop so the full web-screen check runs once, on the last social
        // screen opened.
        SocialActivity social = null;
        WebView webView = null;
        // Buttons and urls pair by index. The same home activity is clicked each time, and each
        // click queues one intent.
        for (int i = 0; i < buttons.length; i++) {
            social = open(home, buttons[i], SocialActivity.class);
            webView = WebScreen.loaded(social, R.id.webView2);
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
        }
        WebScreen.check(social, webView, R.id.progressBar4);
    }

    @Test
    public void socialScreenWithoutExtrasSaysSoAndCloses() throws Exception {
        SocialActivity social = Robolectric.buildActivity(SocialActivity.class).setup().get();
        // Built with no extras, the screen must report the missing address in a toast and finish.
        // The wait lets any posted or background work run before the assertions.
        WebScreen.idleUntil(social::isFinishing);
        assertTrue(social.isFinishing());
        assertEquals("In valid Social Url", ShadowToast.getTextOfLatestToast());
    }
}
