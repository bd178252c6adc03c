/*
 * Two nullable Long values serialized through the base class's map form, with first under key 0
 * and second under key 1. The constructor loads them from a serialized string.
 */
package unnamed;

import java.util.HashMap;

public final class LongPairStore extends MapSerializable<Integer, Long> {
    public Long first;
    public Long second;

    public LongPairStore(String serialized) {
        load(serialized);
    }

    @Override
    public final HashMap<Integer, Long> toMap() {
        HashMap<Integer, Long> map = new HashMap<>();
        map.put(0, this.first);
        map.put(1, this.second);
        return map;
    }

    public final void load(String serialized) {
        HashMap map = MapSerializable.parseMap(serialized);
        // When parsing yields null, the fields keep their current values, which are null right
        // after construction.
        if (map != null) {
            this.first = ((Long) map.get(0));
            this.second = ((Long) map.get(1));
        }
    }
}
