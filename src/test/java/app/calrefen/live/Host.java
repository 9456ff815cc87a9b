package app.calrefen.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import app.calrefen.live.activities.Dashboard;
import app.calrefen.live.activities.LoginActivity;
import app.calrefen.live.utils.firebase.FirebaseMsgService;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's part of running the app under Robolectric: it starts activities the app starts,
 * finishes the ones it finishes, lets time pass on the main thread while the network answers,
 * performs taps, typing and back presses, and prints and draws what is on screen.
 */
public class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents for screens outside the app (browser, mail, store), in the order they were sent. */
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the manifest's launcher activity, as a user opening the app does. */
    public static Host launch() {
        return launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Starts the app and signs in on its login screen, as a user does; returns once the main screen is up. */
    public static Host signIn() {
        Host host = launch();
        host.waitForActivity(LoginActivity.class);
        host.tap("btnSignIn");
        host.waitForActivity(Dashboard.class);
        return host;
    }

    public static Host launch(Intent intent) {
        // Installing grants the manifest's normal permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // The device has an accelerometer.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Host host = new Host();
        host.start(intent);
        host.settle();
        return host;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The dialog on top of the activity, or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Closes every activity still open, the top one first, as leaving the app does. */
    public void close() {
        boolean top = true;
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
            if (top) {
                controller.pause().stop();
            }
            controller.destroy();
            top = false;
        }
    }

    /** Lets about half a second of app time and a little real time pass. */
    public void settle() {
        for (int i = 0; i < 10; i++) {
            step(50);
        }
    }

    /** Lets time pass until the condition holds; false when it still doesn't after timeoutMs of real time. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            step(50);
            if (condition.getAsBoolean()) {
                settle();
                return true;
            }
        }
        return false;
    }

    /** Waits until the top activity is of the given class, and returns it. */
    public <T extends Activity> T waitForActivity(Class<T> type) {
        if (!waitFor(() -> type.isInstance(top()), 15000)) {
            throw new AssertionError("expected " + type.getSimpleName() + " on top, found " + screen());
        }
        return type.cast(top());
    }

    /** Lets ms of app time pass on the main thread, starting and finishing activities as asked. */
    public void step(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                stack.remove(i);
                controller.pause().stop().destroy();
                if (i == stack.size() && i > 0) {
                    stack.get(i - 1).restart().resume();
                }
            }
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void start(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = name == null ? null : Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            type = null;
        }
        if (type == null || !name.startsWith(RuntimeEnvironment.getApplication().getPackageName())) {
            outside.add(intent);
            return;
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.remove(stack.size() - 1).destroy();
            }
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    /**
     * The device's photo store holds one recent photo, the image file at path, as the app's
     * in-app photo grids query it.
     */
    public static void photoStoreHolds(String path) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor photos = new MatrixCursor(projection);
                photos.addRow(new Object[]{7L, "photo.png", 32, 32, path});
                return photos;
            }

            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return "image/png"; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    /**
     * Delivers a push with the given data to the app's messaging service, as the push service
     * does: on a worker thread, while the main thread runs.
     */
    public void push(Map<String, String> data) throws Exception {
        Bundle bundle = new Bundle();
        data.forEach(bundle::putString);
        FirebaseMsgService service = Robolectric.setupService(FirebaseMsgService.class);
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage(bundle)));
        worker.start();
        while (worker.isAlive()) {
            step(50);
        }
        settle();
    }

    /**
     * The device's push token changes: the push service resets the messaging library's token
     * store, as it does, and tells the app.
     */
    public void newPushToken(String token) {
        HostApp.pushToken = token;
        RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .edit().clear().commit();
        FirebaseMsgService service = Robolectric.setupService(FirebaseMsgService.class);
        service.onNewToken(token);
        settle();
    }

    /**
     * Opens a link as the browser does: follows its redirect and starts what the address it
     * ends at opens.
     */
    public static Host openLink(String url) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirect(url))).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        return launch(intent.setClassName(app.packageName, app.name));
    }

    /** Where the address redirects to, or the address itself when it doesn't. */
    private static String redirect(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        String target = connection.getHeaderField("Location");
        connection.disconnect();
        return target == null ? url : target;
    }

    /**
     * Presses the n-th link or button (1 is the first) showing that text on the page the web view
     * shows, as a browser does: the page is read from the address the web view was given (posted
     * to, where it was posted); a link's address, after its redirect, goes to the web view's client,
     * a button's <interface>.<method>('<argument>') call to the interface the app gave the web view.
     */
    public void web(String text, int n) throws Exception {
        WebView webView = (WebView) view("web_view");
        HostWebView shown = Shadow.extract(webView);
        HttpURLConnection connection = (HttpURLConnection) new URL(shown.posted != null ? shown.posted : shown.getLastLoadedUrl()).openConnection();
        if (shown.posted != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(shown.postedData);
        }
        String page = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher control = Pattern.compile("<(a|button) ([^>]*)>" + Pattern.quote(text) + "</\\1>").matcher(page);
        for (int i = 0; i < n; i++) {
            if (!control.find()) {
                throw new IllegalArgumentException("no " + text + " number " + n + " on the page:\n" + page);
            }
        }
        Matcher link = Pattern.compile("href=\"([^\"]*)\"").matcher(control.group(2));
        Matcher call = Pattern.compile("onclick=\"(\\w+)\\.(\\w+)\\('([^']*)'\\)\"").matcher(control.group(2));
        if (link.find()) {
            shown.getWebViewClient().shouldOverrideUrlLoading(webView, redirect(link.group(1)));
        } else if (call.find()) {
            Object bridge = shown.getJavascriptInterface(call.group(1));
            bridge.getClass().getMethod(call.group(2), String.class).invoke(bridge, call.group(3));
        }
        settle();
    }

    /** The host's web view: the plain one, which loads no page, keeping the address it was last posted to. */
    @Implements(WebView.class)
    public static class HostWebView extends ShadowWebView {
        String posted;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            posted = url;
            postedData = data;
        }

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            posted = null;
        }
    }

    /** A finger put down on the view at the first point, moved to the second and lifted. */
    public void stroke(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, toX, toY, 0));
        settle();
    }

    /** The device shaken n times, half a second apart, as its accelerometer reports it. */
    public void shake(int n) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (int i = 0; i < n; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                    sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{30, 0, 0}).build());
            step(500);
        }
    }

    /** Taps the newest notification the app posted: its intent is sent. */
    public void tapNotification() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        notifications.get(notifications.size() - 1).contentIntent.send();
        settle();
    }

    /** The view with that id name on the dialog on top, else on the top activity; one on screen first. */
    public View view(String idName) {
        View view = find(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName()), null);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on screen:\n" + screen());
        }
        return view;
    }

    /** On the dialog on top, else on the top activity: the view with that id (0: a text view) showing text (null: any). */
    private View find(int id, String text) {
        View view = dialog() == null ? null : find(dialog().getWindow().getDecorView(), id, text);
        return view == null && top() != null ? find(top().getWindow().getDecorView(), id, text) : view;
    }

    /** The first such view under root that is on screen, else the first, else null. */
    private static View find(View root, int id, String text) {
        List<View> found = new ArrayList<>();
        DialogCells.collect(root, id, text, found);
        for (View view : found) {
            if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                return view;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps the view that shows that text, on the dialog on top first. */
    public void tapText(String text) {
        View view = find(0, text);
        if (view == null) {
            throw new IllegalArgumentException("no text " + text + " on screen:\n" + screen());
        }
        tap(view, text);
    }

    /** Taps the view or its nearest parent that takes taps; a row of a ListView gets its item click. */
    private void tap(View view, String name) {
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else if (!view.performClick() && !(view instanceof Checkable)) {
            throw new IllegalStateException(name + " did not take the tap");
        }
        settle();
    }

    /** Taps the n-th row (1 is the first) of that ListView or RecyclerView, scrolled into view. */
    public void tapRow(String idName, int n) {
        View list = view(idName);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(n - 1);
            settle();
            tap(clickable(((RecyclerView) list).findViewHolderForAdapterPosition(n - 1).itemView), idName);
        } else {
            ((AdapterView<?>) list).setSelection(n - 1);
            settle();
            tap(((AdapterView<?>) list).getChildAt(n - 1 - ((AdapterView<?>) list).getFirstVisiblePosition()), idName);
        }
    }

    /** The view when it takes taps, else the first view inside it that does. */
    private static View clickable(View view) {
        for (int i = 0; !view.isClickable() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = clickable(((ViewGroup) view).getChildAt(i));
            if (inner.isClickable()) {
                return inner;
            }
        }
        return view;
    }

    /**
     * Pulls that refresh layout down, scrolls that scroll view to its end, or turns that pager to
     * its next page, as a finger's swipe does.
     */
    public void swipe(String idName) {
        View view = view(idName);
        if (view instanceof SwipeRefreshLayout) {
            pull((SwipeRefreshLayout) view);
        } else if (view instanceof ScrollView) {
            view.scrollTo(0, ((ScrollView) view).getChildAt(0).getHeight());
            // A frame tells the scroll's listeners.
            ReflectionHelpers.callInstanceMethod(view.getViewTreeObserver(), "dispatchOnScrollChanged");
            settle();
        } else {
            ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + 1, true);
            turn((ViewPager) view);
        }
    }

    /** A pull-to-refresh gesture on that layout. */
    public void pull(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        settle();
    }

    /** Lets the pager's page turn run, as the screen's frames do. */
    public void turn(ViewPager pager) {
        for (int i = 0; i < 40; i++) {
            pager.computeScroll();
            step(16);
        }
    }

    public void tap(String idName) {
        View view = view(idName);
        // A radio button or check box takes the tap by changing its state, with or without a listener.
        if (!view.performClick() && !(view instanceof Checkable)) {
            throw new IllegalStateException(idName + " did not take the tap");
        }
        settle();
    }

    /** Picks the item with that title on the popup menu on display. */
    public void pick(String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; popup != null && i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (title.contentEquals(item.getTitle())) {
                popup.dismiss();
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                settle();
                return;
            }
        }
        // An androidx PopupMenu shows its items as a list in a window of its own, the newest.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(top().getWindowManager())).getViews();
        View item = windows.isEmpty() ? null : find(windows.get(windows.size() - 1), 0, title);
        if (item != null) {
            tap(item, title);
            return;
        }
        throw new IllegalArgumentException("no menu item " + title + " on screen:\n" + screen());
    }

    /** The other app that the intent opened answers the top activity with a result. */
    public void answer(Intent intent, int resultCode, Intent data) {
        shadowOf(top()).receiveResult(intent, resultCode, data);
        settle();
    }

    /**
     * The camera or gallery that the app opened last answers with that image file: the gallery
     * with its address, the camera with the photo itself (its small "data" picture).
     */
    public void photo(String path) throws Exception {
        Intent asked = outside.get(outside.size() - 1);
        byte[] image = Files.readAllBytes(Paths.get(path));
        answer(asked, Activity.RESULT_OK, MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())
                ? new Intent().putExtra("data", BitmapFactory.decodeByteArray(image, 0, image.length))
                : new Intent().setData(Uri.fromFile(new File(path))));
    }

    /** The permission question the app asked last is answered "allow": granted, and the app gets the answer. */
    public void allow() {
        ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // all PERMISSION_GRANTED (0)
        top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        settle();
    }

    public void type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        settle();
    }

    /** Presses the keyboard's action key (search, go, done) for that text box. */
    public void submit(String idName) {
        TextView box = (TextView) view(idName);
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        settle();
    }

    /** Back, as the device's back key gives it: to the dialog on top, else to the activity. */
    public void back() {
        if (dialog() != null) {
            dialog().onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle();
    }

    /** The foreground activity, its fragments and every visible view with its id and text. */
    public String screen() {
        Activity activity = top();
        StringBuilder out = new StringBuilder("activity: " + (activity == null ? "none" : activity.getClass().getSimpleName()) + "\n");
        if (activity instanceof FragmentActivity) {
            fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), 1, out);
        }
        if (activity != null) {
            dump(activity.getWindow().getDecorView(), 1, out);
        }
        if (dialog() != null) {
            out.append("dialog:\n");
            dump(dialog().getWindow().getDecorView(), 1, out);
        }
        return out.toString();
    }

    private static void fragments(List<Fragment> fragments, int depth, StringBuilder out) {
        for (Fragment fragment : fragments) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                out.append("  ".repeat(depth)).append("fragment: ").append(fragment.getClass().getSimpleName()).append('\n');
                fragments(fragment.getChildFragmentManager().getFragments(), depth + 1, out);
            }
        }
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (!id.isEmpty() || text) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(' ').append(id);
            if (text) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Draws the screen (the dialog on top when one shows) into target/screenshots/name.png. */
    public File screenshot(String name) throws Exception {
        View root = dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
