/*
 * Robolectric tests of the activity templates. bootActivity must call the hooks in a fixed order.
 * The helper methods must reach network state, JSON, toasts, activity starts and the string cache.
 * The tab-host template must build one tab per entry of its arrays. Each nested activity records
 * or supplies only what its test asserts.
 */
package cn.trinea.android.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityTemplatesTest {

    /**
     * Records each template hook into calls, so the test can check which hooks bootActivity runs
     * and in what order.
     */
    public static class Plain extends CommonActivity {
        final List<String> calls = new ArrayList<String>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            bootActivity(savedInstanceState, android.R.layout.simple_list_item_1);
        }

        @Override
        public void preSetContentView() {
            // Logs whether text1 is still absent; true shows this hook runs before the layout is
            // set.
            calls.add("preSetContentView:" + (findViewById(android.R.id.text1) == null));
        }

        @Override
        public void preInit(Bundle savedInstanceState) {
            calls.add("preInit");
        }

        public void initBoot() {
            calls.add("initBoot");
        }

        public void initViews() {
            // Logs whether findView finds a TextView for text1, showing the layout is in place by
            // this step.
            calls.add("initViews:" + (findView(android.R.id.text1) instanceof TextView));
        }

        public void initData(Intent intent) {
            // Logs extra k of the launching intent, so v in the result shows initData receives the
            // activity's intent.
            calls.add("initData:" + intent.getStringExtra("k"));
        }

        public void initEvents() {
            calls.add("initEvents");
        }

        public Class<?> getClazz() {
            return Plain.class;
        }
    }

    /**
     * Same recording hooks, but it overrides no preSetContentView, so its expected order starts at
     * preInit.
     */
    public static class WithFragments extends CommonFragmentActivity {
        final List<String> calls = new ArrayList<String>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            bootActivity(savedInstanceState, android.R.layout.simple_list_item_1);
        }

        @Override
        public void preInit(Bundle savedInstanceState) {
            calls.add("preInit");
        }

        public void initBoot() {
            calls.add("initBoot");
        }

        public void initViews() {
            calls.add("initViews");
        }

        public void initData(Intent intent) {
            calls.add("initData:" + intent.getStringExtra("k"));
        }

        public void initEvents() {
            calls.add("initEvents");
        }

        public Class<?> getClazz() {
            return WithFragments.class;
        }
    }

    public static class Tab extends Fragment {
    }

    public static class Tabs extends CommonFragmentTabHostActivity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Layout 0 is passed because the setContentView override below ignores the id.
            bootActivity(savedInstanceState, 0);
        }

        @Override
        public void setContentView(int layoutResId) {
            // Builds the FragmentTabHost in code under android.R.id.tabhost instead of inflating a
            // layout.
            FragmentTabHost host = new FragmentTabHost(this);
            host.setId(android.R.id.tabhost);
            setContentView(host);
        }

        public int getRealTabContent() {
            return android.R.id.custom;
        }

        public int[] getTabResId() {
            // The test reads the indicator's text1 view, so the third id is where the tab text is
            // expected.
            return new int[] {android.R.layout.activity_list_item, android.R.id.icon, android.R.id.text1};
        }

        public String[] getTabText() {
            return new String[] {"one", "two"};
        }

        public int[] getTabImage() {
            return new int[] {android.R.drawable.star_on, android.R.drawable.star_off};
        }

        /**
         * Two classes match the two texts and two images; entries line up by index.
         */
        public Class<?>[] getTabClazz() {
            return new Class<?>[] {Tab.class, Tab.class};
        }

        public void initBoot() {
        }

        public void initViews() {
        }

        public void initData(Intent intent) {
        }

        public void initEvents() {
        }

        public Class<?> getClazz() {
            return Tabs.class;
        }
    }

    /**
     * A plain getter and setter pair for the JSON round trip.
     */
    public static class Bean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    private static Intent intent() {
        return new Intent().putExtra("k", "v");
    }

    @Test
    public void bootActivityRunsTheInitStepsInOrder() {
        // create() runs onCreate only, which is enough for bootActivity's steps.
        Plain plain = Robolectric.buildActivity(Plain.class, intent()).create().get();
        assertEquals("[preSetContentView:true, preInit, initBoot, initViews:true, initData:v, initEvents]",
                plain.calls.toString());
        WithFragments withFragments = Robolectric.buildActivity(WithFragments.class, intent()).create().get();
        assertEquals("[preInit, initBoot, initViews, initData:v, initEvents]", withFragments.calls.toString());
    }

    @Test
    public void helpersReachNetworkJsonToastActivitiesAndCache() {
        // setup() takes the activity through create, start, resume and visible.
        Plain plain = Robolectric.buildActivity(Plain.class, intent()).setup().get();
        ConnectivityManager manager = (ConnectivityManager) plain.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric reports a connected network by default; clearing the active info then makes
        // hasNetWork false.
        assertTrue(plain.hasNetWork());
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(plain.hasNetWork());

        Bean bean = new Bean();
        bean.setName("tv");
        // Serialising the bean and parsing it back must keep name as tv.
        assertEquals("tv", plain.parseObject(plain.toJSONString(bean), Bean.class).getName());

        plain.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        Bundle bundle = new Bundle();
        bundle.putString("id", "7");
        plain.startActivity(WithFragments.class, bundle);
        Intent started = shadowOf(plain).getNextStartedActivity();
        assertEquals(WithFragments.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("id"));
        // An int second argument starts the activity for a result with that request code.
        plain.startActivity(WithFragments.class, 5);
        assertEquals(5, shadowOf(plain).getNextStartedActivityForResult().requestCode);

        assertNull(plain.getCacheStr("key"));
        plain.setCacheStr("key", "value");
        // Setting an empty string leaves the earlier value in place, as the next assertion shows.
        plain.setCacheStr("key", "");
        assertEquals("value", plain.getCacheStr("key"));
        // "Aa" and "BB" have the same hashCode; "a/.." is no plain file name.
        for (String key : new String[] {"Aa", "BB", "a/.."}) plain.setCacheStr(key, "value of " + key);
        // Each key reads back its own value, so colliding hashes and path-like keys do not
        // overwrite each other.
        for (String key : new String[] {"Aa", "BB", "a/.."}) assertEquals("value of " + key, plain.getCacheStr(key));
    }

    @Test
    public void tabHostTemplateBuildsOneTabPerEntry() {
        Tabs tabs = Robolectric.buildActivity(Tabs.class).setup().get();
        // Robolectric's TabHost keeps the specs itself instead of adding their views to the widget.
        ShadowTabHost host = shadowOf(tabs.getFragmentTabHost());
        // The indicator of tab two carries its text in text1.
        View second = shadowOf(host.getSpecByTag("two")).getIndicatorAsView();
        assertEquals("two", ((TextView) second.findViewById(android.R.id.text1)).getText().toString());
        // Only two entries exist, so there is no third spec.
        assertNull(host.getSpecByTag("three"));
        // The first tab's fragment is added under its tab text, one, as its tag.
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("one") instanceof Tab);
    }
}
