/*
 * Mutable serializable int holder whose text form is just the current number.
 */
package unnamed;

import java.io.Serializable;

public final class Counter implements Serializable {
    public int value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
