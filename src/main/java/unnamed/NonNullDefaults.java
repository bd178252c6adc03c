/*
 * Constructing it allocates an empty HashMap and LinkedList; the class has no fields or other
 * members.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedList;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class NonNullDefaults {
    public NonNullDefaults() {
        // The created collections are not kept.
        new HashMap<>();
        new LinkedList<>();
    }
}
