/*
 * Shows a full-screen board for the premium bouquet and lets the user open one of four channel
 * categories. onCreate sets the window flags, inflates the layout, configures the WebView and
 * loads a small HTML page whose single image is resolved against the app's drawable resources, and
 * then wires the four buttons to onClick. Each button starts SubscribeChannelActivity with a fixed
 * category URL in the "channel" extra. The wvPremium field is shared by the lifecycle callbacks,
 * which pass pause, resume and destroy on to it, and by the Back key handler, which walks the
 * WebView history before leaving the screen.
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

public class PremiumChannelListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in webviewChannelPremium, which onCreate calls before any button is wired; the
     * lifecycle and key handlers below use it.
     */
    WebView wvPremium;
    Button btnpremiumEventChButton, btnpremiumRadioChButton, btnpremiumAfricaChButton, btnpremiumInternationalChButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setFlags changes only the bits named in the mask, so this call and the fullscreen call
        // below add to each other instead of one clearing the other.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //Remove notification bar
        setContentView(R.layout.premium_channel_list_activity);

        // Must run after setContentView, because it looks up the WebView and the progress bar by
        // id in the inflated layout.
        webviewChannelPremium();

        btnpremiumEventChButton = (Button) findViewById(R.id.btnpremiumEventChButton);
        assert btnpremiumEventChButton != null;
        // All four buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        btnpremiumEventChButton.setOnClickListener(this);

        btnpremiumRadioChButton = (Button) findViewById(R.id.btnpremiumRadioChButton);
        assert btnpremiumRadioChButton != null;
        btnpremiumRadioChButton.setOnClickListener(this);

        btnpremiumAfricaChButton = (Button) findViewById(R.id.btnpremiumAfricaChButton);
        assert btnpremiumAfricaChButton != null;
        btnpremiumAfricaChButton.setOnClickListener(this);

        btnpremiumInternationalChButton = (Button) findViewById(R.id.btnpremiumInternationalChButton);
        assert btnpremiumInternationalChButton != null;
        btnpremiumInternationalChButton.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's internal resources once the activity is gone; the view must not
        // be used after this.
        wvPremium.destroy();
    }

    @Override
    public void onPause() {
        // Tells the WebView the screen is hidden so it can pause extra processing; onResume below
        // undoes this.
        wvPremium.onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(wvPremium != null)
        {
            wvPremium.onResume();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvPremium.canGoBack()) {
            // Returning true consumes the key, so the activity stays open while there is page
            // history to go back through.
            wvPremium.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }


    @SuppressLint({"NewApi", "SetJavaScriptEnabled", "SdCardPath"})
    void webviewChannelPremium()
    {
        // The layout set in onCreate must already be in place, or this lookup finds nothing.
        wvPremium = (WebView) findViewById(R.id.webViewPremium);
        assert wvPremium != null;
        wvPremium.setFocusable(true);
        wvPremium.setFocusableInTouchMode(true);

        wvPremium.getSettings().setJavaScriptEnabled(true);
        wvPremium.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvPremium.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        wvPremium.getSettings().setAllowContentAccess(true); // Enable
        wvPremium.getSettings().setAllowFileAccess(true); // Enable
        // File access stays on, but pages loaded from file URLs may not read content from other
        // origins.
        wvPremium.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvPremium.getSettings().setAppCachePath("/data/data/" + getPackageName() + "/CachePath/");
        wvPremium.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); // set render priority to high
        // A cached copy is used whenever one exists, even if expired, and the network is used only
        // when nothing is cached.
        wvPremium.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wvPremium.getSettings().setDomStorageEnabled(true); // DOM storage enabled
        wvPremium.getSettings().setGeolocationEnabled(true); // geolocation enabled
        wvPremium.getSettings().setGeolocationDatabasePath("/data/data/" + getPackageName() + "/GeolocationDatabasePath/");
        wvPremium.getSettings().setAppCacheEnabled (true);
        // Media on the page does not start until the user interacts with it.
        wvPremium.getSettings().setMediaPlaybackRequiresUserGesture (true);
        wvPremium.getSettings().setSaveFormData(true);
        wvPremium.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvPremium.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvPremium.getSettings().setDatabaseEnabled(true);
        wvPremium.getSettings().setUseWideViewPort(true); // Enable responsive layout
        wvPremium.getSettings().setSupportZoom(true); // Enable zoom
        wvPremium.getSettings().setLoadWithOverviewMode(true);
        wvPremium.getSettings().setUseWideViewPort(true);
        wvPremium.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        // Before KitKat the SINGLE_COLUMN layout fits content to the screen width; from KitKat on,
        // the overview mode and wide viewport set above do that job, so the else branch only turns
        // them back on if they read false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            if (wvPremium.getSettings().getLayoutAlgorithm() != WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            {
                wvPremium.getSettings().setLayoutAlgorithm(
                        WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        }
        else
        {
            if (!wvPremium.getSettings().getLoadWithOverviewMode())
            {
                wvPremium.getSettings().setLoadWithOverviewMode(true);
            }
            if (!wvPremium.getSettings().getUseWideViewPort())
            {
                wvPremium.getSettings().setUseWideViewPort(true);
            }
        }

        // Hardware layer on KitKat and later, software layer before
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wvPremium.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else
        {
            wvPremium.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


        // Final so the anonymous chrome client below can capture it.
        final ProgressBar Pbar;
        Pbar = (ProgressBar) findViewById(R.id.progressBarPremium);

        wvPremium.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                assert Pbar != null;
                // Shows the bar again when a new load starts after an earlier one hid it. Example:
                // a report of 30 while the bar is GONE makes it visible and sets 30; a later
                // report of 100 sets 100 and then hides it.
                if (progress < 100 && Pbar.getVisibility() == ProgressBar.GONE) {
                    Pbar.setVisibility(ProgressBar.VISIBLE);
                }

                Pbar.setProgress(progress);
                if (progress == 100) {
                    Pbar.setVisibility(ProgressBar.GONE);
                }
            }

        });

        wvPremium.setWebViewClient(new WebViewClient(){

            // Loads every link inside this WebView instead of handing it to a browser app;
            // returning true tells the WebView the host has handled the navigation.
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                wvPremium.loadUrl(urlNewString);
                return true;
            }
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
            // Nothing is done when a page finishes; the chrome client above hides the progress bar
            // when progress reaches 100.
            public void onPageFinished(WebView view, String url) {

            }
        });

        // Page showing the bouquet board image from the drawable resources
        String htmlText =
                "<!doctype html>\n" +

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

                "</style>\n"+

                "</head>\n" +

                "\n" +

                "<body> \n" +

                "<img src=\"premiumboard.png\" height=\"100%\"  style=\"position:absolute; top:0px; left:0px; width:100%; max-height:100%; border:0;\">\n" +

                "</body>\n" +

                "</html>";
        // Load the page
        wvPremium.loadDataWithBaseURL(
                "file:///android_res/drawable/",
                htmlText,
                "text/html",
                "utf-8",
                null
        );

    }

    @Override
    public void onClick(View v) {
        // Each case builds its own Intent to SubscribeChannelActivity carrying one fixed URL; this
        // activity stays on the back stack, so Back returns here. A view id that matches no case
        // does nothing.
        switch (v.getId()) {
            case R.id.btnpremiumEventChButton:
                // EVENTS
                Intent inent = new Intent(PremiumChannelListActivity.this, SubscribeChannelActivity.class);
                // The category URL travels as a string under the key "channel".
                inent.putExtra("channel", "http://channels.example/category/upcoming-events/");
                startActivity(inent);
                break;

            case R.id.btnpremiumRadioChButton:
                //RADIO
                Intent inent3 = new Intent(PremiumChannelListActivity.this, SubscribeChannelActivity.class);
                inent3.putExtra("channel", "http://radio.channels.example/");
                startActivity(inent3);
                break;

            case R.id.btnpremiumInternationalChButton:
                //INTERNATIONAL
                Intent inent4 = new Intent(PremiumChannelListActivity.this, SubscribeChannelActivity.class);
                inent4.putExtra("channel", "http://channels.example/category/anttention-tv-news/inter/");
                startActivity(inent4);
                break;

            case R.id.btnpremiumAfricaChButton:
                // AFRICA
                Intent inent5 = new Intent(PremiumChannelListActivity.this, SubscribeChannelActivity.class);
                inent5.putExtra("channel", "http://channels.example/category/anttention-tv-news/newsafric/");
                startActivity(inent5);
                break;
        }
    }
}
