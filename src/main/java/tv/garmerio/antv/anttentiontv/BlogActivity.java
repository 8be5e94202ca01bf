/*
 * Shows the blog full-screen in a WebView with a progress bar. onCreate sets the layout and then
 * calls webviewBlogPage, which finds the WebView, sets it up and loads the address in myUrlBlog.
 * The lifecycle overrides pause, resume and destroy that WebView, and the back key steps back
 * through its history before closing the screen.
 */
package tv.garmerio.antv.anttentiontv;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class BlogActivity extends AppCompatActivity {

    WebView wvBlog_Pages;


    /**
     * This start address is loaded once, at the end of webviewBlogPage; every later page comes
     * from links followed inside the WebView.
     */
    String myUrlBlog = "http://channels.example/blog/";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.blog_activity);

        //------------------Blog Page-----------------------
        webviewBlogPage();


    }

    /**
     * **************************** Web View Code Start **********************
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy() the field still points at the released WebView, so no code may use it
        // after this.
        wvBlog_Pages.destroy();

    }

    @Override
    public void onPause() {
        // The WebView is paused before the activity so its scripts and media stop while the screen
        // is hidden. There is no null check, so this needs onCreate to have run webviewBlogPage.
        wvBlog_Pages.onPause();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wvBlog_Pages != null) wvBlog_Pages.onResume();
    }



    @SuppressLint({"NewApi", "SetJavaScriptEnabled", "SdCardPath"})
    void webviewBlogPage() {
        wvBlog_Pages = (WebView) findViewById(R.id.webViewBlog);
        assert wvBlog_Pages != null;
        wvBlog_Pages.setFocusable(true);
        wvBlog_Pages.setFocusableInTouchMode(true);

        wvBlog_Pages.getSettings().setJavaScriptEnabled(true);

        wvBlog_Pages.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        wvBlog_Pages.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvBlog_Pages.getSettings().setAllowContentAccess(true);


        wvBlog_Pages.getSettings().setAllowFileAccess(true);

        // File access stays on, but pages loaded from file URLs may not reach other files or
        // origins by script.
        wvBlog_Pages.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvBlog_Pages.getSettings().setAllowFileAccessFromFileURLs(false);

        wvBlog_Pages.getSettings().setAppCachePath("/data/data/" + getPackageName() + "/CachePath/");

        wvBlog_Pages.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);


        // Uses a cached copy while it has not expired, and goes to the network otherwise.
        wvBlog_Pages.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        wvBlog_Pages.getSettings().setDomStorageEnabled(true);
        wvBlog_Pages.getSettings().setGeolocationEnabled(true);
        wvBlog_Pages.getSettings().setGeolocationDatabasePath("/data/data/" + getPackageName() + "/GeolocationDatabasePath/");


        wvBlog_Pages.getSettings().setAppCacheEnabled(true);

        // Audio and video on blog pages wait for a user tap before they play.
        wvBlog_Pages.getSettings().setMediaPlaybackRequiresUserGesture(true);


        wvBlog_Pages.getSettings().setSaveFormData(true);


        wvBlog_Pages.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        wvBlog_Pages.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        wvBlog_Pages.getSettings().setDatabaseEnabled(true);
        wvBlog_Pages.getSettings().setUseWideViewPort(true);
        wvBlog_Pages.getSettings().setSupportZoom(true);

        wvBlog_Pages.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

        // Below KitKat (API 19) the page is forced into a single column. From KitKat on, overview
        // mode and the wide viewport are made sure of instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (!wvBlog_Pages.getSettings().getLayoutAlgorithm().equals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)) {
                wvBlog_Pages.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        } else {
            if (!wvBlog_Pages.getSettings().getLoadWithOverviewMode()) {
                wvBlog_Pages.getSettings().setLoadWithOverviewMode(true);
            }
            if (!wvBlog_Pages.getSettings().getUseWideViewPort()) {
                wvBlog_Pages.getSettings().setUseWideViewPort(true);
            }
        }


        // KitKat and later render the WebView in a hardware layer; older versions use a software
        // layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            wvBlog_Pages.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            wvBlog_Pages.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        final ProgressBar Pbar;
        Pbar = (ProgressBar) findViewById(R.id.progressBarBlog);

        wvBlog_Pages.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                assert Pbar != null;
                // The bar is shown whenever a load is under way and hidden once progress reaches
                // 100. A load reporting 30 and then 100 shows the bar at 30, fills it, then hides
                // it.
                if (progress < 100 && Pbar.getVisibility() == ProgressBar.GONE) {
                    Pbar.setVisibility(ProgressBar.VISIBLE);

                }
                Pbar.setProgress(progress);
                if (progress == 100) {
                    Pbar.setVisibility(ProgressBar.GONE);

                }
            }

        });
        wvBlog_Pages.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                // Loading the link in this WebView and returning true keeps blog navigation in the
                // app instead of opening another app.
                wvBlog_Pages.loadUrl(urlNewString);
                return true;
            }

            @Override

            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

        });

        // This load comes last so the chrome client and web client are already in place for the
        // first page and its progress.
        wvBlog_Pages.loadUrl(myUrlBlog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous blog page while there is one; after that the default handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.wvBlog_Pages.canGoBack()) {
            this.wvBlog_Pages.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /** **********************  Web View Code End ************************** */

}
