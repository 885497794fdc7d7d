package com.zenvoto.myrisksecureapp.finalui.adhocroster;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.zenvoto.myrisksecureapp.finalui.model.FloorInfo;

import java.util.List;

/**
 * Floor plan dialog for an adhoc roster the server answered with 202 (a seat is needed): it lists
 * the floors given, the user picks one, then a buffer seat on it, and saves the seat for the
 * roster. Closing it, by cancel or after a save, tells the close listener once.
 */
public class FloorPlanDialog extends AdhocRosterBottomSheet {

    public static String TAG = "FloorPlanDialog";

    private OnCloseListener onCloseListener;
    private boolean closed;

    public interface OnCloseListener {
        void onClose();
    }

    public static FloorPlanDialog newInstance(List<FloorInfo> floors, String towerName, String date, String startTime, String endTime, String rosterId, boolean isForOtherUser, String targetUserId) {
        FloorPlanDialog dialog = new FloorPlanDialog();
        dialog.setArguments(AdhocRosterBottomSheet.newInstance(floors, towerName, date, startTime, endTime, rosterId, isForOtherUser, targetUserId).getArguments());
        return dialog;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
        // A saved seat ends the dialog as well.
        setBufferSeatsAdapter(this::close);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        close();
    }

    private void close() {
        if (!closed && onCloseListener != null) {
            closed = true;
            onCloseListener.onClose();
        }
    }
}
