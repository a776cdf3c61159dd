/*
 * Shows a full-screen menu of five category buttons, each opening the same fight list screen with
 * its own title and category code, and hosts a banner ad beneath them. onCreate finds and wires
 * the buttons, then builds the ad view and hands it to showAdView, which attaches it and loads an
 * ad. The pause, resume and destroy callbacks pass each lifecycle change on to the ad view, which
 * is created once in onCreate and held in a field for that purpose.
 */
package talvinor.maasss.talvinor.baseclasses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.maasss.talvinor.R;

public class DashBoard extends Activity implements View.OnClickListener, Constants {

    Button mma_btn, boxing_btn, pro_wrestling_btn, live_btn, more_btn;
    ImageButton back_btn, menu_btn;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or Android throws an exception when the feature is
        // requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dashboard);
        // Keeps the display awake for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mma_btn = (Button) findViewById(R.id.mmabtn);
        boxing_btn = (Button) findViewById(R.id.boxingbtn);
        pro_wrestling_btn = (Button) findViewById(R.id.prowbtn);
        live_btn = (Button) findViewById(R.id.livebtn);
        more_btn = (Button) findViewById(R.id.morebtn);

        mma_btn.setOnClickListener(this);
        boxing_btn.setOnClickListener(this);
        pro_wrestling_btn.setOnClickListener(this);
        live_btn.setOnClickListener(this);
        more_btn.setOnClickListener(this);


        // The ad view is built in code, so its size and unit id must be set here before showAdView
        // calls loadAd.
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        final LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
        showAdView(this, layout);


    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    public void  showAdView(Activity act, LinearLayout layout) {
        try {

            // Anything thrown while adding the view or building and loading the request is caught
            // below and hides the whole layout, so a failed ad leaves no empty space.
            layout.addView(adView);
            final  AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                    .build();
            adView.loadAd(adRequest);
            layout.setVisibility(View.VISIBLE);

        } catch (Throwable e) {
            layout.setVisibility(View.GONE);
            e.printStackTrace();
            Log.e("ADMob**********", "" + e);
        }

    }

    @Override
    public void onClick(View v) {

        // Buttons are matched by identity. Each maps to a title and a category string from "1" to
        // "5"; for example, the boxing button sends "BOXING" and "2". The checks are separate ifs,
        // but only one can match, because v is a single view.
        if (v == mma_btn) {
            Intent in = new Intent(getApplicationContext(), MmaFightList.class);
            in.putExtra("TITLE", "MMA");
            in.putExtra("CATEGORY", "1");
            startActivity(in);
        }
        if (v == boxing_btn) {
            Intent in = new Intent(getApplicationContext(), MmaFightList.class);
            in.putExtra("TITLE", "BOXING");
            in.putExtra("CATEGORY", "2");
            startActivity(in);
        }
        if (v == pro_wrestling_btn) {
            Intent in = new Intent(getApplicationContext(), MmaFightList.class);
            in.putExtra("TITLE", "PRO WRESTLING");
            in.putExtra("CATEGORY", "3");
            startActivity(in);
        }
        if (v == live_btn) {
            Intent in = new Intent(getApplicationContext(), MmaFightList.class);
            in.putExtra("TITLE", "LIVE EVENT");
            in.putExtra("CATEGORY", "4");
            startActivity(in);
        }
        if (v == more_btn) {
            Intent in = new Intent(getApplicationContext(), MmaFightList.class);
            in.putExtra("TITLE", "MORE");
            in.putExtra("CATEGORY", "5");
            startActivity(in);
        }

    }

    @Override
    public void onPause() {
        // Pauses ad activity before the base class handles the pause.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the ad view's resources before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


}
