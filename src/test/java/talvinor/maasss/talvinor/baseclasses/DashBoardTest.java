package talvinor.maasss.talvinor.baseclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.maasss.talvinor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {

    @Test
    public void launcherOpensDashBoardWhoseButtonsOpenTheirCategories() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        assertEquals(DashBoard.class.getName(),
                app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);

        DashBoard dash = Robolectric.setupActivity(DashBoard.class);
        int[] buttons = {R.id.mmabtn, R.id.boxingbtn, R.id.prowbtn, R.id.livebtn, R.id.morebtn};
        String[] titles = {"MMA", "BOXING", "PRO WRESTLING", "LIVE EVENT", "MORE"};
        for (int i = 0; i < buttons.length; i++) {
            dash.findViewById(buttons[i]).performClick();
            Intent in = shadowOf(dash).getNextStartedActivity();
            assertEquals(MmaFightList.class.getName(), in.getComponent().getClassName());
            assertEquals(titles[i], in.getStringExtra("TITLE"));
            assertEquals(String.valueOf(i + 1), in.getStringExtra("CATEGORY"));
        }
        assertTrue(((LinearLayout) dash.findViewById(R.id.linearLayout)).getChildAt(0) instanceof AdView);
    }
}
