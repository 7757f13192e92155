/*
 * Tests the video detail screen: the texts shown for a single video, the rating dialog by keys and
 * by touch, comment-button focus when no detail arrives, and the paging of episodes into pages of
 * ten with groups of five page labels. Page state lives in pageIndex, groupIndex and
 * groupSelected, and onActivityResult with REQUEST_EPISODE moves it to the episode index the
 * player returns. buildPages is called directly on hand-made episode lists to check the page
 * arithmetic.
 */
package com.qualenex.videohall.vm.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.qualenex.videohall.AppTestCase;
import com.qualenex.videohall.R;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.episode.EpisodePlayInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VideoDetailActivityTest extends AppTestCase {

    private VideoDetailActivity open(String contId) throws Exception {
        return launch(VideoDetailActivity.class, new Intent().putExtra(Constants.EXTRA_CATEGORY_ID, contId));
    }

    /**
     * Matches text anywhere in any logged request, so a query fragment such as "&rating=3.0"
     * matches whatever comes before it.
     */
    private boolean requested(String text) {
        for (String request : server.requests()) {
            if (request.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aSingleVideoShowsItsDetailAndPlaysItsAddress() throws Exception {
        VideoDetailActivity detail = open("101");
        TextView[] views = {detail.titleView, detail.styleView, detail.yearView, detail.countryView,
                detail.directorView, detail.starView, detail.ratingView, detail.storyView, detail.cmtButton,
                detail.playCountView};
        String[] texts = {"山间小路", "类型：剧情", "年份：2014", "地区：中国", "导演：王一川", "主演：李明 张华", "评分：0.0",
                "一位乡村教师在山间小路上送学生回家的一年。", "跟帖：3", "播放：0"};
        for (int i = 0; i < views.length; i++) {
            assertEquals(texts[i], views[i].getText().toString());
        }
        // A BitmapDrawable means a loaded bitmap was set on the poster view.
        assertTrue(detail.posterView.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, detail.playView.getVisibility());

        assertTrue(send("DPAD_CENTER") instanceof VideoPlayLe);
        assertTrue(requested("video_id=v101"));
    }

    @Test
    public void episodesPageByTheDpadAndTheReturnedIndexMovesTheSelection() throws Exception {
        VideoDetailActivity detail = open("201");
        // A full page shows ten episodes and the first group holds five page labels.
        assertEquals(10, detail.episodeCountGrid.getCount());
        assertEquals(5, detail.episodeGroupGrid.getCount());
        send("DPAD_DOWN", "DPAD_RIGHT", "DPAD_UP");
        assertEquals(1, detail.pageIndex);
        // The slot selected on page 1 is kept, because the episodes played below are derived from
        // it.
        int slot = detail.episodeCountGrid.getSelectedItemPosition();

        // the chosen episode ends, the next one of the list plays, BACK returns its index
        send("DPAD_CENTER", "6", "BACK");
        // Page 1 holds episodes 11 to 20, so slot s plays episode 11 + s and the one after it 12 +
        // s; %02d pads to two digits, so slot 0 gives v201e11 and v201e12.
        assertTrue(requested(String.format("video_id=v201e%02d", 11 + slot)));
        assertTrue(requested(String.format("video_id=v201e%02d", 12 + slot)));
        assertSame(detail, device.front());
        // The index returned is the episode after the chosen one, so the selection moves one slot
        // on.
        assertEquals(slot + 1, detail.episodeCountGrid.getSelectedItemPosition());
    }

    @Test
    public void theRatingIsSentOnceForTheMember() throws Exception {
        open("101");
        // Three steps right from an empty bar give a rating of 3.0, sent together with the content
        // id.
        send("DPAD_UP", "DPAD_CENTER", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER");
        assertTrue(requested("rat_add.php?cont_id=101&") && requested("&rating=3.0"));

        // A second attempt is refused on the device: the dialog is not showing and no second
        // rat_add.php request goes out.
        send("DPAD_CENTER");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您已评论过，不能再次评论", ShadowToast.getTextOfLatestToast());
        assertEquals(1, requests("rat_add.php"));
    }

    @Test
    public void aTappedStarRatesAndClosesTheDialog() throws Exception {
        open("101");
        send("DPAD_UP", "DPAD_CENTER");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View bar = dialog.findViewById(R.id.rb_star);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 55% across the bar, make a tap; it must give the same 3.0
        // rating as three key steps and close the dialog.
        float x = bar.getWidth() * 0.55f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, 10, 0));
        device.settle();
        assertFalse(dialog.isShowing());
        assertTrue(requested("rat_add.php?cont_id=101&") && requested("&rating=3.0"));
    }

    @Test
    public void theCommentButtonsTakeTheDpadWhileTheDetailIsMissing() throws Exception {
        // the server no longer has this content: no detail comes
        VideoDetailActivity detail = open("109");
        // With no detail loaded, two RIGHT presses must still reach the comment button.
        send("DPAD_RIGHT", "DPAD_RIGHT");
        assertTrue(detail.cmtButton.hasFocus());
    }

    @Test
    public void episodesMakePagesOfTenAndGroupsOfFiveLabels() throws Exception {
        VideoDetailActivity detail = open("102");
        // Pages hold ten episodes and groups five labels: 23 gives 1-10, 11-20, 21-23 with 3 on
        // the last page; 21 gives a one-episode label "21"; 20 ends on a full page of 10; 56 gives
        // six labels, split over two groups.
        int[] sizes = {23, 21, 20, 56};
        String[][] labels = {{"1-10", "11-20", "21-23"}, {"1-10", "11-20", "21"}, {"1-10", "11-20"},
                {"1-10", "11-20", "21-30", "31-40", "41-50", "51-56"}};
        int[] lastPage = {3, 1, 10, 6};
        for (int i = 0; i < sizes.length; i++) {
            detail.episodes = new ArrayList<>();
            for (int n = 1; n <= sizes[i]; n++) {
                EpisodePlayInfo episode = new EpisodePlayInfo();
                episode.setEpi_no(String.valueOf(n));
                detail.episodes.add(episode);
            }
            detail.buildPages();
            ArrayList<String> shown = new ArrayList<>();
            for (int group = 0; group < detail.groupPages.size(); group++) {
                assertTrue(detail.groupPages.get(group).size() <= 5);
                shown.addAll(detail.groupPages.get(group));
            }
            assertEquals(Arrays.asList(labels[i]), shown);
            // The last page's size and its last episode number check that nothing is dropped or
            // repeated at the end.
            assertEquals(lastPage[i], detail.episodePages.get(labels[i].length - 1).size());
            assertEquals(String.valueOf(sizes[i]), detail.episodePages.get(labels[i].length - 1)
                    .get(lastPage[i] - 1).getEpi_no());
        }
    }

    @Test
    public void pagesWrapAtEitherEndAndFollowTheReturnedIndexAcrossPages() throws Exception {
        VideoDetailActivity detail = open("201");
        send("DPAD_DOWN", "DPAD_UP");
        assertEquals(0, detail.episodeCountGrid.getSelectedItemPosition());
        send("DPAD_LEFT");
        // From the first slot of page 0, LEFT wraps to the last page, 5, which lies in the second
        // group; RIGHT from there wraps back to page 0 and group 0.
        assertEquals(5, detail.pageIndex);
        assertEquals(5, detail.episodeCountGrid.getSelectedItemPosition());
        assertEquals(1, detail.groupIndex);
        send("DPAD_RIGHT");
        assertEquals(0, detail.pageIndex);
        assertEquals(0, detail.groupIndex);

        // episode 9 chosen on the first page, the player came back at index 11, then at 51
        detail.lastEpisodeIndex = 8;
        Intent result = new Intent().putExtra(Constants.EXTRA_VIDEO_POINT, 11);
        // The index counts from zero: 11 gives page 11 / 10 = 1, slot 11 % 10 = 1, and page 1 is
        // label 1 of group 0, so groupSelected is 1.
        detail.onActivityResult(VideoDetailActivity.REQUEST_EPISODE, Activity.RESULT_OK, result);
        assertEquals(1, detail.pageIndex);
        assertEquals(1, detail.groupSelected);
        assertEquals(1, detail.episodeCountGrid.getSelectedItemPosition());
        // Index 51 gives page 5, slot 1, group 5 / 5 = 1 and label 5 % 5 = 0 within that group.
        detail.onActivityResult(VideoDetailActivity.REQUEST_EPISODE, Activity.RESULT_OK,
                result.putExtra(Constants.EXTRA_VIDEO_POINT, 51));
        assertEquals(5, detail.pageIndex);
        assertEquals(1, detail.groupIndex);
        assertEquals(0, detail.groupSelected);
        assertEquals(1, detail.episodeCountGrid.getSelectedItemPosition());
    }
}
