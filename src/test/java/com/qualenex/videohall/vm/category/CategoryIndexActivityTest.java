/*
 * Drives the category screen, which holds an index fragment with a carousel and tiles and a detail
 * fragment with the full list from cat_list.php. The first test walks the screen with keys, clicks
 * and a swipe; the second feeds CategoryLoadCallback hand-built JSON answers, with tiles missing
 * or out of order, for a category id the server does not know.
 */
package com.qualenex.videohall.vm.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.qualenex.videohall.AppTestCase;
import com.qualenex.videohall.R;
import com.qualenex.videohall.config.Constants;

import org.junit.Test;

public class CategoryIndexActivityTest extends AppTestCase {

    @Test
    public void categoryScreenOpensItsContentAndShowsItsFullList() throws Exception {
        Intent extras = new Intent().putExtra(Constants.EXTRA_CATEGORY_ID, "2")
                .putExtra(Constants.EXTRA_CATEGORY_TITLE, "电视剧").putExtra(Constants.EXTRA_CATEGORY_NAME, "电视剧");
        CategoryIndexActivity category = launch(CategoryIndexActivity.class, extras);
        send("2", "ENTER");
        assertEquals("201", detailShown());
        // The carousel moves on its own, so the content expected from item4 is looked up by the
        // slide shown at the click: 202 for slide 0, 204 for slide 1.
        String[] carousel = {"202", "204"};
        int shown = category.indexFragment.carousel.getSelectedPosition();
        category.findViewById(R.id.item4).performClick();
        device.settle();
        assertEquals(carousel[shown], detailShown());

        // This key path ends in the detail fragment, and reaching it sends exactly one
        // cat_list.php request for category 2.
        send("DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT");
        assertTrue(category.detailFragment.isAdded());
        assertEquals(1, requests("cat_list.php?cat_id=2"));
        send("DPAD_CENTER");
        assertEquals("201", detailShown());
        send("DPAD_LEFT");
        assertTrue(category.indexFragment.isAdded());
        // The swipe switches to the detail fragment as the keys did; BACK then returns to the
        // index, and a second BACK closes the screen.
        swipe(1000, 800, 40);
        assertTrue(category.detailFragment.isAdded());
        send("BACK");
        assertTrue(category.indexFragment.isAdded());
        send("BACK");
        assertNull(device.front());
    }

    @Test
    public void answersWithoutTilesOrOutOfOrderAndAFailedFullList() throws Exception {
        // a category the server does not know, so its requests fail; its answers are built here
        CategoryIndexActivity category = launch(CategoryIndexActivity.class,
                new Intent().putExtra(Constants.EXTRA_CATEGORY_ID, "9"));
        // This answer has a carousel entry but no tile list, so the index must cope with its tiles
        // missing.
        new CategoryLoadCallback(category).onSuccess("{\"err_no\":0,\"carousel_list\":[{\"cont_id\":\"202\",\"pos_no\":1}]}");
        send("3", "ENTER");
        // a held Enter: the focused tile leaves the repeats to the screen
        category.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 1));
        swipe(1000, 800, 40);
        assertEquals(1, requests("cat_list.php?cat_id=9"));
        ViewGroup content = category.findViewById(android.R.id.content);
        // The top-most child of the content view must be hidden once the failed cat_list.php
        // request has been answered, so nothing stays covering the screen.
        assertEquals(View.GONE, content.getChildAt(content.getChildCount() - 1).getVisibility());

        // cont_list gives pos_no 2 before pos_no 1; item1 opening 201 shows tiles are placed by
        // pos_no, not by the order of the list.
        new CategoryLoadCallback(category).onSuccess("{\"err_no\":0,\"cont_list\":[{\"cont_id\":\"202\",\"pos_no\":2},"
                + "{\"cont_id\":\"201\",\"pos_no\":1}]}");
        send("1");
        category.findViewById(R.id.item1).performClick();
        device.settle();
        assertEquals("201", detailShown());
        // item3 has no content in this answer, so clicking it opens nothing and the category stays
        // in front.
        category.findViewById(R.id.item3).performClick();
        device.settle();
        assertSame(category, device.front());
    }
}
