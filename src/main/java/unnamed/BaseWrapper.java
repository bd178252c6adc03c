/*
 * Concrete subclass that adds nothing, so the wrapper can be instantiated directly.
 */
package unnamed;

public class BaseWrapper extends AbstractWrapper {}
