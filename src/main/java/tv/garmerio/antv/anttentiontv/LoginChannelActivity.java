/*
 * Decides at start-up where a viewer goes, using values stored in the default SharedPreferences,
 * and otherwise offers a phone-number login and a subscribe button. With no stored phone number
 * the user is sent straight to AddTicketActivity; with one, a current bouquet status, an active
 * status and a non-empty plan key select one of four channel list screens. The login button
 * compares the typed number with the stored one and opens SubscribeChannelActivity on a match.
 */
package tv.garmerio.antv.anttentiontv;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

public class LoginChannelActivity extends AppCompatActivity implements View.OnClickListener {

    EditText txtLoginNumber;
    Button btnLogin;
    Button btnLSubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_channel_activity);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // All values come from the app-wide default preferences and must have been written by
        // another screen; any missing key reads as an empty string.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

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

        String pname = preferences.getString("PhoneNumber", "");
        System.out.println("Shared Result: " + pname);

        String plan = preferences.getString("plan", "");
        System.out.println("plan result: " + plan);

        String SilverEdgePlan = preferences.getString("SilverEdgePlan", "");
        System.out.println("SilverEdgePlan result: " + SilverEdgePlan);

        String BizLifePlan = preferences.getString("BizLifePlan", "");
        System.out.println("BizLifePlan result: " + BizLifePlan);

        String InSightPlan = preferences.getString("InSightPlan", "");
        System.out.println("InSightPlan result: " + InSightPlan);

        String currentbouquet = preferences.getString("current_status", "");
        System.out.println("InSightPlan result: " + currentbouquet);

        String active_status = preferences.getString("status", "");
        System.out.println("InSightPlan result: " + active_status);

        // An empty stored phone number means no registration yet, so the user is sent to
        // AddTicketActivity instead of seeing the login form.
        if (!(pname.equalsIgnoreCase(""))) {
            // Each routing check needs current_status equal to current and status equal to active,
            // ignoring case, plus a non-empty value for one plan key. The checks are separate ifs
            // in the order plan, SilverEdgePlan, BizLifePlan, InSightPlan, so more than one can
            // match. For example, CURRENT, Active and any text in InSightPlan lead to
            // InsightChannelListActivity.
            if (currentbouquet.equalsIgnoreCase("current") && !(plan.equalsIgnoreCase("")) && active_status.equalsIgnoreCase("active")) {
                Intent iinent = new Intent(this, PremiumChannelListActivity.class);
                startActivity(iinent);
                // finish() only marks the activity to close; onCreate keeps running, so the
                // remaining checks and the button wiring below still execute.
                finish();
            }

            if (currentbouquet.equalsIgnoreCase("current") && !(SilverEdgePlan.equalsIgnoreCase("")) && active_status.equalsIgnoreCase("active")) {
                Intent iinent = new Intent(this, SliverChannelListActivity.class);
                startActivity(iinent);
                finish();
            }

            if (currentbouquet.equalsIgnoreCase("current") && !(BizLifePlan.equalsIgnoreCase("")) && active_status.equalsIgnoreCase("active")) {
                Intent iinent = new Intent(this, BizLifeChannelListActivity.class);
                startActivity(iinent);
                finish();
            }

            if (currentbouquet.equalsIgnoreCase("current") && !(InSightPlan.equalsIgnoreCase("")) && active_status.equalsIgnoreCase("active")) {
                Intent iinent = new Intent(this, InsightChannelListActivity.class);
                startActivity(iinent);
                finish();
            }
        } else {
            Intent inent = new Intent(this, AddTicketActivity.class);
            startActivity(inent);
            finish();
        }

        // Reached on every path through the checks above, including those that already called
        // finish().
        btnLogin = (Button) findViewById(R.id.btnLogin);
        assert btnLogin != null;
        btnLogin.setOnClickListener(this);

        btnLSubscribe = (Button) findViewById(R.id.btnLSubscribe);
        assert btnLSubscribe != null;
        btnLSubscribe.setOnClickListener(this);
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        // The stored number is read again on each click, so a value written after onCreate is
        // still seen.
        SharedPreferences preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        String pname = preferences1.getString("PhoneNumber", "");
        switch (v.getId()) {
            case R.id.btnLogin:
                System.out.println("Data found: " + pname.trim());
                txtLoginNumber = (EditText) findViewById(R.id.txtLoginNumber);
                assert txtLoginNumber != null;

                // The comparison ignores letter case but not spaces or other characters, so the
                // typed text must otherwise match the stored number exactly.
                if (pname.equalsIgnoreCase(txtLoginNumber.getText().toString())) {
                    Intent iinent = new Intent(LoginChannelActivity.this, SubscribeChannelActivity.class);
                    startActivity(iinent);
                    finish();
                }

                // On a mismatch an error is set on the field; when the field is empty the later
                // setError replaces that message, so an empty entry shows the phone-number prompt
                // instead.
                if (!pname.equalsIgnoreCase(txtLoginNumber.getText().toString())) {
                    txtLoginNumber.setError("Number does not exist...Kindly subscribe to view premium content");
                }
                if (TextUtils.isEmpty(txtLoginNumber.getText())) {
                    txtLoginNumber.setError("Enter your phone number");
                }
                break;

            //For Subscribe
            case R.id.btnLSubscribe:
                // Subscribe opens AddTicketActivity without finishing, so back returns to this
                // login screen.
                Intent inent = new Intent(LoginChannelActivity.this, AddTicketActivity.class);
                startActivity(inent);
                break;
        }
    }
}
