/*
 * Callbacks from the confirmation dialog: onConfirm for positive, onCancel for negative taps.
 */
package com.zenvoto.myrisksecureapp.e;

public interface ConfirmationListener {
    void onConfirm();
    void onCancel();
}
