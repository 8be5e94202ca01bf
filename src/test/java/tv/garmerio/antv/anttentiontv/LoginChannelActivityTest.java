/*
 * Checks the login screen's start-up choice, which depends on default shared preferences. With no
 * stored phone number, it forwards to the plan picker. With a number and the flags "current" and
 * "active", it opens one channel list per stored plan key and finishes. Otherwise it stays on the
 * login form. Login accepts only the stored number, and subscribe opens the plan picker. Helpers
 * seed preferences before the activity is built, because the screen reads them while starting.
 */
package tv.garmerio.antv.anttentiontv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginChannelActivityTest {

    /**
     * This is the application's default store, the same one the activity reads, so anything
     * written here is seen when the screen starts.
     */
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private LoginChannelActivity open() {
        return Robolectric.buildActivity(LoginChannelActivity.class).setup().get();
    }

    /**
     * Stores number 0712345678 with the given current_status and status values. apply updates the
     * in-memory map at once, so the next open sees them.
     */
    private void subscribed(String current, String active) {
        preferences.edit().putString("PhoneNumber", "0712345678")
                .putString("current_status", current).putString("status", active).apply();
    }

    /**
     * Pops the next queued started intent and returns its target class name, or null when the
     * screen started nothing more.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void openingWithoutAStoredNumberGoesToThePlanPicker() {
        LoginChannelActivity login = open();
        assertEquals(AddTicketActivity.class.getName(), next(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void openingWithAnActiveSubscriptionOpensTheListOfEachStoredPlan() {
        subscribed("current", "active");
        preferences.edit().putString("plan", "PREMIUM").putString("SilverEdgePlan", "SILVEREDGE")
                .putString("BizLifePlan", "BIZ-LIFE").putString("InSightPlan", "INSIGHT").apply();
        LoginChannelActivity login = open();
        // newest first
        assertEquals(InsightChannelListActivity.class.getName(), next(login));
        assertEquals(BizLifeChannelListActivity.class.getName(), next(login));
        assertEquals(SliverChannelListActivity.class.getName(), next(login));
        assertEquals(PremiumChannelListActivity.class.getName(), next(login));
        // null here proves exactly four screens were started, one per stored plan key.
        assertNull(next(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void openingOpensOnlyTheStoredPlansAndOnlyWhenCurrentAndActive() {
        subscribed("current", "active");
        preferences.edit().putString("SilverEdgePlan", "SILVEREDGE").apply();
        LoginChannelActivity login = open();
        assertEquals(SliverChannelListActivity.class.getName(), next(login));
        assertNull(next(login));

        // A blank current_status with status still "active" starts nothing and leaves the screen
        // open, and so does the reverse below; both flags are needed.
        subscribed("", "active");
        login = open();
        assertNull(next(login));
        assertFalse(login.isFinishing());

        subscribed("current", "");
        login = open();
        assertNull(next(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginWithTheStoredNumberOpensTheChannelScreenOnTheStreamingPage() {
        // Both flags are blank, so opening does not redirect and the login form is used. The
        // stored number is still there for the comparison.
        subscribed("", "");
        LoginChannelActivity login = open();
        ((EditText) login.findViewById(R.id.txtLoginNumber)).setText("0712345678");
        login.findViewById(R.id.btnLogin).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(SubscribeChannelActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // Replays the intent that login started to build the channel screen, whose web view must
        // land on the streaming page after a login.
        SubscribeChannelActivity channel = Robolectric.buildActivity(SubscribeChannelActivity.class, intent).setup().get();
        WebView webView = (WebView) channel.findViewById(R.id.webViewChannelSubscribe);
        assertEquals("http://streaming.example/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void loginRefusesAnotherNumberAndAnEmptyField() {
        subscribed("", "");
        LoginChannelActivity login = open();
        EditText number = (EditText) login.findViewById(R.id.txtLoginNumber);
        number.setText("0799999999");
        login.findViewById(R.id.btnLogin).performClick();
        // A different number is refused with an error on the field itself.
        assertEquals("Number does not exist...Kindly subscribe to view premium content", number.getError().toString());

        number.setText("");
        login.findViewById(R.id.btnLogin).performClick();
        // An empty field gets its own message. After both refusals, nothing has been started and
        // the screen stays open.
        assertEquals("Enter your phone number", number.getError().toString());
        assertNull(next(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void subscribeOpensThePlanPicker() {
        subscribed("", "");
        LoginChannelActivity login = open();
        login.findViewById(R.id.btnLSubscribe).performClick();
        assertEquals(AddTicketActivity.class.getName(), next(login));
    }
}
