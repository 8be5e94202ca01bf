/*
 * Shows a web page in a full-screen WebView, taking its address from the launching intent's
 * "socialurl" extra. onCreate starts LoadWebPageASYNC, which shows a "...loading" dialog and has
 * its background step post webviewSocial back to the UI thread. That method configures the view,
 * wires the progress bar and link handling, and loads the page, or finishes the activity when the
 * intent carried no extras. Because wvSocial is assigned only once that posted setup has run, the
 * lifecycle and back-key handlers check it for null before using it.
 */
package tv.garmerio.antv.anttentiontv;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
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
import android.widget.Toast;

public class SocialActivity extends AppCompatActivity
{
    /**
     * Assigned inside webviewSocial, which runs after onCreate has returned, through a posted
     * runnable, so early lifecycle callbacks can still see null here.
     */
    WebView wvSocial;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Hardware acceleration and fullscreen (hides the status bar)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.social_activity);

        // The page is not configured here directly; the task first shows its dialog, then hands
        // webviewSocial to the UI thread.
        new LoadWebPageASYNC().execute();

    }

    // if the user decides to quit the app
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if(wvSocial != null)
        {
            wvSocial.destroy();
        }
    }

    @Override
    public void onPause()
    {
        if(wvSocial != null)
        {
            // The WebView is paused before super.onPause and resumed after super.onResume, so its
            // page work is suspended for exactly the time the activity is not in the foreground.
            wvSocial.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if(wvSocial != null)
        {
            wvSocial.onResume();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed only when the page has history to return to; otherwise the default
        // handling runs and closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvSocial != null && wvSocial.canGoBack())
        {
            wvSocial.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Touches views, so it must run on the UI thread after setContentView; LoadWebPageASYNC meets
     * both by posting it through runOnUiThread from a task started at the end of onCreate.
     */
    @SuppressLint({ "NewApi", "SetJavaScriptEnabled", "SdCardPath" })
    void webviewSocial()
    {
        wvSocial = (WebView) findViewById(R.id.webView2);
        assert wvSocial != null;
        wvSocial.setFocusable(true);
        wvSocial.setFocusableInTouchMode(true);

        // JavaScript, DOM storage, databases and the app cache are switched on, with their files
        // placed under the app's data directory, built from the package name.
        wvSocial.getSettings().setJavaScriptEnabled(true);
        wvSocial.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvSocial.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        wvSocial.getSettings().setAllowContentAccess(true);
        wvSocial.getSettings().setAllowFileAccess(true);
        // Pages loaded from file URLs may not read other file URLs or other origins, while plain
        // file and content access stays enabled.
        wvSocial.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvSocial.getSettings().setAllowFileAccessFromFileURLs(false);
        wvSocial.getSettings().setAppCachePath("/data/data/" + getPackageName() + "/CachePath/");
        wvSocial.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_DEFAULT lets the view reuse cached copies while they are still valid.
        wvSocial.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wvSocial.getSettings().setDomStorageEnabled(true);
        wvSocial.getSettings().setGeolocationEnabled(true); //set true for geolocation
        wvSocial.getSettings().setGeolocationDatabasePath("/data/data/" + getPackageName() + "/GeolocationDatabasePath/");
        wvSocial.getSettings().setAppCacheEnabled(true);

        wvSocial.getSettings().setMediaPlaybackRequiresUserGesture(true);

        // Does this app show the save form data dialog.
        wvSocial.getSettings().setSaveFormData(true);

        // Windows automatically
        wvSocial.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Scrollbars overlay the content
        wvSocial.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Enable database
        wvSocial.getSettings().setDatabaseEnabled(true);

        // Use the wide viewport
        wvSocial.getSettings().setUseWideViewPort(true);

        // Sets support zoom
        wvSocial.getSettings().setSupportZoom(true);

        // Database path
        wvSocial.getSettings().setDatabasePath("/data/data/"+getPackageName()+"/databases/");

        // Below KitKat the single-column layout algorithm fits pages to the screen; from KitKat
        // on, overview mode plus the wide viewport do it instead. Each setter is called only when
        // the current value differs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            if ( ! wvSocial.getSettings().getLayoutAlgorithm().equals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN))
            {
                wvSocial.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        }
        else
        {
            if ( ! wvSocial.getSettings().getLoadWithOverviewMode())
            {
                wvSocial.getSettings().setLoadWithOverviewMode(true);
            }

            if ( ! wvSocial.getSettings().getUseWideViewPort())
            {
                wvSocial.getSettings().setUseWideViewPort(true);
            }

        }

        // Set accelerate hardware
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // KitKat and later draw the view on a hardware layer; older versions fall back to a
            // software layer.
            wvSocial.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        else
        {
            wvSocial.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Spinner for loading page
        final ProgressBar Pbar = (ProgressBar) findViewById(R.id.progressBar4);

        wvSocial.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int progress)
            {

                assert Pbar != null;
                // Example: a new load reporting 30 while the bar is hidden shows it and sets it to
                // 30; at 100 the bar is set to 100 and then hidden, ready to reappear on the next
                // load.
                if (progress < 100 && Pbar.getVisibility() == ProgressBar.GONE)
                {
                    Pbar.setVisibility(ProgressBar.VISIBLE);
                }

                Pbar.setProgress(progress);

                if (progress == 100)
                {
                    Pbar.setVisibility(ProgressBar.GONE);
                }
            }
        });

        wvSocial.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString)
            {
                // Every navigation is loaded into this same WebView, and returning true marks it
                // as handled, so links never open an external browser.
                wvSocial.loadUrl(urlNewString);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
            }
        });

        Bundle extras = getIntent().getExtras();
        // Without any extras there is no address to show, so the user gets a toast and the
        // activity closes, leaving the WebView unloaded.
        if (extras != null)
        {
            String SocialUrl = extras.getString("socialurl");
            wvSocial.loadUrl(SocialUrl);
        }
        else
        {
            Toast.makeText(this,"In valid Social Url",Toast.LENGTH_LONG).show();
            SocialActivity.this.finish();
        }
    }

    /**
     * Used only to bracket the setup with a progress dialog; doInBackground does no work of its
     * own and returns null.
     */
    private class LoadWebPageASYNC extends AsyncTask<String, Void, String>
    {
        ProgressDialog pd;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pd = new ProgressDialog(SocialActivity.this);
            pd.setMessage("...loading");
            pd.show();
        }

        @Override
        protected String doInBackground(String... params)
        {
            // Views may only be touched from the UI thread, so the setup is posted there instead
            // of running on the worker thread.
            SocialActivity.this.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    webviewSocial();
                }
            });

            return null;
        }


        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            // onPreExecute always runs before onPostExecute and creates the dialog, so it is
            // normally set here.
            if (pd != null)
            {
                pd.dismiss();
            }

        }
    }

}
