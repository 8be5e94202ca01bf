/*
 * Builds a full-screen screen with a web view that shows one bundled board image and six buttons,
 * each of which opens SubscribeChannelActivity with its own channel address in the "channel"
 * extra. onCreate sets the window flags, inflates the layout, builds the web view through
 * webviewChannelInsight and only then wires the buttons. The lifecycle and back-key overrides all
 * forward to the same wvInsight field, so that field must be assigned before any of them runs. The
 * page is generated inline as HTML and resolves its image against the app's drawable resources, so
 * showing it needs no network request.
 */
package tv.garmerio.antv.anttentiontv;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.ProgressBar;

/**
 * Acts as its own click listener, so a single onClick switch handles every button by view id.
 */
public class InsightChannelListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept as fields only so onCreate can attach the listener; onClick tells the buttons apart by
     * view id, not by these references.
     */
    Button btnInsightDevotionalChButton;
    Button btnInsightmotivationalChButton;
    Button btnInsightSocialBuilderChButton;
    Button btnInsightHerosChButton;
    Button btnYourDevelopmentsChButton;
    Button btnInsightBrandTubeChButton;
    /**
     * Assigned in webviewChannelInsight during onCreate; onPause, onResume, onDestroy and
     * onKeyDown all use this one instance.
     */
    WebView wvInsight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are applied before setContentView, so the layout is inflated into a
        // hardware-accelerated window with the status bar hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.insight_channel_list_activity);
        // onPause and onDestroy dereference wvInsight directly, so it has to be assigned here,
        // after setContentView makes the view findable and before any of those callbacks can run.
        webviewChannelInsight();

        // Every button follows the same three steps: look it up by id, assert it exists, register
        // this activity as listener. A new button also needs a matching case in onClick, or its
        // clicks are ignored.
        btnInsightDevotionalChButton = (Button) findViewById(R.id.btnInsightDevotionalChButton);
        assert btnInsightDevotionalChButton != null;
        btnInsightDevotionalChButton.setOnClickListener(this);

        btnInsightmotivationalChButton = (Button) findViewById(R.id.btnInsightmotivationalChButton);
        assert btnInsightmotivationalChButton != null;
        btnInsightmotivationalChButton.setOnClickListener(this);

        btnInsightSocialBuilderChButton = (Button) findViewById(R.id.btnInsightSocialBuilderChButton);
        assert btnInsightSocialBuilderChButton != null;
        btnInsightSocialBuilderChButton.setOnClickListener(this);

        btnInsightHerosChButton = (Button) findViewById(R.id.btnInsightHerosChButton);
        assert btnInsightHerosChButton != null;
        btnInsightHerosChButton.setOnClickListener(this);

        btnYourDevelopmentsChButton = (Button) findViewById(R.id.btnYourDevelopmentsChButton);
        assert btnYourDevelopmentsChButton != null;
        btnYourDevelopmentsChButton.setOnClickListener(this);

        btnInsightBrandTubeChButton = (Button) findViewById(R.id.btnInsightBrandTubeChButton);
        assert btnInsightBrandTubeChButton != null;
        btnInsightBrandTubeChButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the web view releases its native resources; it runs after super.onDestroy and
        // relies on onCreate having assigned wvInsight.
        wvInsight.destroy();
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity so page timers and media stop while the
        // screen is hidden; onResume reverses this after super.onResume.
        wvInsight.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wvInsight != null) {
            wvInsight.onResume();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's own history; only when there is no earlier page does the
        // key fall through to the default activity handling, which leaves this screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvInsight.canGoBack()) {
            wvInsight.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
    Sets up the web view that shows the Insight board image
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled", "SdCardPath"})
    void webviewChannelInsight() {
        // Looks the view up in the inflated layout, so this method only works after
        // setContentView.
        wvInsight = (WebView) findViewById(R.id.webViewInsight);
        assert wvInsight != null;
        wvInsight.setFocusable(true);
        wvInsight.setFocusableInTouchMode(true);

        //Setting JavaScript enabled
        wvInsight.getSettings().setJavaScriptEnabled(true);

        wvInsight.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvInsight.getSettings().setAllowContentAccess(true);
        wvInsight.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        // File access is on so the page can reach local files, while universal access from file
        // URLs stays off, so a file-based page cannot read content from other origins.
        wvInsight.getSettings().setAllowFileAccess(true);
        wvInsight.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // The cache, geolocation and database paths are all composed from getPackageName(), so
        // they point inside this app's own data folder and follow the package name if it changes.
        wvInsight.getSettings().setAppCachePath("/data/data/" + getPackageName() + "/CachePath/");
        wvInsight.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only when nothing is cached.
        wvInsight.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wvInsight.getSettings().setDomStorageEnabled(true);
        wvInsight.getSettings().setGeolocationEnabled(true);
        wvInsight.getSettings().setGeolocationDatabasePath("/data/data/" + getPackageName() + "/GeolocationDatabasePath/");
        wvInsight.getSettings().setAppCacheEnabled(true);
        // Media on the page does not auto-play; playback waits for a user gesture.
        wvInsight.getSettings().setMediaPlaybackRequiresUserGesture(true);
        wvInsight.getSettings().setSaveFormData(true);
        wvInsight.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvInsight.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvInsight.getSettings().setDatabaseEnabled(true);

        // Wide viewport together with overview mode lets the page lay out at its own width and
        // then zoom out to fit the view.
        wvInsight.getSettings().setUseWideViewPort(true);
        wvInsight.getSettings().setSupportZoom(true);
        wvInsight.getSettings().setLoadWithOverviewMode(true);
        wvInsight.getSettings().setUseWideViewPort(true);
        wvInsight.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        // Before KitKat the SINGLE_COLUMN layout algorithm is forced; from KitKat on the branch
        // instead makes sure overview mode and wide viewport are on, which the lines above have
        // already set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (!wvInsight.getSettings().getLayoutAlgorithm().equals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)) {
                wvInsight.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        } else {
            if (!wvInsight.getSettings().getLoadWithOverviewMode()) {
                wvInsight.getSettings().setLoadWithOverviewMode(true);
            }
            if (!wvInsight.getSettings().getUseWideViewPort()) {
                wvInsight.getSettings().setUseWideViewPort(true);
            }
        }

        //Hardware Acceleration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wvInsight.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            wvInsight.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        //ProgressBar Start
        final ProgressBar Pbar;
        // Captured as a final local so the anonymous WebChromeClient below can reach it.
        Pbar = (ProgressBar) findViewById(R.id.progressBarInsight);

        wvInsight.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                assert Pbar != null;
                // Shows the bar again when a new load starts after an earlier one hid it: for
                // example, progress 30 after a finished page turns a GONE bar VISIBLE, the bar
                // tracks the value, and progress 100 hides it again.
                if (progress < 100 && Pbar.getVisibility() == ProgressBar.GONE) {
                    Pbar.setVisibility(ProgressBar.VISIBLE);
                }
                Pbar.setProgress(progress);
                if (progress == 100) {
                    Pbar.setVisibility(ProgressBar.GONE);
                }
            }
        });
        wvInsight.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                // Every link is loaded back into this same web view instead of being handed to
                // another app; returning true tells the web view the load is already handled.
                wvInsight.loadUrl(urlNewString);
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
        // The base URL points at the app's drawable resources, so the relative image name resolves
        // to a bundled drawable; the inline styles remove margins and stretch the image to the
        // full width and height of the view.
        wvInsight.loadDataWithBaseURL("file:///android_res/drawable/", "<!doctype html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"UTF-8\">\n" +
                "<title>Untitled Document</title>\n" +
                "<style>\n" +
                "html {\n" +
                "   margin: 0px;\n" +
                "   height: 100%;\n" +
                "   width: 100%;\n" +
                "}\n" +
                "\n" +
                "body {\n" +
                "   margin: 0px;\n" +
                "   min-height: 100%;\n" +
                "   width: 100%;\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "\n" +
                "<body> \n" +
                "<img src=\"insightboardsample.png\" height=\"100%\"  style=\"position:absolute; top:0px; left:0px; width:100%; max-height:100%; border:0;\">\n" +
                "</body>\n" +
                "</html>", "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
        // Each case starts SubscribeChannelActivity with one address in the "channel" extra and
        // leaves this activity on the back stack, so returning comes back here; an id with no case
        // does nothing.
        switch (v.getId()) {
            case R.id.btnInsightDevotionalChButton:
                Intent inent = new Intent(InsightChannelListActivity.this, SubscribeChannelActivity.class);
                inent.putExtra("channel", "http://channelhub.example/category/devotion/");
                startActivity(inent);
                break;
            case R.id.btnInsightmotivationalChButton:
                Intent inent1 = new Intent(InsightChannelListActivity.this, SubscribeChannelActivity.class);
                inent1.putExtra("channel", "http://channelhub.example/category/motivations/");
                startActivity(inent1);
                break;
            case R.id.btnInsightSocialBuilderChButton:
                Intent inent2 = new Intent(InsightChannelListActivity.this, SubscribeChannelActivity.class);
                inent2.putExtra("channel", "http://channelhub.example/premiumchannel1/");
                startActivity(inent2);
                break;
            case R.id.btnInsightHerosChButton:
                Intent inent3 = new Intent(InsightChannelListActivity.this, SubscribeChannelActivity.class);
                inent3.putExtra("channel", "http://channelhub.example/category/heroes/");
                startActivity(inent3);
                break;
            case R.id.btnYourDevelopmentsChButton:
                Intent inent4 = new Intent(InsightChannelListActivity.this, SubscribeChannelActivity.class);
                // This address equals the social builder one apart from an empty fragment, so the
                // receiving activity gets a distinct string for the same page.
                inent4.putExtra("channel", "http://channelhub.example/premiumchannel1/#");
                startActivity(inent4);
                break;
            case R.id.btnInsightBrandTubeChButton:
                Intent inent5 = new Intent(InsightChannelListActivity.this, SubscribeChannelActivity.class);
                inent5.putExtra("channel", "http://channelhub.example/category/brandenvoy/");
                startActivity(inent5);
                break;
        }
    }
}
