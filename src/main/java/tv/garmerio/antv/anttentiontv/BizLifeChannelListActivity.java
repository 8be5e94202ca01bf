/*
 * Shows a full-screen WebView holding one local image, plus six channel buttons that each open
 * SubscribeChannelActivity with a "channel" extra holding a category address.
 * webviewChannelBizlife sets up the WebView and loads inline HTML. It has to run after
 * setContentView because it finds its views by id. The lifecycle overrides pause, resume and
 * destroy that same WebView, and the back key steps through its history before leaving the
 * activity. Links followed inside the page stay in this WebView.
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

public class BizLifeChannelListActivity extends AppCompatActivity implements View.OnClickListener{


    Button btnBizLifeTravelChButton, btnBizLifeLifeStyleChButton,btnBiz_Life_Health,btnBizLifeBusinessChButton,
            btnBizLifeFoodChButton, btnBizLifeBrandTubeButton;
    WebView wvBizlife;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.biz_life_channel_list_activity);
        // Runs after setContentView so findViewById can find the WebView and progress bar. The
        // pause, resume, destroy and key handlers below all use the wvBizlife field this call
        // sets.
        webviewChannelBizlife();  // ---- Web View biz_life ------


        //------------------------ ******* Channel Buttons ******* ----------------------------
        btnBizLifeTravelChButton = (Button) findViewById(R.id.btnBizLifeTravelChButton);
        assert btnBizLifeTravelChButton != null;
        btnBizLifeTravelChButton.setOnClickListener(this);



        btnBiz_Life_Health = (Button) findViewById(R.id.btnBiz_Life_Health);
        assert btnBiz_Life_Health != null;
        btnBiz_Life_Health.setOnClickListener(this);


        btnBizLifeLifeStyleChButton = (Button) findViewById(R.id.btnBizLifeLifeStyleChButton);
        assert btnBizLifeLifeStyleChButton != null;
        btnBizLifeLifeStyleChButton.setOnClickListener(this);


        btnBizLifeBusinessChButton = (Button) findViewById(R.id.btnBizLifeBusinessChButton);
        assert btnBizLifeBusinessChButton != null;
        btnBizLifeBusinessChButton.setOnClickListener(this);



        btnBizLifeFoodChButton = (Button) findViewById(R.id.btnBizLifeFoodChButton);
        assert btnBizLifeFoodChButton != null;
        btnBizLifeFoodChButton.setOnClickListener(this);



        btnBizLifeBrandTubeButton = (Button) findViewById(R.id.btnBizLifeBrandTubeButton);
        assert btnBizLifeBrandTubeButton != null;
        btnBizLifeBrandTubeButton.setOnClickListener(this);

    }



    /**
     * **************************** Web View Code Start **********************
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy() releases the WebView's native resources. The field still points at it
        // afterwards, so nothing may use wvBizlife after this call.
        wvBizlife.destroy();

    }

    @Override
    public void onPause() {
        // Pausing the WebView before the activity stops its timers, media and script work while
        // the screen is hidden. Unlike onResume there is no null check here, so this needs
        // onCreate to have set the field.
        wvBizlife.onPause();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wvBizlife != null) wvBizlife.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history. Only when there is no earlier page does the
        // key fall through to the default handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.wvBizlife.canGoBack()) {
            this.wvBizlife.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint({"NewApi","SetJavaScriptEnabled"})
    void webviewChannelBizlife() {

        wvBizlife = (WebView) findViewById(R.id.webViewBizlife);
        assert wvBizlife != null;
        wvBizlife.setFocusable(true);
        wvBizlife.setFocusableInTouchMode(true);

        // JavaScript, DOM storage and databases matter for pages reached through links later on;
        // the inline page itself holds only an image.
        wvBizlife.getSettings().setJavaScriptEnabled(true);
        wvBizlife.getSettings().setPluginState(WebSettings.PluginState.ON);

        wvBizlife.getSettings().getJavaScriptCanOpenWindowsAutomatically();

        wvBizlife.getSettings().setAllowContentAccess(true);

        wvBizlife.getSettings().setAllowFileAccess(true);

        wvBizlife.getSettings().setLoadsImagesAutomatically(true);
        wvBizlife.getSettings().setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only when nothing is cached.
        wvBizlife.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // File access stays on, but scripts in pages loaded from file URLs may not read other
        // files or other origins.
        wvBizlife.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvBizlife.getSettings().setAllowFileAccessFromFileURLs(false);
        wvBizlife.getSettings().setAppCachePath("/data/data/" + getPackageName() + "/CachePath/");

        wvBizlife.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);


        wvBizlife.getSettings().setDomStorageEnabled(true);
        wvBizlife.getSettings().setGeolocationEnabled(true);

        wvBizlife.getSettings().setGeolocationDatabasePath("/data/data/" + getPackageName() + "/GeolocationDatabasePath/");

        // Media on loaded pages waits for a user tap before it plays.
        wvBizlife.getSettings().setMediaPlaybackRequiresUserGesture(true);

        wvBizlife.getSettings().setSaveFormData(true);

        wvBizlife.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        wvBizlife.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        wvBizlife.getSettings().setDatabaseEnabled(true);
        wvBizlife.getSettings().setUseWideViewPort(true);
        wvBizlife.getSettings().setSupportZoom(true);
        wvBizlife.getSettings().setLoadWithOverviewMode(true);
        wvBizlife.getSettings().setUseWideViewPort(true);

        wvBizlife.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

        // Before KitKat (API 19) the page is laid out as a single column. From KitKat on, it
        // relies on overview mode and the wide viewport instead, and both are checked again here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (!wvBizlife.getSettings().getLayoutAlgorithm().equals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)) {
                wvBizlife.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        } else {
            if (!wvBizlife.getSettings().getLoadWithOverviewMode()) {
                wvBizlife.getSettings().setLoadWithOverviewMode(true);
            }
            if (!wvBizlife.getSettings().getUseWideViewPort()) {
                wvBizlife.getSettings().setUseWideViewPort(true);
            }
        }

        // KitKat and later render the WebView in a hardware layer; older versions use a software
        // layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            wvBizlife.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            wvBizlife.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        final ProgressBar Pbar;
        Pbar = (ProgressBar) findViewById(R.id.progressBarBizlife);

        wvBizlife.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                assert Pbar != null;
                // Progress runs from 0 to 100. At 40, for example, a hidden bar is shown and set
                // to 40; at 100 it is filled and then hidden, so the bar appears only while a page
                // loads.
                if (progress < 100 && Pbar.getVisibility() == ProgressBar.GONE) {
                    Pbar.setVisibility(ProgressBar.VISIBLE);

                }
                Pbar.setProgress(progress);
                if (progress == 100) {
                    Pbar.setVisibility(ProgressBar.GONE);

                }
            }



        });

        wvBizlife.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                // Loading the link here and returning true keeps every page the user navigates to
                // inside this WebView instead of passing it to another app.
                wvBizlife.loadUrl(urlNewString);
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

        // The page has no margins and full height so the image fills the view from the top-left
        // corner.
        String htmlText = "<!doctype html>\n" +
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
                "</html>";

        // The base URL points at the app's drawable resources, so the image's relative src
        // resolves to the drawable with that name; the page is given as text/html in UTF-8.
        wvBizlife.loadDataWithBaseURL("file:///android_res/drawable/", htmlText, "text/html", "utf-8", null);
    }

    /** **********************  Web View Code End ************************** */

    //--------------------- Button Function Work Here ---------------------------------
    @Override
    public void onClick(View v) {

        // Every case opens SubscribeChannelActivity on top of this screen without finishing it, so
        // back returns to this list. Only the "channel" extra differs between cases.
        switch (v.getId()) {

            case R.id.btnBizLifeTravelChButton:

                Intent inent = new Intent(BizLifeChannelListActivity.this, SubscribeChannelActivity.class);
                inent.putExtra("channel", "http://channels.example/category/travel/");
                startActivity(inent);

                break;



            case R.id.btnBizLifeLifeStyleChButton:

                inent = new Intent(BizLifeChannelListActivity.this, SubscribeChannelActivity.class);
                // The lifestyle and business buttons pass the same category address.
                inent.putExtra("channel", "http://channels.example/category/lifestyle-and-business/");
                startActivity(inent);

                break;



            case R.id.btnBizLifeBusinessChButton:

                inent = new Intent(BizLifeChannelListActivity.this, SubscribeChannelActivity.class);
                inent.putExtra("channel", "http://channels.example/category/lifestyle-and-business/");
                startActivity(inent);

                break;

            case R.id.btnBizLifeFoodChButton:


                inent = new Intent(BizLifeChannelListActivity.this, SubscribeChannelActivity.class);
                // The food button passes a premium channel address rather than a category one.
                inent.putExtra("channel", "http://channels.example/premiumchannel1/");
                startActivity(inent);


                break;

            case R.id.btnBizLifeBrandTubeButton:


                inent = new Intent(BizLifeChannelListActivity.this, SubscribeChannelActivity.class);
                inent.putExtra("channel", "http://channels.example/category/brandenvoy/");
                startActivity(inent);


                break;


            case R.id.btnBiz_Life_Health:


                inent = new Intent(BizLifeChannelListActivity.this, SubscribeChannelActivity.class);
                inent.putExtra("channel", "http://channels.example/category/health/");
                startActivity(inent);


                break;

        }

    }
}
