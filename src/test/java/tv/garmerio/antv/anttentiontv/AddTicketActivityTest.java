/*
 * Checks the plan picker with its four plan buttons. Each button must save its label under its own
 * preference key, start the sign-up screen with a bouquet extra, and finish the picker.
 */
package tv.garmerio.antv.anttentiontv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddTicketActivityTest {

    @Test
    public void eachPlanStoresItsLabelAndOpensSignUpWithItsBouquet() {
        int[] buttons = {R.id.btnPlan_Premium, R.id.btnPlan_silveredge, R.id.btnPlanBizLife, R.id.btnPlanInSight};
        // Keys, labels and bouquets line up by index with buttons. The premium key is the bare
        // "plan", and the silver-edge bouquet is "sliver", the same value the sign-up test sends.
        String[] keys = {"plan", "SilverEdgePlan", "BizLifePlan", "InSightPlan"};
        String[] labels = {"PREMIUM (Live Video & Audio)", "SILVEREDGE (Discovery & Entertainment)",
                "BIZ-LIFE (Business & Lifestyle)", "INSIGHT (Devotion & Inspiration)"};
        String[] bouquets = {"premium", "sliver", "bizlife", "insight"};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh picker is built for each plan, because every click finishes the picker and
            // queues exactly one started intent.
            AddTicketActivity picker = Robolectric.buildActivity(AddTicketActivity.class).setup().get();
            picker.findViewById(buttons[i]).performClick();

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(picker);
            assertEquals(labels[i], preferences.getString(keys[i], null));
            Intent intent = shadowOf(picker).getNextStartedActivity();
            assertEquals(RegiserActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(bouquets[i], intent.getStringExtra("bouquet"));
            assertTrue(picker.isFinishing());
        }
    }
}
