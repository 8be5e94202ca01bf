/*
 * Collects a name and phone number, saves them together with two fixed status strings in the
 * default shared preferences, and then opens the channel list for the bouquet named in the
 * starting Intent. The click handler validates before saving, so nothing is stored until both
 * fields hold text, and the activity then closes itself.
 */
package tv.garmerio.antv.anttentiontv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class RegiserActivity extends AppCompatActivity implements View.OnClickListener {

    EditText txtEnterFullName, txtRRegisterPhoneNo;
    Button btnRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regiser_activity);

        txtEnterFullName = (EditText) findViewById(R.id.txtEnterFullName);
        txtRRegisterPhoneNo = (EditText) findViewById(R.id.txtRRegisterPhoneNo);

        btnRegister = (Button) findViewById(R.id.btnRegister);
        assert btnRegister != null;
        btnRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                // Only the first empty field gets an error message; the phone field is not checked
                // until the name is filled in.
                if (TextUtils.isEmpty(txtEnterFullName.getText())) {
                    txtEnterFullName.setError("Enter your name");
                } else if (TextUtils.isEmpty(txtRRegisterPhoneNo.getText())) {
                    txtRRegisterPhoneNo.setError("Enter your phone number");
                } else {
                    SharedPreferences preferencesData = PreferenceManager.getDefaultSharedPreferences(this);

                    // Values are trimmed before saving, and each key goes through its own edit and
                    // apply, which writes to disk asynchronously.
                    preferencesData.edit().putString("name", txtEnterFullName.getText().toString().trim()).apply();
                    // PHONE NUMBER
                    preferencesData.edit().putString("PhoneNumber", txtRRegisterPhoneNo.getText().toString().trim()).apply();
                    preferencesData.edit().putString("current_status", "current").apply();
                    preferencesData.edit().putString("status", "active").apply();

                    // The starting Intent has to carry extras with a "bouquet" string among them
                    // for the comparisons below to run.
                    String bouquet = getIntent().getExtras().getString("bouquet");

                    // Matching ignores case, so "Premium" and "PREMIUM" both open the premium
                    // list; the four checks are separate ifs, and at most one can match a given
                    // value.
                    assert bouquet != null;

                    // premium
                    if (bouquet.equalsIgnoreCase("premium")) {
                        Intent inent = new Intent(RegiserActivity.this, PremiumChannelListActivity.class);
                        startActivity(inent);
                        finish();
                    }
                    // sliver
                    if (bouquet.equalsIgnoreCase("sliver")) {
                        Intent inent = new Intent(RegiserActivity.this, SliverChannelListActivity.class);
                        startActivity(inent);
                        finish();
                    }
                    //biz life
                    if (bouquet.equalsIgnoreCase("bizlife")) {
                        Intent inent = new Intent(RegiserActivity.this, BizLifeChannelListActivity.class);
                        startActivity(inent);
                        finish();
                    }
                    // insight
                    if (bouquet.equalsIgnoreCase("insight")) {
                        Intent inent = new Intent(RegiserActivity.this, InsightChannelListActivity.class);
                        startActivity(inent);
                        finish();
                    }
                    // Reached for every value, so a bouquet that matches none of the four closes
                    // the screen without opening any list.
                    finish();
                }


                break;
        }
    }

}
