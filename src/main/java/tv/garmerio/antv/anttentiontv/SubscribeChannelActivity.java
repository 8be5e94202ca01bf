/*
 * Shows a subscription page in a WebView under a custom action bar and builds an options menu from
 * the plans the user holds. onCreate loads the page synchronously through webviewChannelSubscribe,
 * then installs the toolbar and inflates a custom view whose button opens AddTicketActivity.
 * Reflection clears the permanent-menu-key flag so the overflow menu appears. The page address
 * comes from the "channel" extra, falling back to myUrlSubscribe. The options menu reveals one
 * item for each plan whose stored preference string is non-empty, and each item opens the matching
 * channel list activity.
 */
package tv.garmerio.antv.anttentiontv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import java.lang.reflect.Field;

public class SubscribeChannelActivity extends AppCompatActivity {
    WebView wvPremium;
    /**
     * The address loaded when the intent has no extras or no "channel" entry.
     */
    String myUrlSubscribe = "http://streaming.example/";

    @Override
    @SuppressLint("AppCompatMethod")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content; requesting one
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        // Hardware acceleration and fullscreen (hides the status bar)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.subscribe_channel_activity);

        // Runs directly after setContentView because it looks up views from that layout; it also
        // assigns wvPremium before any lifecycle or key callback uses it.
        webviewChannelSubscribe();


        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        if (myToolbar != null) {
            // The toolbar becomes the support action bar, with the home and up affordances turned
            // off so no navigation arrow is shown.
            setSupportActionBar(myToolbar);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        ActionBar actionBar = getSupportActionBar();
        // Custom display must be enabled, or the view set just below is not drawn.
        actionBar.setDisplayShowCustomEnabled(true);


        LayoutInflater inflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.custabview, null);
        actionBar.setCustomView(v);

        // Button in the custom action bar opens the ticket form
        Button btnAddBqItem = (Button) v.findViewById(R.id.btnAddBqItem);

        // Each tap starts a new AddTicketActivity on top of this screen; nothing is passed to it.
        btnAddBqItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent inent = new Intent(SubscribeChannelActivity.this, AddTicketActivity.class);
                startActivity(inent);
            }
        });

        assert myToolbar != null;

        // Force the overflow menu in the action bar even on devices with a menu key
        try {
            ViewConfiguration config = ViewConfiguration.get(this);

            // The field is looked up by name; when it does not exist on the running platform, the
            // exception is swallowed and the overflow behaviour stays at the device default.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null)
            {
                menuKeyField.setAccessible(true);
                // Writing false through the shared ViewConfiguration instance makes the toolbar
                // show its overflow menu even on devices with a hardware menu key.
                menuKeyField.setBoolean(config, false);
            }
        }
        catch (Exception ex)
        {
            // Ignore
        }


    }



    // if the user decides to quit the app
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Destroying the WebView after super.onDestroy frees its page resources once the activity
        // is gone.
        wvPremium.destroy();
    }

    // if the user hits the home button or if user leaves/idle the app
    @Override
    public void onPause()
    {
        // The WebView is paused before super.onPause and resumed after super.onResume, so page
        // activity is suspended while the screen is in the background.
        wvPremium.onPause();
        super.onPause();
    }

    // if the user returns to the webview
    @Override
    public void onResume()
    {
        super.onResume();
        wvPremium.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; only when none is left does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvPremium.canGoBack()) {
            wvPremium.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Applies the same WebView configuration as the social screen except for the cache mode, then
     * chooses and loads the page address; it needs the content view already set.
     */
    @SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
    void webviewChannelSubscribe()
    {
        wvPremium = (WebView) findViewById(R.id.webViewChannelSubscribe);
        assert wvPremium != null;
        wvPremium.setFocusable(true);
        wvPremium.setFocusableInTouchMode(true);

        wvPremium.getSettings().setJavaScriptEnabled(true);
        wvPremium.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvPremium.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        wvPremium.getSettings().setAllowContentAccess(true);
        wvPremium.getSettings().setAllowFileAccess(true);
        wvPremium.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvPremium.getSettings().setAllowFileAccessFromFileURLs(false);
        wvPremium.getSettings().setAppCachePath("/data/data/" + getPackageName() + "/CachePath/");
        wvPremium.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE always fetches pages from the network rather than from any cached copy.
        wvPremium.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvPremium.getSettings().setDomStorageEnabled(true);
        wvPremium.getSettings().setGeolocationEnabled(true); //set true for geolocation
        wvPremium.getSettings().setGeolocationDatabasePath("/data/data/" + getPackageName() + "/GeolocationDatabasePath/");
        wvPremium.getSettings().setAppCacheEnabled(true);

        wvPremium.getSettings().setMediaPlaybackRequiresUserGesture(true);

        // Does this app show the save form data dialog.
        wvPremium.getSettings().setSaveFormData(true);

        // Windows automatically
        wvPremium.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Scrollbars overlay the content
        wvPremium.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Enable database
        wvPremium.getSettings().setDatabaseEnabled(true);

        // Use the wide viewport
        wvPremium.getSettings().setUseWideViewPort(true);

        // Sets support zoom
        wvPremium.getSettings().setSupportZoom(true);

        // Database path
        wvPremium.getSettings().setDatabasePath("/data/data/"+getPackageName()+"/databases/");

        // Below KitKat the single-column layout algorithm is used; from KitKat on, overview mode
        // and the wide viewport are enabled instead, each set only when not already on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            if ( ! wvPremium.getSettings().getLayoutAlgorithm().equals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN))
            {
                wvPremium.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        }
        else
        {
            if ( ! wvPremium.getSettings().getLoadWithOverviewMode())
            {
                wvPremium.getSettings().setLoadWithOverviewMode(true);
            }

            if ( ! wvPremium.getSettings().getUseWideViewPort())
            {
                wvPremium.getSettings().setUseWideViewPort(true);
            }

        }

        // Set accelerate hardware
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // KitKat and later render on a hardware layer; older versions use a software layer.
            wvPremium.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        else
        {
            wvPremium.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Spinner for loading page
        final ProgressBar Pbar = (ProgressBar) findViewById(R.id.progressBar5);

        wvPremium.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int progress)
            {

                assert Pbar != null;
                // Example: progress 40 on a hidden bar makes it visible at 40; progress 100 sets
                // it to 100 and hides it again until the next load.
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

        wvPremium.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString)
            {
                // All navigations stay in this WebView; returning true marks each one as handled
                // here.
                wvPremium.loadUrl(urlNewString);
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


        Bundle bundle = getIntent().getExtras();
        // getString with a default returns myUrlSubscribe both when the key is missing and when it
        // maps to null. Example: extras holding "channel" load that value; no extras, or extras
        // without it, load the default.
        String getUrl = bundle == null ? myUrlSubscribe : bundle.getString("channel", myUrlSubscribe);
        wvPremium.loadUrl(getUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();

        // An empty or missing value for any of the four keys counts as that plan not being held;
        // the println calls only echo the values to standard output.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String plan = preferences.getString("plan", "");
        System.out.println("plan result: " + plan);

        String SilverEdgePlan = preferences.getString("SilverEdgePlan", "");
        System.out.println("SilverEdgePlan result: " + SilverEdgePlan);

        String BizLifePlan = preferences.getString("BizLifePlan", "");
        System.out.println("BizLifePlan result: " + BizLifePlan);

        String InSightPlan = preferences.getString("InSightPlan", "");
        System.out.println("InSightPlan result: " + InSightPlan);

        // The menu must be inflated before findItem can return its items.
        inflater.inflate(R.menu.settings, menu);

        MenuItem premium = menu.findItem(R.id.menu_premium);// premium plan
        MenuItem sliver = menu.findItem(R.id.menu_sliver); // sliver plan
        MenuItem bizlife = menu.findItem(R.id.menu_bizlife); // BizLifePlan
        MenuItem insight = menu.findItem(R.id.menu_insight); // InSightPlan


        // Items are only ever made visible here, never hidden, so for an empty plan the item keeps
        // whatever visibility the menu resource gives it. Example: a stored plan value of "abc"
        // shows the premium item, while "" leaves it unchanged.
        if (!plan.equalsIgnoreCase(""))
        {
            premium.setVisible(true);
        }

        if (!SilverEdgePlan.equalsIgnoreCase(""))
        {
            sliver.setVisible(true);
        }

        if (!BizLifePlan.equalsIgnoreCase(""))
        {
            bizlife.setVisible(true);
        }

        if (!InSightPlan.equalsIgnoreCase(""))
        {
            insight.setVisible(true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each known plan item starts its channel list activity and returns true; any other id,
        // such as the home button, falls through to the superclass.
        switch (item.getItemId()) {

            case R.id.menu_premium: // premium
                Intent inent = new Intent(this, PremiumChannelListActivity.class);
                startActivity(inent);
                break;

            case R.id.menu_sliver: // sliver
                Intent siIn = new Intent(this, SliverChannelListActivity.class);
                startActivity(siIn);
                break;

            case R.id.menu_bizlife: // bizlife
                Intent bivIn = new Intent(this, BizLifeChannelListActivity.class);
                startActivity(bivIn);
                break;

            case R.id.menu_insight: // insight
                Intent insightIn = new Intent(this, InsightChannelListActivity.class);
                startActivity(insightIn);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }


}
