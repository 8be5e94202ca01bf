/*
 * Shows a full-screen board for the sliver bouquet and lets the user open one of six channel
 * categories. onCreate sets the window flags and the layout, configures the WebView and loads an
 * HTML page whose one image is resolved against the drawable resources, and then wires the buttons
 * to onClick. Each button starts SubscribeChannelActivity with a fixed category URL in the
 * "channel" extra. The wvSliver field is shared by the lifecycle callbacks, which pass pause,
 * resume and destroy on to it; no key handler is overridden here, so Back leaves the screen even
 * when the page has history.
 */
package tv.garmerio.antv.anttentiontv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

public class SliverChannelListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in webviewChannelSliver during onCreate, before the buttons are wired; the
     * lifecycle methods below work on it.
     */
    WebView wvSliver;
    Button btnsliverMoviesChButton, btnSliverMusicChButton, btnSliverHowToChButton, btnSliverSciTechChButton, btnSliverSportsChButton,
            btnSliverEldgeBrandTube;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setFlags changes only the masked bits, so the hardware acceleration and fullscreen flags
        // both stay set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //Remove notification bar
        setContentView(R.layout.sliver_channel_list_activity);

        // Has to follow setContentView, because it finds the WebView and the progress bar by id in
        // that layout.
        webviewChannelSliver();

        // MOVIES
        btnsliverMoviesChButton = (Button) findViewById(R.id.btnsliverMoviesChButton);
        assert btnsliverMoviesChButton != null;
        // Every button registers this activity as its listener, and onClick separates them by view
        // id.
        btnsliverMoviesChButton.setOnClickListener(this);

        // SLIVER MUSIC
        btnSliverMusicChButton = (Button) findViewById(R.id.btnSliverMusicChButton);
        assert btnSliverMusicChButton != null;
        btnSliverMusicChButton.setOnClickListener(this);

        // SLIVER HOW TO
        btnSliverHowToChButton = (Button) findViewById(R.id.btnSliverHowToChButton);
        assert btnSliverHowToChButton != null;
        btnSliverHowToChButton.setOnClickListener(this);

        // SLIVER SCI TECH
        btnSliverSciTechChButton = (Button) findViewById(R.id.btnSliverSciTechChButton);
        assert btnSliverSciTechChButton != null;
        btnSliverSciTechChButton.setOnClickListener(this);

        // SLIVER SPORTS
        btnSliverSportsChButton = (Button) findViewById(R.id.btnSliverSportsChButton);
        assert btnSliverSportsChButton != null;
        btnSliverSportsChButton.setOnClickListener(this);

        // BRAND TUBE
        btnSliverEldgeBrandTube = (Button) findViewById(R.id.btnSliverEldgeBrandTube);
        assert btnSliverEldgeBrandTube != null;
        btnSliverEldgeBrandTube.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources after the activity is destroyed; nothing may use the view
        // afterwards.
        wvSliver.destroy();
    }

    @Override
    public void onPause() {
        // Lets the WebView pause extra processing while the screen is hidden, and onResume resumes
        // it.
        wvSliver.onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(wvSliver != null)
        {
            wvSliver.onResume();
        }
    }


    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    void webviewChannelSliver()
    {
        // Relies on the layout already set by onCreate; without it the lookup returns no view.
        wvSliver = (WebView) findViewById(R.id.webViewSliver);
        assert wvSliver != null;
        wvSliver.setFocusable(true);
        wvSliver.setFocusableInTouchMode(true);

        wvSliver.getSettings().setJavaScriptEnabled(true);
        wvSliver.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvSliver.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        wvSliver.getSettings().setAllowContentAccess(true); // Enable
        wvSliver.getSettings().setAllowFileAccess(true); // Enable
        // File access is enabled, but file-URL pages are kept from reading content of other
        // origins.
        wvSliver.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvSliver.getSettings().setAppCachePath("/data/data/" + getPackageName() + "/CachePath/");
        wvSliver.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); // set render priority to high
        // Any cached copy is served, even an expired one, and the network is used only when the
        // cache has nothing.
        wvSliver.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wvSliver.getSettings().setDomStorageEnabled(true); // DOM storage enabled
        wvSliver.getSettings().setGeolocationEnabled(true); // geolocation enabled
        wvSliver.getSettings().setGeolocationDatabasePath("/data/data/" + getPackageName() + "/GeolocationDatabasePath/");
        wvSliver.getSettings().setAppCacheEnabled (true);
        // Playback on the page waits for a user gesture.
        wvSliver.getSettings().setMediaPlaybackRequiresUserGesture (true);
        wvSliver.getSettings().setSaveFormData(true);
        wvSliver.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvSliver.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvSliver.getSettings().setDatabaseEnabled(true);
        // Together with the overview mode below, the page is laid out at its own width and then
        // zoomed out to fit the view.
        wvSliver.getSettings().setUseWideViewPort(true); // Enable responsive layout
        wvSliver.getSettings().setSupportZoom(true); // Enable zoom
        wvSliver.getSettings().setLoadWithOverviewMode(true);
        wvSliver.getSettings().setUseWideViewPort(true);
        wvSliver.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        // Pre-KitKat devices get the SINGLE_COLUMN layout to fit the width; newer ones rely on
        // overview mode and wide viewport, which the else branch re-enables only if they read
        // false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            if (wvSliver.getSettings().getLayoutAlgorithm() != WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            {
                wvSliver.getSettings().setLayoutAlgorithm(
                        WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        }
        else
        {
            if (!wvSliver.getSettings().getLoadWithOverviewMode())
            {
                wvSliver.getSettings().setLoadWithOverviewMode(true);
            }
            if (!wvSliver.getSettings().getUseWideViewPort())
            {
                wvSliver.getSettings().setUseWideViewPort(true);
            }
        }

        // Hardware layer on KitKat and later, software layer before
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wvSliver.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else
        {
            wvSliver.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


        final ProgressBar Pbar;
        // Looked up once here and captured by the anonymous chrome client, which is why it is
        // final.
        Pbar = (ProgressBar) findViewById(R.id.progressBarSliver);

        wvSliver.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                assert Pbar != null;
                // Makes a hidden bar visible again when a new load begins. Example: progress 45
                // with the bar GONE shows it and sets 45; progress 100 sets 100 and hides it.
                if (progress < 100 && Pbar.getVisibility() == ProgressBar.GONE) {
                    Pbar.setVisibility(ProgressBar.VISIBLE);
                }

                Pbar.setProgress(progress);
                if (progress == 100) {
                    Pbar.setVisibility(ProgressBar.GONE);
                }
            }

        });

        wvSliver.setWebViewClient(new WebViewClient(){

            // Keeps every navigation in this WebView rather than passing it to another app;
            // returning true marks it as handled by the host.
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                wvSliver.loadUrl(urlNewString);
                return true;
            }
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
            // Left empty; hiding the progress bar is done by the chrome client when progress
            // reaches 100.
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

                "<img src=\"sliverboard.png\" height=\"100%\"  style=\"position:absolute; top:0px; left:0px; width:100%; max-height:100%; border:0;\">\n" +

                "</body>\n" +

                "</html>";
        // Load the page
        wvSliver.loadDataWithBaseURL(
                "file:///android_res/drawable/",
                htmlText,
                "text/html",
                "utf-8",
                null
        );

    }


    @Override
    public void onClick(View v) {
        // Each case starts SubscribeChannelActivity with its own Intent and one fixed URL; this
        // screen stays underneath, so Back comes back here. Ids with no case are ignored.
        switch (v.getId()) {

            case R.id.btnsliverMoviesChButton:
                // MOVIES
                Intent inent = new Intent(SliverChannelListActivity.this, SubscribeChannelActivity.class);
                // The six category URLs differ only in their path, each passed under the key
                // "channel".
                inent.putExtra("channel", "http://channels.example/category/movies/");
                startActivity(inent);
                break;

            case R.id.btnSliverMusicChButton:
                // MUSIC
                Intent inent2 = new Intent(SliverChannelListActivity.this, SubscribeChannelActivity.class);
                inent2.putExtra("channel", "http://channels.example/category/music/");
                startActivity(inent2);
                break;

            case R.id.btnSliverHowToChButton:
                // HOW TO
                Intent inent3 = new Intent(SliverChannelListActivity.this, SubscribeChannelActivity.class);
                inent3.putExtra("channel", "http://channels.example/category/how-to/");
                startActivity(inent3);
                break;

            case R.id.btnSliverSciTechChButton:
                // SCI TECH
                Intent inent4 = new Intent(SliverChannelListActivity.this, SubscribeChannelActivity.class);
                inent4.putExtra("channel", "http://channels.example/category/scitech/");
                startActivity(inent4);
                break;

            case R.id.btnSliverSportsChButton:
                // SPORTS
                Intent inent5 = new Intent(SliverChannelListActivity.this, SubscribeChannelActivity.class);
                inent5.putExtra("channel", "http://channels.example/category/sports/");
                startActivity(inent5);
                break;

            case R.id.btnSliverEldgeBrandTube:
                // ELEGE BRAND TUBE
                Intent inent6 = new Intent(SliverChannelListActivity.this, SubscribeChannelActivity.class);
                inent6.putExtra("channel", "http://channels.example/category/brandenvoy/");
                startActivity(inent6);
                break;
        }

    }
}
