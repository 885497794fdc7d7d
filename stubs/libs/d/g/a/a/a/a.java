// Stand-in for the toast helper the code calls as d.g.a.a.a.a (its library is unknown): b shows an
// error, c a success and d a warning, each as a toast on a panel of its colour.
package d.g.a.a.a;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.Toast;

import com.customtoast.library.view.widget.CustomToast;

public final class a {
    private a() {
    }

    public static Toast b(Context context, CharSequence text, int duration) {
        return make(context, text, duration, 0xFFD32F2F);
    }

    public static Toast c(Context context, CharSequence text, int duration) {
        return make(context, text, duration, 0xFF388E3C);
    }

    public static Toast d(Context context, CharSequence text, int duration) {
        return make(context, text, duration, 0xFFF57C00);
    }

    private static Toast make(Context context, CharSequence text, int duration, int color) {
        Toast toast = CustomToast.makeText(context, text, duration);
        ((GradientDrawable) toast.getView().getBackground()).setColor(color);
        return toast;
    }
}
