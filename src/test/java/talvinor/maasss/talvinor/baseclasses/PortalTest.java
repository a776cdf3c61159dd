package talvinor.maasss.talvinor.baseclasses;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import portal.VideoPortal;

/** Tests against the stand-in video portal, which they start. */
abstract class PortalTest {

    @BeforeClass
    public static void startPortal() throws IOException {
        VideoPortal.start();
    }

    /** Opens the list as the dashboard's buttons do. */
    static ActivityController<MmaFightList> open(String title, String category) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MmaFightList.class)
                .putExtra("TITLE", title).putExtra("CATEGORY", category);
        return Robolectric.buildActivity(MmaFightList.class, in).setup();
    }

    /** Runs the main looper until the condition holds: the app loads on background threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static MmaFightList openLoaded(String title, String category) throws InterruptedException {
        MmaFightList list = open(title, category).get();
        awaitLoaded(list);
        return list;
    }

    /** Waits until the list shows its rows with all their thumbnails. */
    static void awaitLoaded(MmaFightList list) throws InterruptedException {
        await(() -> list.pg_bar.getVisibility() == android.view.View.GONE && list.lv.getAdapter() != null
                && list.imageList.size() == MmaFightList.videoModel.size());
    }
}
