/*
 * Checks the channel screen, which is started with a channel address extra. It must show that
 * address as a web screen, and its toolbar's custom button opens the plan picker. Its toolbar menu
 * shows one entry per plan key stored in preferences, and each entry opens that plan's channel
 * list. channel stores the given plan keys before building the activity, because the menu is
 * decided while the screen starts. It then idles the main looper so posted start-up work has run.
 */
package tv.garmerio.antv.anttentiontv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubscribeChannelActivityTest {

    private SubscribeChannelActivity channel(String... plans) {
        for (String plan : plans) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .edit().putString(plan, "label").apply();
        }
        Intent intent = new Intent().putExtra("channel", "http://channels.example/category/music/");
        SubscribeChannelActivity activity =
                Robolectric.buildActivity(SubscribeChannelActivity.class, intent).setup().get();
        // Runs work the screen posted to the main looper while starting, before any test reads the
        // toolbar's menu.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Menu menu(SubscribeChannelActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.my_toolbar)).getMenu();
    }

    @Test
    public void showsTheChannelAsAWebScreen() {
        SubscribeChannelActivity activity = channel();
        WebView webView = (WebView) activity.findViewById(R.id.webViewChannelSubscribe);
        assertEquals("http://channels.example/category/music/", shadowOf(webView).getLastLoadedUrl());
        WebScreen.check(activity, webView, R.id.progressBar5);
    }

    @Test
    public void toolbarButtonOpensThePlanPicker() {
        SubscribeChannelActivity activity = channel();
        // The add button sits in the action bar's custom view rather than in the menu, so it is
        // reached through getSupportActionBar.
        activity.getSupportActionBar().getCustomView().findViewById(R.id.btnAddBqItem).performClick();
        assertEquals(AddTicketActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuEntriesOpenTheStoredPlansChannelLists() {
        SubscribeChannelActivity activity = channel("plan", "SilverEdgePlan", "BizLifePlan", "InSightPlan");
        int[] entries = {R.id.menu_premium, R.id.menu_sliver, R.id.menu_bizlife, R.id.menu_insight};
        Class<?>[] lists = {PremiumChannelListActivity.class, SliverChannelListActivity.class,
                BizLifeChannelListActivity.class, InsightChannelListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Visibility is asserted before each action, since the menu only holds entries for
            // stored keys.
            assertTrue(menu(activity).findItem(entries[i]).isVisible());
            // performIdentifierAction runs the item's selection as a tap would; flag 0 asks for no
            // special handling.
            menu(activity).performIdentifierAction(entries[i], 0);
            assertEquals(lists[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void menuShowsOnlyTheStoredPlans() {
        // Storing two non-adjacent plans shows that each entry follows its own key, not a count or
        // an order.
        SubscribeChannelActivity activity = channel("SilverEdgePlan", "InSightPlan");
        assertFalse(menu(activity).findItem(R.id.menu_premium).isVisible());
        assertTrue(menu(activity).findItem(R.id.menu_sliver).isVisible());
        assertFalse(menu(activity).findItem(R.id.menu_bizlife).isVisible());
        assertTrue(menu(activity).findItem(R.id.menu_insight).isVisible());
    }
}
