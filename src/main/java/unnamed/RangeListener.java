/*
 * Callback pair that reports count items inserted at, or removed from, position.
 */
package unnamed;

public interface RangeListener {

    void onRangeInserted(int position, int count);

    void onRangeRemoved(int position, int count);
}
