/*
 * Checks two fragment base classes inside a Robolectric-hosted FragmentActivity. Each test adds a
 * subclass to the activity's content container and runs the pending transaction so the view is
 * created. It then detaches and reattaches the fragment to force a second view creation. Kept must
 * keep the same root view object across this; Rebuilt must get a new one.
 */
package cn.trinea.android.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentTemplatesTest {

    /**
     * Subclass whose callbacks append to calls, so the test can compare the whole call order as
     * one string.
     */
    public static class Kept extends CommonFragment {
        final List<String> calls = new ArrayList<String>();

        @Override
        public View bootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(android.R.layout.simple_list_item_1, container, false);
        }

        public void initBoot() {
            calls.add("initBoot");
        }

        public void initViews() {
            // Records only whether findView located the text view in the layout bootView inflated;
            // that layout provides android.R.id.text1, so "initViews:true" is expected.
            TextView text = findView(android.R.id.text1);
            calls.add("initViews:" + (text != null));
        }

        public void initData(Bundle bundle) {
            // Reads the "k" argument, giving "initData:v" here; a null bundle would log
            // "initData:null".
            calls.add("initData:" + (bundle == null ? null : bundle.getString("k")));
        }

        public void initEvents() {
            calls.add("initEvents");
        }

        public Class<?> getClazz() {
            return Kept.class;
        }
    }

    public static class Rebuilt extends CommonRefreshFragment {
        @Override
        public View bootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(android.R.layout.simple_list_item_1, container, false);
        }

        public void initBoot() {
        }

        public void initViews() {
        }

        public void initData(Bundle bundle) {
        }

        public void initEvents() {
        }

        public Class<?> getClazz() {
            return Rebuilt.class;
        }
    }

    /**
     * Each transaction is executed at once, so the view is torn down and built again before the
     * caller asserts.
     */
    private static View recreateView(FragmentManager manager, android.support.v4.app.Fragment fragment) {
        View before = fragment.getView();
        manager.beginTransaction().detach(fragment).commit();
        manager.executePendingTransactions();
        manager.beginTransaction().attach(fragment).commit();
        manager.executePendingTransactions();
        return before;
    }

    @Test
    public void commonFragmentKeepsItsRootViewAndGetsItsArguments() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = host.getSupportFragmentManager();
        Kept kept = new Kept();
        Bundle arguments = new Bundle();
        arguments.putString("k", "v");
        kept.setArguments(arguments);
        manager.beginTransaction().add(android.R.id.content, kept).commit();
        manager.executePendingTransactions();
        // List.toString joins the entries in brackets, so this pins both the four callbacks and
        // their order.
        assertEquals("[initBoot, initViews:true, initData:v, initEvents]", kept.calls.toString());
        View root = kept.rootView;

        recreateView(manager, kept);
        // The same root object after reattaching means CommonFragment did not inflate again, and
        // the activity reference still points at the host.
        assertSame(root, kept.rootView);
        assertSame(host, kept.activity);
    }

    @Test
    public void refreshFragmentRebuildsItsRootView() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = host.getSupportFragmentManager();
        Rebuilt rebuilt = new Rebuilt();
        manager.beginTransaction().add(android.R.id.content, rebuilt).commit();
        manager.executePendingTransactions();
        View root = rebuilt.rootView;

        recreateView(manager, rebuilt);
        // CommonRefreshFragment is expected to build a new root on each view creation.
        assertNotSame(root, rebuilt.rootView);
    }
}
