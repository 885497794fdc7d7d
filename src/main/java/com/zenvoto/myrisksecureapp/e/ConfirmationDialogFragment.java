/*
 * Shows a yes/no dialog whose texts come from an argument Bundle and forwards button taps to a
 * listener. newInstance packs title, description, button labels and a show-negative flag into the
 * Bundle. onCreateView gives the dialog window a transparent background and no title, then
 * inflates the layout. onViewCreated reads the Bundle back into the views, and onClick calls the
 * listener's onConfirm or onCancel. The dialog never dismisses itself on a tap, so the listener
 * has to close it.
 */
package com.zenvoto.myrisksecureapp.e;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenvoto.myrisksecureapp.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Custom confirmation dialog that reports button clicks to a confirmation listener
public final class ConfirmationDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Null until setConfirmationListener runs; taps made while it is null do nothing.
     */
    private ConfirmationListener confirmationListener;
    /**
     * Single shared factory holder; its private constructor means this is the only instance.
     */
    public final static Companion companion=new Companion();

    /**
     * Static shortcut so callers need not go through the companion field.
     */
    public static ConfirmationDialogFragment newInstance(String title, String description, String positiveButtonName, String negativeButtonName, boolean showNegativeButton) {
        return companion.newInstance(title, description, positiveButtonName, negativeButtonName, showNegativeButton);
    }

    public final static class Companion {
        private Companion() {
        }

        public final ConfirmationDialogFragment newInstance(String title, String description, String positiveButtonName, String negativeButtonName, boolean showNegativeButton) {
            // These keys must match the ones read in onViewCreated exactly, or the views get null
            // text.
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("description", description);
            bundle.putString("positiveButton", positiveButtonName);
            bundle.putString("negativeButton", negativeButtonName);
            bundle.putBoolean("showNegativeBoolean", showNegativeButton);
            ConfirmationDialogFragment confirmationDialogFragment = new ConfirmationDialogFragment();
            confirmationDialogFragment.setArguments(bundle);
            return confirmationDialogFragment;
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches then leave the dialog open, so only the two buttons
        // react.
        setCancelable(false);
        Bundle arguments = getArguments();
        // Throws NullPointerException if the fragment was created without arguments, so build it
        // through newInstance.
        Intrinsics.checkNotNull(arguments);
        String title = arguments.getString("title");
        Bundle arguments2 = getArguments();
        Intrinsics.checkNotNull(arguments2);
        String string = arguments2.getString("description");
        Bundle arguments3 = getArguments();
        Intrinsics.checkNotNull(arguments3);
        String string2 = arguments3.getString("positiveButton");
        Bundle arguments4 = getArguments();
        Intrinsics.checkNotNull(arguments4);
        String string3 = arguments4.getString("negativeButton");
        Bundle arguments5 = getArguments();
        Intrinsics.checkNotNull(arguments5);
        // Defaults to true, so a Bundle without this key still shows the negative button.
        boolean z = arguments5.getBoolean("showNegativeBoolean", true);
        TextView textView = view.findViewById(R.id.confirmation_title_tv);
        TextView textView2 = view.findViewById(R.id.confirmation_description_tv);
        TextView textView3 = view.findViewById(R.id.confirmation_positive_btn);
        TextView mNegativeButton = view.findViewById(R.id.confirmation_negative_btn);
        textView.setText(title);
        textView2.setText(string);
        textView3.setText(string2);
        textView3.setOnClickListener(this);
        if (z) {
            mNegativeButton.setText(string3);
            mNegativeButton.setOnClickListener(this);
        } else {
            // GONE removes the button from layout, and with no click listener set, onCancel cannot
            // fire.
            mNegativeButton.setVisibility(View.GONE);
        }
    }

    public final void setConfirmationListener(@NotNull ConfirmationListener confirmationListener) {
        this.confirmationListener = confirmationListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown as a plain embedded fragment, so the window
        // styling is skipped then.
        if (getDialog() != null) {
            Dialog dialog = this.getDialog();
            Intrinsics.checkNotNull(dialog);
            if (dialog.getWindow() != null) {
                Dialog dialog2 = this.getDialog();
                Intrinsics.checkNotNull(dialog2);
                Window window = dialog2.getWindow();
                Intrinsics.checkNotNull(window);
                Context context = getContext();
                Intrinsics.checkNotNull(context);
                // Transparent window background, so only what the inflated layout draws is
                // visible.
                window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
                Dialog dialog3 = this.getDialog();
                Intrinsics.checkNotNull(dialog3);
                Window window2 = dialog3.getWindow();
                Intrinsics.checkNotNull(window2);
                // requestFeature must run before any content is added to the window, which is why
                // it comes before inflation here.
                window2.requestFeature(1);
            }
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_custom_confirmation, container, false);
    }

    @Override
    public void onClick(@NotNull View view) {
        // Only the two button ids are handled; each checks for a listener before calling it.
        switch (view.getId()) {
            case R.id.confirmation_negative_btn:
                if (confirmationListener != null) {
                    confirmationListener.onCancel();
                    return;
                }
                return;
            case R.id.confirmation_positive_btn:
                if (confirmationListener != null) {
                    confirmationListener.onConfirm();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
