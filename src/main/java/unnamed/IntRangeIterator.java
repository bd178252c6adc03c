/*
 * Iterates an arithmetic progression of ints from first to last by step, counting up or down.
 */
package unnamed;

import kotlin.collections.IntIterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIterator {

    public final int step;

    public final int last;

    public boolean hasNext;

    public int next;

    public IntRangeIterator(final int first, final int last, final int step) {
        this.step = step;
        this.last = last;
        boolean hasElements;
        if (step > 0) {
            if (first <= last) {
                hasElements = true;
            } else {
                hasElements = false;
            }
        } else if (first >= last) {
            hasElements = true;
        } else {
            hasElements = false;
        }

        this.hasNext = hasElements;
        // An empty range starts at last with hasNext false, so the first nextInt sees value ==
        // last and throws; for example first 5, last 1, step 1.
        int start = first;
        if (!hasElements) {
            start = this.last;
        }

        this.next = start;
    }

    @Override
    public int nextInt() {
        final int value = this.next;
        // Stopping depends on next equalling last exactly, so last must lie on the progression.
        // With first 1, last 5 and step 2, the calls return 1, then 3, then 5, and the last one
        // clears hasNext.
        if (value == this.last) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }

            this.hasNext = false;
        } else {
            this.next += this.step;
        }

        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
