// Stand-in for SmileRating (com.github.sujithkanna:smileyrating): five faces in a row, TERRIBLE to
// GREAT; tapping one selects it and tells the listener.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmileRating extends LinearLayout {
    public static final int TERRIBLE = 0, BAD = 1, OKAY = 2, GOOD = 3, GREAT = 4, NONE = -1;
    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};
    private static final int[] COLORS = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF7CB342, 0xFF43A047};

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    private OnSmileySelectionListener listener;
    private int selected = NONE;

    public SmileRating(Context context) {
        this(context, null);
    }

    /**
     * Each face here is a text label in a coloured oval, while the library draws smiley faces and
     * lets the user drag between them.
     */
    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            TextView face = new TextView(context);
            face.setText(NAMES[i]);
            face.setGravity(Gravity.CENTER);
            face.setPadding(0, 24, 0, 24);
            final int level = i;
            face.setOnClickListener(v -> setSelectedSmile(level));
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        paint();
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectedSmile(int smiley) {
        boolean reselected = smiley == selected;
        selected = smiley;
        paint();
        if (listener != null) listener.onSmileySelected(smiley, reselected);
    }

    /** The chosen face is filled with its colour, the others are outlined in it. */
    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setStroke(4, COLORS[i]);
            shape.setColor(i == selected ? COLORS[i] : Color.TRANSPARENT);
            TextView face = (TextView) getChildAt(i);
            face.setBackground(shape);
            face.setTextColor(i == selected ? Color.WHITE : Color.DKGRAY);
        }
    }
}
