package com.mirifen.youhuijuan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirifen.youhuijuan.presenter.BasePre1;
import com.mirifen.youhuijuan.utils.ShareData;
import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stub.BackEnd;

/** Starts the stub back end once, points the app at it, and helps tests wait for its replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        if (System.getProperty("youhuijuan.server") == null) {
            try {
                HttpServer server = BackEnd.start(0, "stubs/server/data.txt");
                System.setProperty("youhuijuan.server", "http://127.0.0.1:" + server.getAddress().getPort());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** A new test is a new process for the app: ButterKnife's click debounce starts enabled. */
    @Before
    public void freshProcess() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Lets the app's requests in flight answer while their screens are alive, then closes the screens. */
    @After
    public void destroyActivities() throws Exception {
        letRequestsAnswer();
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        System.clearProperty("alibc.nick");
    }

    /** Waits until the app's requests in flight have answered and their replies have run on the main looper. */
    protected static void letRequestsAnswer() throws Exception {
        Field field = BasePre1.class.getDeclaredField("client");
        field.setAccessible(true);
        final OkHttpClient client = (OkHttpClient) field.get(null);
        for (int i = 0; i < 2; i++) {
            waitFor(() -> client.dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Steps of a test that may throw. */
    protected interface Steps {
        void run() throws Exception;
    }

    /** Sends the app's requests to another address while the steps run, then back to the stub back end. */
    protected static void withServer(String address, Steps steps) throws Exception {
        String server = System.getProperty("youhuijuan.server");
        System.setProperty("youhuijuan.server", address);
        try {
            steps.run();
        } finally {
            System.setProperty("youhuijuan.server", server);
        }
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** Lets time pass on the main looper until the condition holds, as the app's replies arrive from OkHttp's threads. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out");
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks a view once the main looper has run, so that ButterKnife's debounce lets the click through. */
    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The RecyclerView inside a RefreshRecyclerView, beside the SwipeRefreshLayout's spinner. */
    protected static RecyclerView recyclerView(View refreshRecyclerView) {
        ViewGroup group = (ViewGroup) refreshRecyclerView;
        for (int i = 0; ; i++) if (group.getChildAt(i) instanceof RecyclerView) return (RecyclerView) group.getChildAt(i);
    }

    /** The texts of the rows that a RefreshRecyclerView's adapter shows. */
    protected static List<String> rows(View refreshRecyclerView) {
        RecyclerView list = recyclerView(refreshRecyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView).getText().toString());
        }
        return rows;
    }

    /** Posts a form straight to the stub back end, as the app would, and returns its reply. */
    protected static String backEnd(String call, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("youhuijuan.server") + "/Plug/app/" + call).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        try (Scanner reply = new Scanner(c.getInputStream(), "UTF-8")) {
            return reply.useDelimiter("\\A").next();
        }
    }

    protected static String session() {
        return "session=" + ShareData.getShareStringData("sission");
    }

    /** The address that a screen's WebView last loaded. */
    protected static String page(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs in through the account page as a user does; returns the MainActivity that login starts, showing the user. */
    protected MainActivity login(final String nick) {
        System.setProperty("alibc.nick", nick);
        MainActivity first = open(MainActivity.class);
        tap(first, R.id.login_ll);
        waitFor(() -> !ShareData.getShareStringData("sission").isEmpty());
        final MainActivity main = open(MainActivity.class);
        waitFor(() -> nick.equals(text(main, R.id.name_tv)));
        return main;
    }
}
