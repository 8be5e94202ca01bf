/*
 * Checks the sign-up screen, which is started with a bouquet extra. When register is pressed, it
 * stores the trimmed name, the phone number and the two status values the login screen later
 * reads, then opens the bouquet's channel list and finishes. Empty fields are refused one at a
 * time, name first, with an error on the field and nothing stored or started. fill sets both
 * fields and clicks, so every call is a full submit.
 */
package tv.garmerio.antv.anttentiontv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegiserActivityTest {

    private RegiserActivity signUp(String bouquet) {
        // The bouquet values used here, "premium", "sliver", "bizlife" and "insight", are the ones
        // the plan picker sends.
        Intent intent = new Intent().putExtra("bouquet", bouquet);
        return Robolectric.buildActivity(RegiserActivity.class, intent).setup().get();
    }

    private void fill(RegiserActivity signUp, String name, String phone) {
        ((EditText) signUp.findViewById(R.id.txtEnterFullName)).setText(name);
        ((EditText) signUp.findViewById(R.id.txtRRegisterPhoneNo)).setText(phone);
        signUp.findViewById(R.id.btnRegister).performClick();
    }

    @Test
    public void signUpStoresTheSubscriptionAndOpensTheBouquetsChannelList() {
        RegiserActivity signUp = signUp("premium");
        // The spaces around the name check trimming: " Ann " must be stored as "Ann".
        fill(signUp, " Ann ", "0712345678");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(signUp);
        assertEquals("Ann", preferences.getString("name", null));
        assertEquals("0712345678", preferences.getString("PhoneNumber", null));
        // These two values are exactly what the login screen checks before opening the stored
        // plans' lists on its next start.
        assertEquals("current", preferences.getString("current_status", null));
        assertEquals("active", preferences.getString("status", null));
        assertEquals(PremiumChannelListActivity.class.getName(),
                shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void eachBouquetPicksItsChannelList() {
        String[] bouquets = {"sliver", "bizlife", "insight"};
        Class<?>[] lists = {SliverChannelListActivity.class, BizLifeChannelListActivity.class,
                InsightChannelListActivity.class};
        for (int i = 0; i < bouquets.length; i++) {
            RegiserActivity signUp = signUp(bouquets[i]);
            fill(signUp, "Ann", "0712345678");
            assertEquals(lists[i].getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anEmptyNameThenAnEmptyPhoneAreRefused() {
        RegiserActivity signUp = signUp("premium");
        EditText name = (EditText) signUp.findViewById(R.id.txtEnterFullName);
        EditText phone = (EditText) signUp.findViewById(R.id.txtRRegisterPhoneNo);
        fill(signUp, "", "");
        assertEquals("Enter your name", name.getError().toString());
        // Only the first empty field is flagged; the phone error stays null until the name is
        // filled.
        assertNull(phone.getError());

        fill(signUp, "Ann", "");
        assertEquals("Enter your phone number", phone.getError().toString());
        // A refused submit writes nothing, so the phone key stays absent.
        assertNull(PreferenceManager.getDefaultSharedPreferences(signUp).getString("PhoneNumber", null));
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertFalse(signUp.isFinishing());
    }
}
