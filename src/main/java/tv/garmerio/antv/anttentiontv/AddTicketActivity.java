/*
 * Shows four plan buttons and, when one is tapped, stores that plan's label in the app's default
 * shared preferences and moves on to RegiserActivity with a "bouquet" extra naming the plan.
 * onCreate points every button at this activity's onClick, so the single switch there decides what
 * each tap does. After each choice the activity finishes itself.
 */
package tv.garmerio.antv.anttentiontv;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class AddTicketActivity extends Activity implements View.OnClickListener {

    Button btnPlan_Premium, btnPlan_silveredge, btnPlanBizLife, btnPlanInSight;
    SharedPreferences preferencesData;
    SharedPreferences.Editor Saveditor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_ticket_activity);
        // FLAG_FULLSCREEN hides the status bar for this screen, and the hardware-acceleration flag
        // lets the window draw on the GPU.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        //------------------------ ******* Plan Buttons ******* ----------------------------
        btnPlan_Premium = (Button) findViewById(R.id.btnPlan_Premium);
        // The assert only runs when assertions are enabled, so if the layout has no view with this
        // id, the next line throws a NullPointerException.
        assert btnPlan_Premium != null;
        btnPlan_Premium.setOnClickListener(this);


        btnPlan_silveredge = (Button) findViewById(R.id.btnPlan_silveredge);
        assert btnPlan_silveredge != null;
        btnPlan_silveredge.setOnClickListener(this);


        btnPlanBizLife = (Button) findViewById(R.id.btnPlanBizLife);
        assert btnPlanBizLife != null;
        btnPlanBizLife.setOnClickListener(this);


        btnPlanInSight = (Button) findViewById(R.id.btnPlanInSight);
        assert btnPlanInSight != null;
        btnPlanInSight.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {

        // Each case writes under its own preference key: premium uses "plan" and the others use
        // their own plan keys. Choosing a second plan therefore adds a new key and leaves earlier
        // ones in place.
        switch (v.getId()){
            case R.id.btnPlan_Premium:

                preferencesData = PreferenceManager.getDefaultSharedPreferences(AddTicketActivity.this);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the next activity in this process can already read the value.
                preferencesData.edit().putString("plan", "PREMIUM (Live Video & Audio)").apply();
                Intent inent = new Intent(AddTicketActivity.this, RegiserActivity.class);
                // The next screen gets the plan as a lowercase tag: "premium" here, and "sliver",
                // "bizlife" and "insight" in the other cases.
                inent.putExtra("bouquet", "premium");
                startActivity(inent);
                // finish() takes this screen off the back stack, so pressing back in
                // RegiserActivity does not come back to plan selection.
                finish();
                break;

            case R.id.btnPlan_silveredge:

                preferencesData = PreferenceManager.getDefaultSharedPreferences(AddTicketActivity.this);
                preferencesData.edit().putString("SilverEdgePlan", "SILVEREDGE (Discovery & Entertainment)").apply();
                 inent = new Intent(AddTicketActivity.this, RegiserActivity.class);
                inent.putExtra("bouquet", "sliver");
                startActivity(inent);
                finish();
                break;

            case R.id.btnPlanBizLife:

                preferencesData = PreferenceManager.getDefaultSharedPreferences(AddTicketActivity.this);
                preferencesData.edit().putString("BizLifePlan", "BIZ-LIFE (Business & Lifestyle)").apply();
                 inent = new Intent(AddTicketActivity.this, RegiserActivity.class);
                inent.putExtra("bouquet", "bizlife");
                startActivity(inent);
                finish();
                break;

            case R.id.btnPlanInSight:
                preferencesData = PreferenceManager.getDefaultSharedPreferences(AddTicketActivity.this);
                preferencesData.edit().putString("InSightPlan", "INSIGHT (Devotion & Inspiration)").apply();
                 inent = new Intent(AddTicketActivity.this, RegiserActivity.class);
                inent.putExtra("bouquet", "insight");
                startActivity(inent);
                finish();

                break;

        }

    }
}
