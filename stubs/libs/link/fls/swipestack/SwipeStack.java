// Stand-in for SwipeStack (link.fls:swipestack): shows its adapter's views as a stack, the current
// one on top; a horizontal fling (or swipeTopViewToLeft/Right) swipes the top card away.
package link.fls.swipestack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

public class SwipeStack extends FrameLayout {
    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    private static final int STACK_SIZE = 3;
    private BaseAdapter adapter;
    private SwipeStackListener listener;
    private int position;
    private float downX;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public SwipeStack(Context context) {
        super(context);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        position = 0;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    public void swipeTopViewToLeft() {
        swipe(false);
    }

    public void swipeTopViewToRight() {
        swipe(true);
    }

    /**
     * The library animates the top card off screen, while this stub drops it at once and rebuilds
     * the stack.
     */
    private void swipe(boolean right) {
        if (adapter == null || position >= adapter.getCount()) return;
        int swiped = position++;
        fill();
        if (listener == null) return;
        if (right) listener.onViewSwipedToRight(swiped);
        else listener.onViewSwipedToLeft(swiped);
        if (position >= adapter.getCount()) listener.onStackEmpty();
    }

    /** Top card last (drawn over the others), each card under it shifted down a little. */
    private void fill() {
        removeAllViews();
        if (adapter == null) return;
        int last = Math.min(adapter.getCount(), position + STACK_SIZE) - 1;
        for (int i = last; i >= position; i--) {
            View card = adapter.getView(i, null, this);
            card.setTranslationY((i - position) * 12 * getResources().getDisplayMetrics().density);
            addView(card);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getX();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > getWidth() / 10f;
    }

    /**
     * Unlike the library, the card does not follow the finger while dragging; only the distance
     * from down to up, more than a quarter of the width, decides a swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > getWidth() / 4f) swipe(dx > 0);
                return true;
            default:
                return true;
        }
    }
}
