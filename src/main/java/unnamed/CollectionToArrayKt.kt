/*
 * Copies a collection's elements into an array even when the reported size and the number of
 * elements the iterator yields differ. Both overloads allocate from the reported size and fill
 * from the iterator. They grow the array by half when the iterator keeps going, and trim it when
 * the iterator stops early. The second overload reuses the caller's array when it is large enough.
 * Otherwise it allocates a new array of the same component type.
 */
package unnamed

/**
 * Shared result for an empty collection, or for an iterator that yields nothing, so those cases
 * allocate no array.
 */
private val EMPTY_ARRAY: Array<out Any?> = (emptyArray<Any?>() as Array<out Any?>)

public fun toArray(collection: Collection<*>): Array<out Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any?>(size)
            var index = 0
            while (true) {
                // count is the number of elements stored so far, including the one written on the
                // next line.
                val count = index + 1
                result[index] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // The collection yielded more elements than its size reported: grow by half
                    var newSize = (count * 3 + 1) ushr 1
                    // Growth example: count 10 gives (31 ushr 1) = 15. When count * 3 + 1
                    // overflows Int, newSize is not above count, so the size is capped at
                    // 2147483645, and an array already that full throws instead.
                    if (newSize <= count) {
                        if (count >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = java.util.Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // The iterator ended early, so the result is trimmed: a reported size of 5
                    // with 3 yielded elements returns a 3-element array.
                    return java.util.Arrays.copyOf(result, count)
                }
                index = count
            }
        }
    }
    return EMPTY_ARRAY
}

public fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<out Any?> {
    if (array == null) {
        throw NullPointerException()
    }
    val size = collection.size
    if (size == 0) {
        if (array.size > 0) {
            // For an empty collection the caller's array is returned with a null at index 0
            // marking where the elements end.
            array[0] = null
        }
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result: Array<Any?> = if (size <= array.size) {
                array
            } else {
                // The array is created reflectively with the caller's component type, so the
                // result keeps the caller's runtime element type.
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            var index = 0
            while (true) {
                val count = index + 1
                result[index] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // The collection yielded more elements than its size reported: grow by half
                    var newSize = (count * 3 + 1) ushr 1
                    if (newSize <= count) {
                        if (count >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = java.util.Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    if (result === array) {
                        // This branch only runs when count is below result.size, so index count
                        // exists, and the null marks the end of the copied elements.
                        array[count] = null
                        return array
                    }
                    return java.util.Arrays.copyOf(result, count)
                }
                index = count
            }
        }
        // The collection reported elements but its iterator yielded none, so it is handled like
        // the empty case.
        if (array.size > 0) {
            array[0] = null
        }
    }
    return array
}
