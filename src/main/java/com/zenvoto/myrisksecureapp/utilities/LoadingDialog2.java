/*
 * Tracks at most one ProgressDialog. show() first dismisses any earlier one, then builds a new
 * dialog on the given screen. Every show-named method calls show, and every hide, release and
 * destroy method calls dismiss.
 */
package com.zenvoto.myrisksecureapp.utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/** Shows and hides one progress dialog over the screen handed to show(..). */
public class LoadingDialog2 {
    /**
     * Used only for the no-internet toast; dialogs use the screen passed to show.
     */
    private final Context context;
    private ProgressDialog dialog;

    public LoadingDialog2(Context context) {
        this.context = context;
    }

    public void show(Context screen, String message) {
        // Dropping the previous dialog first means a second show never leaves an earlier dialog on
        // screen untracked.
        dismiss();
        // Showing on a finishing activity would fail, so nothing is shown and the dialog field
        // stays null from the dismiss above.
        if (screen instanceof Activity && ((Activity) screen).isFinishing()) return;
        // Built on the screen argument rather than the stored context, since a dialog needs an
        // activity window.
        dialog = new ProgressDialog(screen);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void showLoading(Context screen, String message) {
        show(screen, message);
    }

    public void showDialog(Context screen, String message) {
        show(screen, message);
    }

    public void showProgress(Context screen, String message) {
        show(screen, message);
    }

    public void dismiss() {
        // Dismissing a dialog that is not showing is skipped; the field is still cleared below.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the screen it was shown on is already gone
            }
        }
        // Cleared in every case, so the next show starts from nothing and the old screen is not
        // held.
        dialog = null;
    }

    public void hide() {
        dismiss();
    }

    public void hideLoading() {
        dismiss();
    }

    public void hideProgress() {
        dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void release() {
        dismiss();
    }

    public void releaseDialog() {
        dismiss();
    }

    public void destroy() {
        dismiss();
    }

    public void showNoInternet() {
        dismiss();
        // Uses the constructor context, so the toast shows even when no dialog screen is at hand.
        Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
    }
}
