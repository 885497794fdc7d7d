/*
 * Shows one drawable as a full-screen, titleless loading dialog that back cannot dismiss, so the
 * caller has to dismiss it.
 */
package com.zenvoto.myrisksecureapp.utilities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

/** A plain dialog that shows the given loading image over the screen. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int imageRes) {
        super(context);
        // Has to come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(context);
        image.setImageResource(imageRes);
        setContentView(image);
        // Clears the default dialog frame so only the image shows; getWindow is checked for null
        // before use.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps are ignored, so the dialog stays up until code dismisses it.
        setCancelable(false);
    }
}
