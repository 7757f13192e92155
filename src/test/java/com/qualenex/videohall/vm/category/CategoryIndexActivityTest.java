package com.qualenex.videohall.vm.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
        String[] carousel = {"202", "204"};
        int shown = category.indexFragment.carousel.getSelectPoi();
        category.findViewById(R.id.item4).performClick();
        device.settle();
        assertEquals(carousel[shown], detailShown());

        send("DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT");
        assertTrue(category.detailFragment.isAdded());
        assertEquals(1, requests("cat_list.php?cat_id=2"));
        send("DPAD_CENTER");
        assertEquals("201", detailShown());
        send("DPAD_LEFT");
        assertTrue(category.indexFragment.isAdded());
        swipe(1000, 800, 40);
        assertTrue(category.detailFragment.isAdded());
        send("BACK");
        assertTrue(category.indexFragment.isAdded());
        send("BACK");
        assertNull(device.front());
    }
}
