// Stand-in for the CustomToast library (com.customtoast.library): a toast whose text sits on a
// dark rounded panel.
package com.customtoast.library.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public final class CustomToast {
    private CustomToast() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(32, 20, 32, 20);
        GradientDrawable panel = new GradientDrawable();
        panel.setColor(0xE0333333);
        panel.setCornerRadius(24);
        view.setBackground(panel);
        toast.setView(view);
        return toast;
    }
}
