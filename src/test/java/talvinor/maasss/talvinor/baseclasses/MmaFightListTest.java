package talvinor.maasss.talvinor.baseclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.maasss.talvinor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import portal.VideoPortal;

@RunWith(RobolectricTestRunner.class)
public class MmaFightListTest extends PortalTest {

    static int colour(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }

    static View row(MmaFightList list, int position) {
        return list.lv.getAdapter().getView(position, null, list.lv);
    }

    static String title(MmaFightList list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void opensFirstPageWithRowsThumbnailsHeaderAndProgressImage() throws Exception {
        MmaFightList list = openLoaded("MMA", "1");
        assertEquals(10, list.lv.getAdapter().getCount());
        assertEquals("Cage Kings 1", title(list, 0));
        assertEquals("Title bout in the cage",
                ((TextView) row(list, 0).findViewById(R.id.textView2)).getText().toString());
        assertEquals(0xFF1E88E5, colour(((ImageView) row(list, 1).findViewById(R.id.img12)).getDrawable()));
        assertEquals(0xFFB71C1C, colour(list.findViewById(R.id.linear1).getBackground()));
        assertTrue(((android.view.ViewGroup) list.findViewById(R.id.linearLayout)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void unreadableGifIsRefused() {
        try {
            new GifAnimationDrawable(new ByteArrayInputStream(new byte[] {1, 2, 3}));
            throw new AssertionError("no IOException");
        } catch (IOException expected) {
        }
    }

    @Test
    public void loadMoreAndLoadPreviousPageWhileTheProgressImagePlays() throws Exception {
        MmaFightList list = openLoaded("MMA", "1");
        list.btnLoadPrevious.performClick();
        assertEquals(1, list.page);
        assertEquals(View.GONE, list.pg_bar.getVisibility());

        list.btnLoadMore.performClick();
        GifAnimationDrawable progress = (GifAnimationDrawable) list.pg_bar.getDrawable();
        assertEquals(View.VISIBLE, list.pg_bar.getVisibility());
        assertEquals(2, progress.getNumberOfFrames());
        assertTrue(progress.isRunning());
        await(() -> list.lv.getAdapter().getCount() == 2);
        awaitLoaded(list);
        assertEquals("Comeback", title(list, 0));
        assertEquals(View.VISIBLE, list.btnLoadPrevious.getVisibility());

        list.btnLoadPrevious.performClick();
        await(() -> list.lv.getAdapter().getCount() == 10);
        awaitLoaded(list);
        assertEquals("Cage Kings 1", title(list, 0));
        assertFalse(progress.isRunning());
    }

    @Test
    public void pageChangeWhileThumbnailsLoadShowsTheNewPagesThumbnails() throws Exception {
        PausedExecutorService thumbnails = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(thumbnails);
        MmaFightList list = open("MMA", "1").get();
        await(() -> list.lv.getAdapter() != null);
        list.btnLoadMore.performClick();
        await(() -> list.lv.getAdapter().getCount() == 2);
        thumbnails.runAll();
        awaitLoaded(list);
        assertEquals(0xFF1E88E5, colour(((ImageView) row(list, 0).findViewById(R.id.img12)).getDrawable()));
    }

    @Test
    public void searchShowsMatchesOfTheCategory() throws Exception {
        MmaFightList list = openLoaded("MMA", "1");
        list.searchEdit.setText("KNOCKOUT");
        list.searchbtn.performClick();
        await(() -> list.lv.getAdapter().getCount() == 1);
        awaitLoaded(list);
        assertEquals("Cage Kings 3", title(list, 0));
    }

    @Test
    public void searchAndLoadErrorsAreShown() throws Exception {
        MmaFightList list = openLoaded("BOXING", "2");
        list.searchEdit.setText("knockout");
        list.searchbtn.performClick();
        await(() -> "No result found".equals(ShadowToast.getTextOfLatestToast()));

        list.searchEdit.setText("  ");
        list.searchbtn.performClick();
        assertEquals("Please Enter some text ",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.GONE, list.pg_bar.getVisibility());

        VideoPortal.stop();
        try {
            list.searchEdit.setText("ring");
            list.searchbtn.performClick();
            await(() -> ShadowToast.shownToastCount() == 2 && list.pg_bar.getVisibility() == View.GONE);
            list.btnLoadMore.performClick();
            await(() -> ShadowToast.shownToastCount() == 3 && list.pg_bar.getVisibility() == View.GONE);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Network Connection not available!"));
            assertTrue(list.lv.isEnabled());
        } finally {
            VideoPortal.start();
        }
    }

    @Test
    public void menuSwitchesCategoryAndHeader() throws Exception {
        MmaFightList list = openLoaded("MMA", "1");
        list.menu_btn.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(5, popup.getMenu().size());
        String[] firstTitles = {"Cage Kings 1", "Ring Legends", "Steel Cage Match", "Fight Night Live", "Training Camp"};
        int[] headers = {0xFFB71C1C, 0xFF0D47A1, 0xFF1B5E20, 0xFFE65100, 0xFF4A148C};
        for (int i = 4; i >= 0; i--) {
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
            assertEquals(String.valueOf(i + 1), list.cat_id);
            assertEquals(headers[i], colour(list.findViewById(R.id.linear1).getBackground()));
            final String expected = firstTitles[i];
            await(() -> list.lv.getAdapter().getCount() > 0 && expected.equals(title(list, 0)));
            awaitLoaded(list);
        }
    }

    @Test
    public void backButtonAndBackPressCloseTheList() throws Exception {
        MmaFightList list = openLoaded("MORE", "5");
        list.back_btn.performClick();
        assertTrue(list.isFinishing());

        MmaFightList other = openLoaded("MORE", "5");
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
