/*
 * Tests three helpers. PreferencesUtils is pointed at a test file by swapping the static
 * Config.sharedPreferenceFile, then read back both through the platform SharedPreferences and
 * through a second instance. JSONUtils.parseObject gets invalid text and a round trip. A small
 * BaseListAdapter subclass checks counting, item access and view reuse.
 */
package cn.trinea.android.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.trinea.android.common.adapter.BaseListAdapter;
import cn.trinea.android.common.config.Config;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    /**
     * Writes each string into a list-item text view; replace assigns the inherited list field
     * directly.
     */
    static class Rows extends BaseListAdapter<String> {
        Rows(Activity activity, List<String> list) {
            super(activity, list);
        }

        void replace(List<String> list) {
            this.list = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no row is passed in; otherwise it reuses the given row, which is
            // why the second getView call returns the same object.
            convertView = convertView == null ? inflater.inflate(android.R.layout.simple_list_item_1, parent, false)
                    : convertView;
            ((TextView) get(convertView, android.R.id.text1)).setText(list.get(position));
            return convertView;
        }
    }

    @Test
    public void preferencesPersistInTheConfiguredFile() {
        Context context = RuntimeEnvironment.getApplication();
        String file = Config.sharedPreferenceFile;
        try {
            // The static name must change before PreferencesUtils is built; finally restores it so
            // other tests keep the default file.
            Config.sharedPreferenceFile = "videohall_test";
            PreferencesUtils preferences = new PreferencesUtils(context);
            preferences.putString("name", "tv");
            preferences.putInt("count", 3);
            preferences.putBoolean("joined", true);

            // Reading the named file through the platform API shows the value went to the
            // configured file.
            assertEquals("tv", context.getSharedPreferences("videohall_test", Context.MODE_PRIVATE)
                    .getString("name", null));
            // A fresh instance sees the first one's writes, so the values were stored and not only
            // held in memory.
            PreferencesUtils again = new PreferencesUtils(context);
            assertEquals(3, again.getInt("count", 0));
            assertTrue(again.getBoolean("joined", false));
            assertEquals("none", again.getString("missing", "none"));
        } finally {
            Config.sharedPreferenceFile = file;
        }
    }

    @Test
    public void parseObjectGivesNullForTextThatDoesNotParse() {
        // Empty and malformed text yield null instead of an exception.
        assertNull(JSONUtils.parseObject("", Config.class));
        assertNull(JSONUtils.parseObject("{not json", Config.class));
        // List.equals compares elements, so the parsed numbers must come back as Integers equal to
        // 1 and 2.
        assertEquals(Arrays.asList(1, 2), JSONUtils.parseObject(JSONUtils.toJSONString(Arrays.asList(1, 2)), List.class));
    }

    @Test
    public void adapterCountsAndBindsTheListASubclassReplaces() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Rows rows = new Rows(activity, Arrays.asList("a"));
        assertEquals(1, rows.getCount());
        // getCount follows the replaced two-element list, so the adapter reads the field on each
        // call.
        rows.replace(Arrays.asList("x", "y"));
        assertEquals(2, rows.getCount());
        assertEquals("y", rows.getItem(1));

        View row = rows.getView(0, null, null);
        View reused = rows.getView(1, row, null);
        // Passing the first row back as convertView returns that same view, now showing "y".
        assertEquals(row, reused);
        assertEquals("y", ((TextView) reused.findViewById(android.R.id.text1)).getText().toString());
    }
}
