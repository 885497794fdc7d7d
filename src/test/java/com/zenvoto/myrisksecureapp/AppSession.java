package com.zenvoto.myrisksecureapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Drives the app as a user does, inside Robolectric: starts the manifest's launcher activity, follows the
 * activities it starts, types into fields, taps views and prints what the screen shows.
 */
public class AppSession {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final PrintStream out;
    private int shots, toastsSeen;
    /** The host's part: what the phone does for the app. */
    public final Device device = new Device();
    /** What the step showed for a while or handed to other apps: toasts, snackbars, notifications, intents leaving the app. */
    private final Set<String> passing = new LinkedHashSet<>();
    private final Set<android.app.Notification> notificationsSeen = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** The first screen of the last launch, before it routed on. */
    public String firstScreen = "";

    public AppSession(PrintStream out) { this.out = out; }

    /** Starts the launcher activity of the manifest, as Android starts it; the user has allowed its permissions. */
    public Activity launch() throws Exception { return relaunch(null); }

    /**
     * The user opens the app from the launcher (again: the activities of before are gone, what the app saved stays);
     * entry is the simple class name of one of the manifest's launcher entries, null for the first.
     */
    public Activity relaunch(String entry) throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (entry != null) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            intent = null;
            for (android.content.pm.ResolveInfo r : app.getPackageManager().queryIntentActivities(main, 0))
                if (r.activityInfo.name.endsWith("." + entry)) intent = new Intent(main).setClassName(app, r.activityInfo.name);
            if (intent == null) throw new IllegalArgumentException("no launcher entry " + entry);
        }
        finishAll();
        step();
        start(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        firstScreen = screen();
        elapse(3000); // the splash shows for 3 s of the app's clock
        settle(1200);
        return current();
    }

    /** Something the phone does (the host's part), then the app runs a while. */
    public void device(Runnable change) {
        step();
        change.run();
        settle(1000);
    }

    /** `close`: the user swipes the app away from the recent apps. */
    public void close() {
        step();
        device.close();
        finishAll();
        settle(500);
    }

    /** Starts the app from its launcher and signs in as a user would: client code, then user name and password. */
    public static AppSession signIn(String code, String user, String password) throws Exception {
        AppSession app = new AppSession(System.out);
        app.launch();
        app.type("client_client_code_et", code);
        app.tap("client_verify");
        app.type("username", user);
        app.type("password", password);
        app.tap("login");
        return app;
    }

    public Activity current() { return stack.isEmpty() ? null : stack.peek().get(); }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) finishAll();
            if (current() != null) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(c, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void finishAll() { while (!stack.isEmpty()) stack.pop().pause().stop().destroy(); }

    /** A new step of the user's: what passed in the last one is forgotten. */
    private void step() {
        passing.clear();
        toastsSeen = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
    }

    /**
     * Runs the main looper for a while (network answers arrive from other threads), with the host's part, and follows
     * navigation. While phones advertise nearby, the app's clock runs in step with the real one (AltBeacon parses
     * their packets on its own threads).
     */
    public void settle(long ms) { run(ms, Long.MAX_VALUE / 4, 5); }

    /** `wait MS`: the app's clock runs MS milliseconds on (its timers, alarms and location intervals), then answers arrive. */
    public void pass(long ms) {
        step();
        elapse(ms);
    }

    private void elapse(long ms) {
        device.waited += ms;
        run(Long.MAX_VALUE / 4, ms, 0);
        settle(300);
    }

    /** Until real ms or the app's clock's ms have passed, whichever first, pausing pause ms a step. */
    private void run(long ms, long appMs, long pause) {
        long appEnd = android.os.SystemClock.uptimeMillis() + appMs;
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end && android.os.SystemClock.uptimeMillis() < appEnd; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (View r : roots()) scroll(r);
            device.tick();
            watch();
            Intent next = current() == null ? null : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current() != null) next = shadowOf(current()).getNextStartedActivity();
            if (next != null && next.getComponent() == null && android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(next.getAction())) {
                device.bluetooth(true); // the system's prompt, answered yes
                shadowOf(current()).receiveResult(next, Activity.RESULT_OK, null);
                continue;
            }
            if (next != null && (next.getComponent() == null || !next.getComponent().getPackageName().equals(current().getPackageName())))
                passing.add("opens: " + next.getAction() + (next.getData() == null ? "" : " " + next.getDataString()));
            else if (next != null) { start(next); continue; }
            while (current() != null && current().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                if (current() == null) break;
                try { // the result of an activity started for one
                    shadowOf(current()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) { }
                stack.peek().restart().resume();
            }
            try { Thread.sleep(device.phones.isEmpty() ? pause : 20); } catch (InterruptedException e) { return; }
        }
    }

    /** Runs the views' scrolls on, as drawing a frame does (a pager moving to a tab). */
    private static void scroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    /** Notes the toasts, snackbars and new notifications that show now: they are gone again after a while. */
    private void watch() {
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) passing.add("toast: " + text(toasts.get(toastsSeen)));
        android.app.NotificationManager nm = (android.app.NotificationManager) device.ctx.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> shown = shadowOf(nm).getAllNotifications();
        for (android.app.Notification n : shown)
            if (!notificationsSeen.contains(n)) passing.add("notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        notificationsSeen.clear(); // one that goes and shows again is new again
        notificationsSeen.addAll(shown);
        for (View r : roots()) snackbars(r);
    }

    /** A toast's text: the text it was made with, else the message of its own view. */
    private static CharSequence text(android.widget.Toast toast) {
        try {
            java.lang.reflect.Field f = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
            f.setAccessible(true);
            Object t = f.get(shadowOf(toast));
            if (t != null) return t.toString();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        View tv = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return tv instanceof TextView ? ((TextView) tv).getText() : "";
    }

    private void snackbars(View v) {
        if (v instanceof TextView && "snackbar_text".equals(idName(v)) && v.isShown()) passing.add("snackbar: " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) snackbars(((ViewGroup) v).getChildAt(i));
    }

    private List<View> roots() {
        List<View> r = new ArrayList<>();
        if (current() != null) r.add(current().getWindow().getDecorView());
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) r.add(d.getWindow().getDecorView());
        return r;
    }

    /** The last dialog (or bottom sheet) still showing on the shown screen, null without one. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; current() != null && i >= 0; i--)
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == current()) return shown.get(i);
        return null;
    }

    private static android.content.Context owner(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c;
    }

    /** A shown view by id name, its text or its content description (spaces at either end aside); KEY#N is the Nth (from 1) of several. */
    public View find(String key) {
        int[] n = {1};
        key = key.trim();
        if (key.matches(".*#\\d+")) {
            n[0] = Integer.parseInt(key.substring(key.lastIndexOf('#') + 1));
            key = key.substring(0, key.lastIndexOf('#'));
        }
        for (int i = roots().size() - 1; i >= 0; i--) {
            View v = find(roots().get(i), key, n);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + key + " on " + current());
    }

    private View find(View v, String key, int[] n) {
        if (!v.isShown()) return null;
        if ((key.equals(idName(v)) || (v instanceof TextView && key.equals(((TextView) v).getText().toString().trim()))
                || key.equals(String.valueOf(v.getContentDescription()))) && --n[0] == 0) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), key, n);
            if (f != null) return f;
        }
        return null;
    }

    private static String idName(View v) {
        try { return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()); }
        catch (RuntimeException e) { return ""; }
    }

    /** Types into a field; on a time picker, sets its time (HH:MM). */
    public void type(String key, String text) {
        step();
        View v = find(key);
        if (v instanceof android.widget.TimePicker) {
            ((android.widget.TimePicker) v).setHour(Integer.parseInt(text.split(":")[0]));
            ((android.widget.TimePicker) v).setMinute(Integer.parseInt(text.split(":")[1]));
        } else ((EditText) v).setText(text);
        settle(100);
    }

    /** Taps a view (its clickable parent, a tab), or the item of the popup menu that is showing. */
    public void tap(String key) {
        step();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing()) {
            for (int i = 0; i < popup.getMenu().size(); i++)
                if (key.equals(String.valueOf(popup.getMenu().getItem(i).getTitle()))) {
                    popup.dismiss();
                    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
                    settle(1500);
                    return;
                }
        }
        View v = find(key);
        while (!v.hasOnClickListeners() && !(v instanceof CompoundButton) && !(v instanceof TabLayout.TabView) && v.getParent() instanceof View)
            v = (View) v.getParent();
        if (!v.isEnabled()) throw new IllegalStateException(key + " is disabled"); // a touch does nothing
        v.performClick();
        settle(1500);
    }

    /** The toolbar's up (home) arrow. */
    public void up() {
        step();
        View arrow = first(first(current().getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class), android.widget.ImageButton.class);
        if (arrow == null) throw new IllegalArgumentException("no up arrow on " + current());
        arrow.performClick();
        settle(1500);
    }

    /** The first shown view of that type in the tree. */
    private static View first(View v, Class<? extends View> type) {
        if (v == null || !v.isShown()) return null;
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = first(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    /** A fling across the view, to the left or to the right. */
    public void swipe(String key, String direction) {
        step();
        View v = find(key);
        float y = v.getHeight() / 2f, from = v.getWidth() / 2f, to = from + (direction.equals("left") ? -0.4f : 0.4f) * v.getWidth();
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
        settle(1500);
    }

    /** A tap on that day (yyyy-mm-dd) of a month calendar, after scrolling it to the day's month. */
    public void day(String key, String ymd) throws ReflectiveOperationException {
        step();
        CompactCalendarView cal = (CompactCalendarView) find(key);
        LocalDate d = LocalDate.parse(ymd);
        for (int i = 0; i < 24; i++) {
            LocalDate shown = cal.getFirstDayOfCurrentMonth().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            if (shown.getYear() * 12 + shown.getMonthValue() < d.getYear() * 12 + d.getMonthValue()) cal.scrollRight();
            else if (shown.getYear() * 12 + shown.getMonthValue() > d.getYear() * 12 + d.getMonthValue()) cal.scrollLeft();
            else break;
            settle(300);
        }
        java.lang.reflect.Field f = CompactCalendarView.class.getDeclaredField("compactCalendarController");
        f.setAccessible(true);
        Object c = f.get(cal);
        // The controller's own cell geometry: the tap lands in the middle of the day's cell.
        int firstDay = intField(c, "firstDayOfWeekToDraw"), w = intField(c, "widthPerDay"), h = intField(c, "heightPerDay");
        int offset = ((d.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + 1) - firstDay + 7) % 7, k = d.getDayOfMonth() - 1 + offset;
        float x = (k % 7) * w + intField(c, "paddingWidth") + intField(c, "paddingRight") - intField(c, "paddingLeft");
        float y = (k / 7 + 1) * h + intField(c, "paddingHeight");
        long t = android.os.SystemClock.uptimeMillis();
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(1500);
    }

    private static int intField(Object o, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(o);
    }

    /** Drags a range bar's thumbs to ticks FROM and TO (the right one stays where it is without TO). */
    public void slide(String key, int from, Integer to) {
        step();
        RangeBar bar = (RangeBar) find(key);
        bar.setThumbIndices(from, to == null ? bar.getRightIndex() : to);
        settle(1000);
    }

    /** The page in the showing web view calls a JavaScript interface that the app registered, with one argument. */
    public void web(String objectMethod, String arg) throws ReflectiveOperationException {
        step();
        WebView web = (WebView) first(current().getWindow().getDecorView(), WebView.class);
        String[] om = objectMethod.split("\\.");
        Object js = shadowOf(web).getJavascriptInterface(om[0]);
        if (js == null) throw new IllegalArgumentException("no JavaScript interface " + om[0]);
        js.getClass().getMethod(om[1], String.class).invoke(js, arg);
        settle(1500);
    }

    /** Chooses the item with that text in a spinner's drop-down (the items its adapter holds now), or turns a number picker to it. */
    public void pick(String key, String item) {
        step();
        View v = find(key);
        if (v instanceof android.widget.NumberPicker) { // a wheel: turned to the item
            android.widget.NumberPicker np = (android.widget.NumberPicker) v;
            for (int i = 0; np.getDisplayedValues() != null && i < np.getDisplayedValues().length; i++)
                if (np.getDisplayedValues()[i].equals(item)) np.setValue(np.getMinValue() + i);
            settle(500);
            return;
        }
        android.widget.Spinner sp = (android.widget.Spinner) v;
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        for (int i = 0; i < sp.getAdapter().getCount(); i++)
            if (String.valueOf(sp.getAdapter().getItem(i)).equals(item) || item.equals(shown(sp.getAdapter().getDropDownView(i, null, sp)))) sp.setSelection(i);
        System.clearProperty("robolectric.useRealSpinnerSelection");
        settle(1000);
    }

    /** The first text that a drop-down row shows. */
    private static String shown(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = shown(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) return t;
        }
        return "";
    }

    /** Sets the date of the date picker dialog that is showing, yyyy-mm-dd, and presses its OK; a date outside its range is refused, as the picker refuses it. */
    public void date(String ymd) {
        step();
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) dialog();
        LocalDate day = LocalDate.parse(ymd), min = localDate(d.getDatePicker().getMinDate()), max = localDate(d.getDatePicker().getMaxDate());
        if (day.isBefore(min) || day.isAfter(max)) throw new IllegalArgumentException(ymd + " is outside the picker's range " + min + " to " + max);
        d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1000);
    }

    private static LocalDate localDate(long ms) { return java.time.Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate(); }

    /** Chooses the item with that title in the screen's options menu (the toolbar's overflow). */
    public void menu(String title) {
        step();
        android.view.Menu m = optionsMenu();
        for (int i = 0; m != null && i < m.size(); i++)
            if (title.equals(String.valueOf(m.getItem(i).getTitle()))) { current().onOptionsItemSelected(m.getItem(i)); settle(1500); return; }
        throw new IllegalArgumentException("no menu item " + title);
    }

    /** The screen's options menu, as the framework builds it when the user opens it. */
    private android.view.Menu optionsMenu() {
        if (current() == null) return null;
        android.view.Menu m = new androidx.appcompat.view.menu.MenuBuilder(current());
        return current().onCreateOptionsMenu(m) && m.size() > 0 ? m : null;
    }

    /** The back key: it closes the dialog or sheet that shows, else the screen. */
    public void back() {
        step();
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else current().onBackPressed();
        settle(1000);
    }

    /** The visible text of the screen (and of a dialog on it), one view a line, with its id. */
    public String screen() {
        StringBuilder b = new StringBuilder("== " + (current() == null ? "(no activity)" : current().getClass().getSimpleName()) + "\n");
        for (View r : roots()) dump(r, b, true);
        android.view.Menu m = optionsMenu();
        for (int i = 0; m != null && i < m.size(); i++) b.append(i == 0 ? "menu: " : " | ").append(m.getItem(i).getTitle()).append(i == m.size() - 1 ? "\n" : "");
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; popup != null && shadowOf(popup).isShowing() && i < popup.getMenu().size(); i++)
            b.append(i == 0 ? "popup: " : " | ").append(popup.getMenu().getItem(i).getTitle()).append(i == popup.getMenu().size() - 1 ? "\n" : "");
        watch();
        for (String p : passing) b.append(p).append('\n');
        return b.toString();
    }

    /** One line a text, a field or a switch; "(disabled)" where it or the control around it is off. */
    private void dump(View v, StringBuilder b, boolean enabled) {
        if (!v.isShown()) return;
        enabled &= v.isEnabled();
        if (v instanceof WebView)
            b.append("web: ").append(shadowOf((WebView) v).getLastLoadedUrl() != null ? shadowOf((WebView) v).getLastLoadedUrl()
                    : shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null ? "page at " + shadowOf((WebView) v).getLastLoadDataWithBaseURL().baseUrl : "").append('\n');
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString();
            if (text.isEmpty() && t.getHint() != null) text = "(" + t.getHint() + ")";
            String id = idName(v);
            if (!text.isEmpty() || v instanceof EditText || v instanceof CompoundButton)
                b.append(v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? "[on] " : "[off] ")
                                : v instanceof EditText ? "[field] " : v.hasOnClickListeners() ? "[button] " : "")
                        .append(id.isEmpty() ? "" : id + ": ").append(text).append(enabled ? "" : " (disabled)").append('\n');
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), b, enabled);
    }

    /** Saves a PNG of the screen into target/app-run (blank where native graphics is not available). */
    public File shot(String name) {
        View root = current().getWindow().getDecorView();
        File f = new File("target/app-run/" + (++shots) + "-" + name + ".png");
        try {
            f.getParentFile().mkdirs();
            Bitmap bm = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bm));
            try (FileOutputStream o = new FileOutputStream(f)) { bm.compress(Bitmap.CompressFormat.PNG, 100, o); }
        } catch (Exception | LinkageError e) {
            out.println("(no picture: " + e + ")");
        }
        return f;
    }
}
