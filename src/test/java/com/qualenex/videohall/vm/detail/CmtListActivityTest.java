/*
 * Tests the comment list reached from a video's detail screen: a comment written in CmtDialog goes
 * to cmt_add.php, lands first in the list and raises the count shown on the list and, after BACK,
 * on the detail's comment button. The second test calls arrangeComments directly to check how
 * replies are placed under their parent. The two helpers build bare CmtList entries and reduce a
 * list to its texts, so orders can be compared as plain strings.
 */
package com.qualenex.videohall.vm.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.qualenex.videohall.AppTestCase;
import com.qualenex.videohall.R;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.entity.CmtList;
import com.qualenex.videohall.widget.CmtDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CmtListActivityTest extends AppTestCase {

    private static List<String> texts(List<CmtList> comments) {
        List<String> texts = new ArrayList<>();
        for (CmtList comment : comments) {
            texts.add(comment.getCmt_desc());
        }
        return texts;
    }

    /**
     * Only id, parent id and text are set; an empty parent id marks a top-level comment here.
     */
    private static CmtList comment(String id, String parent, String text) {
        CmtList comment = new CmtList();
        comment.setCmt_id(id);
        comment.setP_cmt_id(parent);
        comment.setCmt_desc(text);
        return comment;
    }

    @Test
    public void aWrittenCommentGoesOnTopAndTheCountBackToTheDetail() throws Exception {
        VideoDetailActivity detail = launch(VideoDetailActivity.class,
                new Intent().putExtra(Constants.EXTRA_CATEGORY_ID, "101"));
        // send returns the activity in front after the keys, here the comment list opened from the
        // detail screen.
        CmtListActivity list = (CmtListActivity) send("DPAD_UP", "DPAD_RIGHT", "DPAD_CENTER");
        assertEquals(Arrays.asList("节奏有点慢，但很温暖", "风景拍得真美", "同感，想去那里看看"), texts(list.comments));
        assertEquals(3, list.listView.getAdapter().getCount());

        assertTrue(list.findViewById(R.id.btn_cmtWrite).performClick());
        CmtDialog dialog = (CmtDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_cmtWrite)).setText("看了三遍");
        assertTrue(dialog.findViewById(R.id.btn_cmtCommit).performClick());
        device.settle();
        assertEquals(1, requests("cmt_add.php"));
        assertEquals("看了三遍", list.comments.get(0).getCmt_desc());
        // The three comments served plus the one added give 4, shown in the list's format here and
        // in the detail's format after BACK.
        assertEquals("跟帖(4)", list.countView.getText().toString());

        assertSame(detail, send("BACK"));
        assertEquals("跟帖：4", detail.cmtButton.getText().toString());
    }

    @Test
    public void repliesFollowTheirCommentAndRepliesToNoCommentAreLeftOut() throws Exception {
        CmtListActivity list = launch(CmtListActivity.class, new Intent().putExtra(Constants.EXTRA_CATEGORY_ID, "102"));
        // Comment 4 replies to reply 2 and comment 7 names a parent 9 that is not in the list;
        // neither appears, so only replies to a top-level comment are kept, each group in input
        // order (a1 before a2).
        list.arrangeComments(Arrays.asList(comment("1", "", "a"), comment("2", "1", "a1"), comment("3", "", "b"),
                comment("4", "2", "reply to a reply"), comment("5", "3", "b1"), comment("6", "1", "a2"),
                comment("7", "9", "reply to none")));
        assertEquals(Arrays.asList("a", "a1", "a2", "b", "b1"), texts(list.comments));
    }
}
