package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Lookup tables for views: per-view values, plus views keyed by id, by long key and by name.
 */
public class ViewStateHolder {
    public final KeyedArrayMap<View, ViewValues> viewPropertyValues = new KeyedArrayMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LongKeyedArray<View> viewSet = new LongKeyedArray<>();
    public final KeyedArrayMap<String, View> viewsByName = new KeyedArrayMap<>();
}
