/*
 * Serves as a home screen with a web view that shows the free-videos home page and buttons that
 * open the subscription login, blog, extra and social screens. The web view is not configured
 * directly in onCreate: LoadWebPageASYNC shows a progress dialog, posts webviewFreeVideos to the
 * UI thread from its background step, and dismisses the dialog in onPostExecute. Until that posted
 * setup has run, wvFree_Videos is null, which is why the lifecycle and back-key handlers test it
 * before use. The four social buttons all reuse SocialActivity and differ only in the address
 * passed in the "socialurl" extra.
 */
package tv.garmerio.antv.anttentiontv;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

public class MainActivity extends ActionBarActivity implements View.OnClickListener {
    /**
     * Home page address, loaded when the web view is first set up and again whenever the free
     * videos button is pressed.
     */
    String myUrl = "http://channelhub.example/";
    Button btnFreeVideos;
    Button btnSubscribe;
    Button btnBlog;
    Button btnFB;
    Button btnINSTAGRAM;
    Button btnTWITTER;
    Button btnYOUTUBE;
    Button btnExtra;
    /**
     * Assigned only once webviewFreeVideos has run on the UI thread; null before that.
     */
    WebView wvFree_Videos;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // To hide Notification Toolbar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The task starts before the buttons are wired; its setup work is posted back to the main
        // thread, so it cannot run until this onCreate call has returned.
        new LoadWebPageASYNC().execute();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .penaltyDeath()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        btnFreeVideos = (Button) findViewById(R.id.btnFreeVideos);
        assert btnFreeVideos != null;
        btnFreeVideos.setOnClickListener(this);

        btnSubscribe = (Button) findViewById(R.id.btnSubscribe);
        assert btnSubscribe != null;
        btnSubscribe.setOnClickListener(this);

        btnBlog = (Button) findViewById(R.id.btnBlog);
        assert btnBlog != null;
        btnBlog.setOnClickListener(this);

        btnExtra = (Button) findViewById(R.id.btnExtra);
        assert btnExtra != null;
        btnExtra.setOnClickListener(this);

        btnFB = (Button) findViewById(R.id.btnFB);
        assert btnFB != null;
        btnFB.setOnClickListener(this);

        btnTWITTER = (Button) findViewById(R.id.btnTWITTER);
        assert btnTWITTER != null;
        btnTWITTER.setOnClickListener(this);

        btnINSTAGRAM = (Button) findViewById(R.id.btnINSTAGRAM);
        assert btnINSTAGRAM != null;
        btnINSTAGRAM.setOnClickListener(this);

        btnYOUTUBE = (Button) findViewById(R.id.btnYOUTUBE);
        assert btnYOUTUBE != null;
        btnYOUTUBE.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that arrives before the posted setup has assigned the
        // web view.
        if (wvFree_Videos != null) {
            wvFree_Videos.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Same null guard as onDestroy, since a pause can come before the web view exists.
        if (wvFree_Videos != null) {
            wvFree_Videos.onPause(); // Pause WebView
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume normally arrives before the posted setup, so this check usually skips
        // it on launch.
        if (wvFree_Videos != null) {
            wvFree_Videos.onResume();
        }
    }

    /*
    Sets up the free videos web view and loads the home page
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    void webviewFreeVideos() {
        // Uses the webViewNews id from main_activity, so this must run on the UI thread after
        // setContentView.
        wvFree_Videos = (WebView) findViewById(R.id.webViewNews);
        assert wvFree_Videos != null;

        wvFree_Videos.setFocusable(true);
        wvFree_Videos.setFocusableInTouchMode(true);
        //Setting JavaScript enabled
        wvFree_Videos.getSettings().setJavaScriptEnabled(true);
        wvFree_Videos.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvFree_Videos.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        wvFree_Videos.getSettings().setAllowContentAccess(true);
        wvFree_Videos.getSettings().setAllowFileAccess(true);
        wvFree_Videos.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvFree_Videos.getSettings().setAppCachePath("/data/data/" + getPackageName() + "/CachePath/");
        wvFree_Videos.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_DEFAULT follows normal HTTP cache rules, unlike the cache-first mode used by
        // InsightChannelListActivity.
        wvFree_Videos.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wvFree_Videos.getSettings().setDomStorageEnabled(true);
        wvFree_Videos.getSettings().setGeolocationEnabled(true);
        wvFree_Videos.getSettings().setGeolocationDatabasePath("/data/data/" + getPackageName() + "/GeolocationDatabasePath/");
        wvFree_Videos.getSettings().setAppCacheEnabled(true);
        wvFree_Videos.getSettings().setMediaPlaybackRequiresUserGesture(true);
        wvFree_Videos.getSettings().setSaveFormData(true);
        wvFree_Videos.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvFree_Videos.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvFree_Videos.getSettings().setDatabaseEnabled(true);

        // Wide viewport is set here for all versions, but overview mode only in the KitKat branch
        // below; older versions get SINGLE_COLUMN layout instead.
        wvFree_Videos.getSettings().setUseWideViewPort(true);
        wvFree_Videos.getSettings().setSupportZoom(true);
        wvFree_Videos.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (!wvFree_Videos.getSettings().getLayoutAlgorithm().equals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)) {
                wvFree_Videos.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        } else {
            if (!wvFree_Videos.getSettings().getLoadWithOverviewMode()) {
                wvFree_Videos.getSettings().setLoadWithOverviewMode(true);
            }
            if (!wvFree_Videos.getSettings().getUseWideViewPort()) {
                wvFree_Videos.getSettings().setUseWideViewPort(true);
            }
        }
        //Hardware Acceleration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat the web view draws into a hardware layer; older versions get a software
            // layer.
            wvFree_Videos.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            wvFree_Videos.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        //ProgressBar Start
        final ProgressBar Pbar;
        // Captured as a final local so the anonymous WebChromeClient can reach it.
        Pbar = (ProgressBar) findViewById(R.id.progressBar);
        wvFree_Videos.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                assert Pbar != null;
                // Shows the bar again when a new load starts after an earlier one hid it; for
                // example progress 40 makes a GONE bar VISIBLE, and progress 100 hides it.
                if (progress < 100 && Pbar.getVisibility() == ProgressBar.GONE) {
                    Pbar.setVisibility(ProgressBar.VISIBLE);
                }
                Pbar.setProgress(progress);
                if (progress == 100) {
                    Pbar.setVisibility(ProgressBar.GONE);
                }
            }
        });
        wvFree_Videos.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                // Keeps every link inside this web view; returning true marks the load as handled
                // here.
                wvFree_Videos.loadUrl(urlNewString);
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
        // Loads the home page only after all settings and both clients are set, so the first load
        // already uses them.
        wvFree_Videos.loadUrl(myUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web view history when there is one; a null web view or an empty history
        // falls through to the default activity handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvFree_Videos != null && wvFree_Videos.canGoBack()) {
            wvFree_Videos.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // The free videos case reloads the home page in the existing web view; every other case
        // starts a new activity and leaves this one on the back stack.
        switch (v.getId()) {
            case R.id.btnFreeVideos:
                wvFree_Videos.loadUrl(myUrl);
                break;
            //For Subscribe
            case R.id.btnSubscribe:
                Intent inent = new Intent(MainActivity.this, LoginChannelActivity.class);
                startActivity(inent);
                break;
            case R.id.btnBlog:
                Intent inent1 = new Intent(MainActivity.this, BlogActivity.class);
                startActivity(inent1);
                break;
            case R.id.btnExtra:
                Intent inent2 = new Intent(MainActivity.this, ExtralActivity.class);
                startActivity(inent2);
                break;
            // The four social cases differ only in the "socialurl" extra handed to SocialActivity.
            case R.id.btnFB:
                Intent inent3 = new Intent(MainActivity.this, SocialActivity.class);
                inent3.putExtra("socialurl", "https://web.facebook.com/example-channel/");
                startActivity(inent3);
                break;
            case R.id.btnTWITTER:
                Intent inent4 = new Intent(MainActivity.this, SocialActivity.class);
                inent4.putExtra("socialurl", "https://twitter.com/examplechannel");
                startActivity(inent4);
                break;
            case R.id.btnINSTAGRAM:
                Intent inent5 = new Intent(MainActivity.this, SocialActivity.class);
                inent5.putExtra("socialurl", "https://www.instagram.com/examplechannel/");
                startActivity(inent5);
                break;
            case R.id.btnYOUTUBE:
                Intent inent6 = new Intent(MainActivity.this, SocialActivity.class);
                inent6.putExtra("socialurl", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
                startActivity(inent6);
                break;
        }
    }

    /**
     * No real background work: doInBackground only posts the web view setup to the UI thread and
     * returns null, so onPostExecute always receives null.
     */
    private class LoadWebPageASYNC extends AsyncTask<String, Void, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is bound to MainActivity and shown on the UI thread before the background
            // step starts.
            pd = new ProgressDialog(MainActivity.this);
            pd.setMessage("...loading");
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The web view must be set up on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webviewFreeVideos();
                }
            });
            // The return value is not used; onPostExecute only needs the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // pd is always assigned in onPreExecute, which runs before onPostExecute; the check
            // only guards the dismiss call.
            if (pd != null) {
                pd.dismiss();
            }
        }
    }
}
