package in.ludo.supreme.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LogUtils;

/**
 * Vertical LinearLayoutManager for lists whose data is replaced while a layout pass runs: the
 * "inconsistency detected" IndexOutOfBoundsException of such a pass is logged instead of
 * crashing, and the next pass lays the list out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.logException(e);
        }
    }
}
