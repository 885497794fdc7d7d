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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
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
    private int shots;

    public AppSession(PrintStream out) { this.out = out; }

    /** Starts the launcher activity of the manifest, as Android starts it; the user has allowed its permissions. */
    public Activity launch() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        settle(1500);
        return current();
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
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
                while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
            if (current() != null) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(c, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for a while (network answers arrive from other threads) and follows navigation. */
    public void settle(long ms) {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = current() == null ? null : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current() != null) next = shadowOf(current()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) { start(next); continue; }
            while (current() != null && current().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                if (current() == null) break;
                try { // the result of an activity started for one
                    shadowOf(current()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) { }
                stack.peek().restart().resume();
            }
            try { Thread.sleep(5); } catch (InterruptedException e) { return; }
        }
    }

    private List<View> roots() {
        List<View> r = new ArrayList<>();
        if (current() != null) r.add(current().getWindow().getDecorView());
        Dialog d = ShadowDialog.getLatestDialog();
        List<Dialog> shown = ShadowDialog.getShownDialogs(); // else the last one still open on this screen (under a closed loader)
        for (int i = shown.size() - 1; d != null && !d.isShowing() && i >= 0; i--)
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == current()) d = shown.get(i);
        if (d != null && d.isShowing() && d.getWindow() != null) r.add(d.getWindow().getDecorView());
        return r;
    }

    private static android.content.Context owner(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c;
    }

    /** A shown view by id name or by its text. */
    public View find(String key) {
        for (int i = roots().size() - 1; i >= 0; i--) {
            View v = find(roots().get(i), key);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + key + " on " + current());
    }

    private View find(View v, String key) {
        if (!v.isShown()) return null;
        if (key.equals(idName(v)) || (v instanceof TextView && key.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), key);
            if (f != null) return f;
        }
        return null;
    }

    private static String idName(View v) {
        try { return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()); }
        catch (RuntimeException e) { return ""; }
    }

    public void type(String key, String text) { ((EditText) find(key)).setText(text); }

    public void tap(String key) {
        View v = find(key);
        while (!v.hasOnClickListeners() && !(v instanceof CompoundButton) && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle(1500);
    }

    /** Chooses the item with that text in a spinner, as a user's choice (the listener gets the item's view). */
    public void pick(String key, String item) {
        android.widget.Spinner sp = (android.widget.Spinner) find(key);
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        for (int i = 0; i < sp.getCount(); i++) if (String.valueOf(sp.getItemAtPosition(i)).equals(item)) sp.setSelection(i);
        System.clearProperty("robolectric.useRealSpinnerSelection");
        settle(1000);
    }

    /** Sets the date of the date picker dialog that is showing, yyyy-mm-dd, and presses its OK. */
    public void date(String ymd) {
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] p = ymd.split("-");
        d.updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1000);
    }

    /** Chooses the item with that title in the screen's options menu (the toolbar's overflow). */
    public void menu(String title) {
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

    public void back() { current().onBackPressed(); settle(1000); }

    /** The visible text of the screen (and of a dialog on it), one view a line, with its id. */
    public String screen() {
        StringBuilder b = new StringBuilder("== " + (current() == null ? "(no activity)" : current().getClass().getSimpleName()) + "\n");
        for (View r : roots()) dump(r, b);
        android.view.Menu m = optionsMenu();
        for (int i = 0; m != null && i < m.size(); i++) b.append(i == 0 ? "menu: " : " | ").append(m.getItem(i).getTitle()).append(i == m.size() - 1 ? "\n" : "");
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) b.append("toast: ").append(toast).append('\n');
        return b.toString();
    }

    private void dump(View v, StringBuilder b) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString();
            if (text.isEmpty() && t.getHint() != null) text = "(" + t.getHint() + ")";
            String id = idName(v);
            if (!text.isEmpty() || v instanceof EditText)
                b.append(v instanceof EditText ? "[field] " : v.hasOnClickListeners() ? "[button] " : "")
                        .append(id.isEmpty() ? "" : id + ": ").append(text).append(v.isEnabled() ? "" : " (disabled)").append('\n');
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), b);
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
