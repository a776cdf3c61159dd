package talvinor.maasss.talvinor.baseclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.maasss.talvinor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import talvinor.maasss.talvinor.baseclasses.sharedpreferences.SubscriptionPreferences;
import talvinor.maasss.talvinor.util.IabHelper;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest extends PortalTest {

    static final String WEEKLY = "40_rs_1_week", MONTHLY = "160_rs_1_month";

    final SubscriptionPreferences preferences = new SubscriptionPreferences();

    @Before
    public void unpaid() {
        IabHelper.payForTest();
    }

    static void tapRow(MmaFightList list, int position) {
        list.lv.performItemClick(list.lv.getAdapter().getView(position, null, list.lv), position, 0);
    }

    static String latestAlert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void inventorySetsOwnedAndClearsOtherSubscriptions() throws Exception {
        IabHelper.payForTest(WEEKLY);
        MmaFightList list = openLoaded("MMA", "1");
        assertTrue(preferences.isWeeklySubscribed(list));
        assertFalse(preferences.isMonthlySubscribed(list));

        IabHelper.payForTest(MONTHLY);
        list = openLoaded("MMA", "1");
        assertFalse(preferences.isWeeklySubscribed(list));
        assertTrue(preferences.isMonthlySubscribed(list));
    }

    @Test
    public void unsubscribedTapOpensTheOfferOnceWhoseButtonsRunThePurchaseFlow() throws Exception {
        MmaFightList list = openLoaded("MMA", "1");
        tapRow(list, 0);
        tapRow(list, 0);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(shadowOf(list).getNextStartedActivity());

        offer.findViewById(R.id.button_cancel).performClick();
        assertFalse(offer.isShowing());

        tapRow(list, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_monthly).performClick();
        assertEquals("Error purchasing: Payment not made (response 1)", latestAlert());
        assertFalse(preferences.isMonthlySubscribed(list));

        IabHelper.payForTest(WEEKLY);
        tapRow(list, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_weekly).performClick();
        assertEquals("Thank you for subscribing weekly!", latestAlert());
        assertTrue(preferences.isWeeklySubscribed(list));
    }

    @Test
    public void subscribedTapPlaysTheVideoAndComingBackReloads() throws Exception {
        IabHelper.payForTest(MONTHLY);
        ActivityController<MmaFightList> controller = open("MMA", "1");
        MmaFightList list = controller.get();
        awaitLoaded(list);
        tapRow(list, 2);
        Intent in = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), in.getComponent().getClassName());

        MainActivity video = Robolectric.buildActivity(MainActivity.class, in).setup().get();
        assertEquals("Cage Kings 3", ((TextView) video.findViewById(R.id.title)).getText().toString());
        assertEquals("Knockout in the first round",
                ((TextView) video.findViewById(R.id.description)).getText().toString());
        assertEquals("http://www.videoportal.example/upload/video/3.mp4",
                shadowOf((android.widget.VideoView) video.findViewById(R.id.videoView)).getVideoURIString());
        assertTrue(((android.widget.VideoView) video.findViewById(R.id.videoView)).isPlaying());

        controller.pause().stop().restart().start().resume();
        assertFalse(MainActivity.mainActivityFlag);
        awaitLoaded(list);
        assertEquals(10, list.lv.getAdapter().getCount());

        list.searchEdit.setText("knockout");
        list.searchbtn.performClick();
        for (int i = 0; i < 1000 && !list.handler.hasMessages(list.SUCCESS); i++) {
            Thread.sleep(10);
        }
        tapRow(list, 0);
        assertEquals("Cage Kings 1", shadowOf(list).getNextStartedActivity().getStringExtra("Title"));
    }
}
