/*
 * Process-wide holder for one l90 value: setCurrent replaces it and getCurrent reads the latest
 * value with atomic visibility across threads, alongside a separate public AtomicBoolean.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class CurrentHolder {
	public static final AtomicReference<l90> current = new AtomicReference<>();
	public static final AtomicBoolean initialized = new AtomicBoolean();

	public static void setCurrent(l90 value) {
		current.set(value);
	}

	public static l90 getCurrent() {
		return current.get();
	}
}
