/*
 * Runs under Robolectric against glue code for RecyclerView pages, view-model reuse,
 * constraint-layout measuring, menu callbacks, activity results, ranked states and dispatched
 * runnables. Each test builds small real or hand-made objects, drives one helper and checks the
 * side effects left in fields, lists and counters.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.*;
import androidx.recyclerview.widget.RecyclerView;

import app.async.PendingResult;
import app.atomic.StateHolder;
import app.channel.Store;
import app.core.RequestConfig;
import app.dispatch.Holder;
import app.dispatch2.TaskRunnable;
import app.errors.StateException;
import app.exec.ExecutorHolder;
import app.extras.BaseExtras;
import app.fragment.*;
import app.imagepicker.TaggedDelegate;
import app.menu.*;
import app.plugins.bridge.PluginBridge;
import app.recycler.ItemLayoutParams;
import app.result.ActivityResult;
import app.runtime.*;
import app.screens.*;
import app.states.*;
import app.tasks.RequestBinding;
import app.tasks.RequestFactory;
import app.widgets.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityPlumbingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Makes a match-parent page, -1 by -1, whose layout params also carry a ViewHolder built for
     * the same view, so each page comes with its holder set.
     */
    private View page() {
        View view = new View(context);
        ItemLayoutParams params = new ItemLayoutParams(-1, -1);
        view.setLayoutParams(params);
        params.holder = new RecyclerView.ViewHolder(view);
        return view;
    }

    // H3
    @Test
    public void hiddenPagesAreSkippedInVisibleIndexes() {
        RecyclerView recycler = new RecyclerView(context);
        PluginBridge pager = new PluginBridge(new Holder(recycler));
        View a = page(), b = page(), c = page();
        pager.addPage(a, -1, false);
        pager.addPage(b, -1, true);
        // c goes in at visible index 1; because the hidden b is skipped when counting, the visible
        // order is a then c, so getPageView(1) returns c.
        pager.addPage(c, 1, false);
        assertSame(c, pager.getPageView(1));
        assertEquals("3 2", pager.getRawChildCount() + " " + pager.getHiddenCount());
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, b.getImportantForAccessibility());
        pager.removePage(b);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, b.getImportantForAccessibility());
        pager.removeOverlaysBatch(1);
        // Reattaches c with its existing layout params; the checks below expect it at raw position
        // 2 and not detached.
        pager.attachPage(c, 1, c.getLayoutParams(), false);
        assertSame(c, recycler.getChildAt(2));
        assertFalse(RecyclerView.H(c).isDetached());
    }

    public static class Model extends S_2 {
    }

    // H4
    @Test
    public void viewModelsAreReusedPerKeyAndClass() {
        V_2 store = new V_2();
        ArrayList<Object> keys = new ArrayList<>();
        // The factory appends the extras value it looks up on each creation, which the test
        // expects to be the request key, and builds the model through its no-argument constructor.
        PluginBridge provider = new PluginBridge(store, new U_2() {
            @Override
            public <T extends S_2> T g(Class<T> modelClass, BaseExtras extras) {
                keys.add(extras.map.get(T_2.U));
                try {
                    return modelClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        });
        S_2 first = provider.getViewModel(S_2.class, "k");
        assertSame(first, provider.getViewModel(S_2.class, "k"));
        Class modelClass = Model.class;
        // The same key with another class makes a new model, clears the old one and replaces the
        // stored entry; the factory ran for two creations only, so keys holds "k" twice.
        S_2 second = provider.getViewModel(modelClass, "k");
        assertTrue(second instanceof Model && first.cleared);
        assertSame(second, store.a.get("k"));
        assertEquals(Arrays.asList("k", "k"), keys);
    }

    // H5
    @Test
    public void layoutMeasuresAndSizesResizableWidgets() {
        Layout layout = new Layout();
        Widget match = new Widget();
        match.behaviours[0] = Behaviour.MATCH_CONSTRAINT;
        match.ratio = 1.5f;
        match.matchModes[0] = 4;
        layout.children.add(new Widget());
        layout.children.add(match);
        PluginBridge measurer = new PluginBridge(layout);
        // Only match is expected in primary; the first child keeps FIXED in both directions, so it
        // is left out.
        measurer.collectResizable(layout);
        assertEquals(Collections.singletonList(match), measurer.primary);
        // A match-constraint width with a ratio and match mode 4 is measured as fixed.
        assertTrue(measurer.measureWidget(3, match, (widget, m) -> {
            assertEquals(Behaviour.FIXED, m.horizontal);
            m.measuredWidth = 90;
            m.baseline = 40;
            m.remeasure = true;
        }));
        assertEquals(90, match.getWidth());
        assertTrue(match.hasBaseline);
        layout.minWidth = 500;
        // Widget.setWidth never goes below minWidth, so a width of 300 with minWidth 500 means the
        // minimum is lowered to at most 300 first; match then has the layout's 300, as
        // Layout.layout gives match-constraint widths, and dirty is false as layout() leaves it.
        measurer.applyLayoutParams(layout, 257, 300, 200);
        assertEquals(300, layout.getWidth());
        assertEquals(300, match.getWidth());
        assertFalse(layout.graph.dirty);
    }

    // H6
    @Test
    public void menuCallbacksReachToolbarWindowAndPopup() {
        Toolbar toolbar = new Toolbar(context);
        FragmentHost host = new FragmentHost();
        toolbar.C0.V.add(new Observer(host));
        MenuBuilder menu = new MenuBuilder(context);
        ArrayList<Object> calls = new ArrayList<>();
        // Every object passed to K0 is appended to calls; the proxy below adds only strings, so
        // the two menu entries expected later come from here.
        toolbar.K0 = calls::add;
        TaggedDelegate toolbarCallback = new TaggedDelegate(0, toolbar);
        // While toolbar.T.p0 answers true, onMenuItemSelected still returns false and closing the
        // menu leaves the host running; once p0 is null, closing stops the host seen by the
        // Observer added above.
        toolbar.T.p0 = () -> true;
        assertFalse(toolbarCallback.onMenuItemSelected(menu, null));
        toolbarCallback.onMenuClosed(menu);
        assertFalse(host.stopped);
        toolbar.T.p0 = null;
        toolbarCallback.onMenuClosed(menu);
        assertTrue(host.stopped);

        Window window = Robolectric.buildActivity(BaseActivity.class).setup().get().getWindow();
        // The proxy records each two-argument call whose second argument is the menu as the method
        // name joined to its first argument, and answers false to boolean methods and null to the
        // rest.
        window.setCallback((Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {Window.Callback.class}, (proxy, method, args) -> {
                    if (args != null && args.length == 2 && args[1] == menu) calls.add(method.getName() + args[0]);
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        TaggedDelegate windowCallback = new TaggedDelegate(0, new app.ui.Presenter(window));
        // The proxy's onMenuOpened answers false, yet true comes back, so the delegate's result
        // does not come from the window.
        assertTrue(windowCallback.onMenuOpened(menu));
        windowCallback.onMenuVisibilityChanged(menu, true);
        assertEquals(Arrays.asList(menu, menu, "onMenuOpened108", "onPanelClosed108"), calls);

        MenuModel shown = new MenuModel(), parent = new MenuModel();
        shown.openSubMenu = new MenuModel();
        MenuItemModel item = new MenuItemModel();
        item.subMenu = new MenuModel();
        CascadingPopup popup = new CascadingPopup();
        // The run is expected to close the submenu open under shown, leave closeImmediately false
        // and open item's submenu under parent.
        new TaskRunnable(new io.grpc.okhttp.internal.f_2(popup), new CascadingMenuEntry(shown), item, parent, 13).run();
        assertNull(shown.openSubMenu);
        assertFalse(popup.closeImmediately);
        assertSame(item.subMenu, parent.openSubMenu);
    }

    // H7
    @Test
    public void resultsStatesAndDispatchedActions() {
        FragmentHost host = new FragmentHost();
        FragmentState fragment = new FragmentState();
        host.fragmentStore.fragments.put("f1", fragment);
        host.pendingSenders.add(new PendingSender("f1", 7));
        // The result goes to the fragment the pending sender names, f1, with its request code 7,
        // result code -1 and the intent.
        new TaggedDelegate(0, host).onActivityResult(new ActivityResult(-1, new Intent("done")));
        assertEquals("7 -1 done", fragment.requestCode + " " + fragment.resultCode + " " + fragment.data.getAction());

        TaggedDelegate state = new TaggedDelegate(10);
        assertSame(Initial.INSTANCE, state.getState());
        state.updateState(new Ranked(2));
        // A lower rank does not replace a higher one: after 2 then 1 the state keeps rank 2.
        state.updateState(new Ranked(1));
        assertEquals(2, state.getState().rank);
        Terminal terminal = new Terminal();
        state.updateState(terminal);
        state.updateState(new Ranked(9));
        assertSame(terminal, state.getState());
        // A holder starting from an anonymous State subclass, neither initial, ranked nor
        // terminal, makes updateState throw StateException.
        TaggedDelegate unknown = new TaggedDelegate(10, new StateHolder(new State(0) { }));
        assertThrows(StateException.class, () -> unknown.updateState(new Ranked(1)));

        Store store = new Store();
        new TaggedDelegate(0, store).putSerializable("key");
        new TaggedDelegate(0, store).logError("SELECT 1", new HashMap());
        assertEquals("[key] [sqlite_error: SELECT 1 {}]", store.keys + " " + store.events);
        CountDownLatch latch = new CountDownLatch(1);
        new TaggedDelegate(0, latch).countDown2(new app.signals.Signal());
        assertEquals(0, latch.getCount());

        int[] ran = new int[3];
        new DispatchRunnable(1, new DeferredCall(() -> ran[0]++)).run();
        app.work.WorkQueue queue = new app.work.WorkQueue();
        // This item marks the queue active, so the next item, which would bump ran[1], is expected
        // not to run and ran[1] stays 0.
        queue.items.add(new app.workitems.WorkItem(() -> queue.active = "busy"));
        queue.items.add(new app.workitems.WorkItem(() -> ran[1]++));
        new DispatchRunnable(2, queue).run();
        // The handler copies each message's what into ran[2]; it reads 1 after idling, so the run
        // posts a message with what 1 to the main looper.
        new DispatchRunnable(3, new app.handlers.MessageHandler(Looper.getMainLooper(), m -> (ran[2] = m.what) > 0)).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[] {1, 0, 1}, ran);

        PendingResult result = new PendingResult();
        RequestBinding binding = new RequestBinding(new RequestConfig(Collections.singletonMap("a", 1)),
                (RequestFactory) request -> result, new ExecutorHolder(Runnable::run));
        new DispatchRunnable(15, binding).run();
        result.set();
        assertEquals(1, binding.completed.get(0).values.get("a"));

        Bundle saved = new Bundle();
        saved.putInt("k", 3);
        Page page = new Page(new PageHost(), saved);
        new DispatchRunnable(99, page).run();
        assertEquals(3, page.host.controller.restored.getInt("k"));
        assertNull(page.savedState);

        app.flags.Debouncer debouncer = new app.flags.Debouncer();
        debouncer.scheduled = true;
        new DispatchRunnable(5, debouncer).run();
        app.base.PendingUpdate update = new app.base.PendingUpdate();
        update.update = () -> ran[0]++;
        new DispatchRunnable(12, update).run();
        // Dispatching the same update twice takes ran[0] only from 1 to 2, so a pending update
        // runs once.
        new DispatchRunnable(12, update).run();
        // The release target's action takes ran[1] from 0 to 1.
        new DispatchRunnable(14, new app.release.ReleaseTarget(() -> ran[1]++)).run();
        assertFalse(debouncer.scheduled);
        assertArrayEquals(new int[] {2, 1, 1}, ran);
    }
}
