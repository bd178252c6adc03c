/*
 * Four lookup tables for views: per-view TransitionValues, and views found by int id, long key or
 * String name.
 */
package unnamed;

import androidx.transition.TransitionValues;
import androidx.collection.LongSparseArray;
import androidx.collection.ArrayMap;
import android.util.SparseArray;
import android.view.View;

public class ViewStateHolder {
    public final ArrayMap<View, TransitionValues> viewPropertyValues = new ArrayMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LongSparseArray<View> viewSet = new LongSparseArray<>();
    public final ArrayMap<String, View> viewsByName = new ArrayMap<>();
}
