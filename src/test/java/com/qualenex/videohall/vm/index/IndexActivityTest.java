/*
 * Drives the home screen through remote-control keys and clicks, and checks two things: which tile
 * holds the focus, and which content's detail page opens. The first two tests use the home answer
 * served from the catalogue. The third feeds IndexLoadCallback an answer of its own, to check tile
 * placement and an empty carousel. Each test reads the carousel's selected position right before
 * acting on it, because the carousel keeps turning while the test runs.
 */
package com.qualenex.videohall.vm.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualenex.videohall.AppTestCase;
import com.qualenex.videohall.R;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.vm.category.CategoryIndexActivity;

import org.junit.Test;

public class IndexActivityTest extends AppTestCase {

    /** home tiles by pos_no 1, 2, 3, 5, 6, 7 and the carousel in stubs/catalogue.json */
    private static final String[] CAROUSEL = {"103", "203", "302", "402", "104"};

    /**
     * Throws a NullPointerException when nothing in the front window has focus, because findFocus
     * then returns null.
     */
    private int focused() {
        return device.front().getWindow().getDecorView().findFocus().getId();
    }

    @Test
    public void homeFillsItsTilesAndTurningCarouselAndOpensTheChosenContent() throws Exception {
        IndexActivity home = launch(IndexActivity.class, null);
        send("3");
        // Once the screen has had time to load, the focus starts on item1.
        assertEquals(R.id.item1, focused());
        send("DPAD_DOWN", "DPAD_DOWN");
        assertEquals(R.id.item3, focused());
        send("ENTER");
        // item3 carries pos_no 3 in the home answer, which is content 301.
        assertEquals("301", detailShown());
        send("DPAD_RIGHT");
        // item4 is the carousel's place, since tiles skip pos_no 4.
        assertEquals(R.id.item4, focused());
        int shown = home.indexFragment.carousel.getSelectedPosition();
        Thread.sleep(3100); // the carousel turns by the wall clock
        device.settle();
        // After more than three seconds the carousel must show a different slide.
        assertNotEquals(shown, home.indexFragment.carousel.getSelectedPosition());
        shown = home.indexFragment.carousel.getSelectedPosition();
        send("ENTER");
        // The position is read again just before Enter, so the check holds whichever slide is
        // showing.
        assertEquals(CAROUSEL[shown], detailShown());
        send("DPAD_DOWN", "DPAD_DOWN", "DPAD_UP");
        assertEquals(R.id.item5, focused());
        send("DPAD_CENTER");
        // item5 carries pos_no 5, content 202.
        assertEquals("202", detailShown());
        // A click must open the same content as a key press on the tile.
        home.findViewById(R.id.item7).performClick();
        device.settle();
        assertEquals("102", detailShown());
        // The carousel may have turned during the previous steps, so its position is read again
        // before the click.
        shown = home.indexFragment.carousel.getSelectedPosition();
        home.findViewById(R.id.item4).performClick();
        device.settle();
        assertEquals(CAROUSEL[shown], detailShown());

        // The first BACK closes the detail page and returns to home. The second closes home, which
        // leaves no front activity.
        send("BACK");
        assertSame(home, device.front());
        send("BACK");
        assertNull(device.front());
    }

    @Test
    public void rightHandTilesLeadToTheCategoriesAndBack() throws Exception {
        IndexActivity home = launch(IndexActivity.class, null);
        // This key path ends on a right-hand tile that opens the first category's screen.
        send("3", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_CENTER");
        Activity category = device.front();
        assertTrue(category instanceof CategoryIndexActivity);
        Intent intent = category.getIntent();
        assertEquals("1", intent.getStringExtra(Constants.EXTRA_CATEGORY_ID));
        assertEquals("电影", intent.getStringExtra(Constants.EXTRA_CATEGORY_TITLE));
        assertEquals("电影", intent.getStringExtra(Constants.EXTRA_CATEGORY_NAME));
        // Leaving the category screen returns to home with the category fragment still shown.
        send("3", "BACK");
        assertTrue(home.categoryFragment.isAdded());
        // DPAD_LEFT brings back the index fragment, with the focus on item6.
        send("DPAD_LEFT");
        assertTrue(home.indexFragment.isAdded());
        assertEquals(R.id.item6, focused());
        swipe(1000, 800, 40);
        assertTrue(home.categoryFragment.isAdded());
        // With the category fragment shown, BACK switches fragments instead of closing home.
        send("BACK");
        assertTrue(home.indexFragment.isAdded());
        assertSame(home, device.front());
    }

    @Test
    public void tilesFollowTheirPosNoInAnyOrderAndAnEmptyCarouselOpensNothing() throws Exception {
        IndexActivity home = launch(IndexActivity.class, null);
        // an answer the catalogue does not give: seven tiles out of order (pos_no 8 has no tile)
        StringBuilder tiles = new StringBuilder();
        // Each entry is "cont_id pos_no", and every poster path is named after its pos_no. This
        // lets the check below see that item1 got pos_no 1 (content 101) even though it is listed
        // fourth.
        for (String tile : new String[] {"102 7", "301 3", "103 8", "101 1", "201 2", "401 6", "202 5"}) {
            String[] t = tile.split(" ");
            tiles.append(tiles.length() == 0 ? "" : ",").append(String.format(
                    "{\"cont_id\":\"%s\",\"img_1\":\"%s/img/p%s.png\",\"pos_no\":%s}", t[0], server.address(), t[1], t[1]));
        }
        new IndexLoadCallback(home).onSuccess("{\"err_no\":0,\"cont_list\":[" + tiles + "],\"carousel_list\":[]}");
        // Applies the fragment changes the callback queued, so the tiles are filled before the
        // image check.
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) home.findViewById(R.id.item1)
                .findViewById(R.id.iv_item)).startsWith(server.address() + "/img/p1.png"));
        send("3", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "ENTER");
        // With an empty carousel, Enter on item4 opens nothing and the focus stays put.
        assertEquals(R.id.item4, focused());
        // a held Enter: the carousel leaves the repeats to the screen
        home.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 1));
        home.findViewById(R.id.item7).performClick();
        device.settle();
        // In this answer pos_no 7 is content 102, so item7 still opens it.
        assertEquals("102", detailShown());
    }
}
