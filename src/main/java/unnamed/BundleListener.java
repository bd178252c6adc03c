/*
 * Specializes gi2 to Bundle values and adds no members of its own.
 */
package unnamed;

import android.os.Bundle;

public interface BundleListener extends gi2<Bundle> {
}
