/*
 * Checks the four channel-list screens with one shared routine. Each screen must load an HTML
 * snippet into its web view that shows its board image from the app's drawables. Each button must
 * start the channel screen with that button's address as the "channel" extra. The test methods
 * only supply, per list, the web view id, the board name, and the buttons paired by index with the
 * expected addresses.
 */
package tv.garmerio.antv.anttentiontv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ChannelListsTest {

    /** The list shows its board image from the app's drawables, and each button opens its channel. */
    private void check(Class<? extends Activity> list, int webViewId, String board, int[] buttons, String... channels) {
        Activity activity = Robolectric.buildActivity(list).setup().get();
        // Robolectric's shadow records the last loadDataWithBaseURL call, so the page markup and
        // base URL are read without any rendering.
        ShadowWebView.LoadDataWithBaseURL page =
                shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL();
        // This base URL makes the relative src "<board>.png" resolve to a packaged drawable, so a
        // bare file name is enough in the markup.
        assertEquals("file:///android_res/drawable/", page.baseUrl);
        assertTrue(page.data.contains("<img src=\"" + board + ".png\""));
        // getIdentifier returns 0 when no drawable of that name exists, so this catches markup
        // that names a board image the app does not ship.
        assertNotEquals(0, activity.getResources().getIdentifier(board, "drawable", activity.getPackageName()));

        // buttons and channels must pair by index; a channels array shorter than buttons throws
        // ArrayIndexOutOfBoundsException, and extra channels are never read.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration reads only
            // the intent queued by its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(SubscribeChannelActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(channels[i], intent.getStringExtra("channel"));
        }
    }

    @Test
    public void premium() {
        check(PremiumChannelListActivity.class, R.id.webViewPremium, "premiumboard",
                new int[] {R.id.btnpremiumEventChButton, R.id.btnpremiumRadioChButton,
                        R.id.btnpremiumAfricaChButton, R.id.btnpremiumInternationalChButton},
                "http://channels.example/category/upcoming-events/", "http://radio.channels.example/",
                "http://channels.example/category/anttention-tv-news/newsafric/",
                "http://channels.example/category/anttention-tv-news/inter/");
    }

    @Test
    public void sliver() {
        check(SliverChannelListActivity.class, R.id.webViewSliver, "sliverboard",
                new int[] {R.id.btnsliverMoviesChButton, R.id.btnSliverMusicChButton, R.id.btnSliverHowToChButton,
                        R.id.btnSliverSciTechChButton, R.id.btnSliverSportsChButton, R.id.btnSliverEldgeBrandTube},
                "http://channels.example/category/movies/", "http://channels.example/category/music/",
                "http://channels.example/category/how-to/", "http://channels.example/category/scitech/",
                "http://channels.example/category/sports/", "http://channels.example/category/brandenvoy/");
    }

    @Test
    public void bizLife() {
        // The biz-life list is expected to use the same "insightboardsample" board image as the
        // insight list.
        check(BizLifeChannelListActivity.class, R.id.webViewBizlife, "insightboardsample",
                new int[] {R.id.btnBizLifeTravelChButton, R.id.btnBiz_Life_Health, R.id.btnBizLifeLifeStyleChButton,
                        R.id.btnBizLifeBusinessChButton, R.id.btnBizLifeFoodChButton, R.id.btnBizLifeBrandTubeButton},
                "http://channels.example/category/travel/", "http://channels.example/category/health/",
                "http://channels.example/category/lifestyle-and-business/",
                "http://channels.example/category/lifestyle-and-business/",
                "http://channels.example/premiumchannel1/", "http://channels.example/category/brandenvoy/");
    }

    @Test
    public void insight() {
        check(InsightChannelListActivity.class, R.id.webViewInsight, "insightboardsample",
                new int[] {R.id.btnInsightDevotionalChButton, R.id.btnInsightmotivationalChButton,
                        R.id.btnInsightSocialBuilderChButton, R.id.btnInsightHerosChButton,
                        R.id.btnYourDevelopmentsChButton, R.id.btnInsightBrandTubeChButton},
                "http://channelhub.example/category/devotion/", "http://channelhub.example/category/motivations/",
                "http://channelhub.example/premiumchannel1/", "http://channelhub.example/category/heroes/",
                "http://channelhub.example/premiumchannel1/#", "http://channelhub.example/category/brandenvoy/");
    }
}
