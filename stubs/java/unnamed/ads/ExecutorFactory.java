// Stand-in: the ads SDK's executor provider factory; AdsDependencyGraph calls it ExecutorFactory, a
// name unnamed/ExecutorFactory.java already holds, so it lives here and its user imports it.
package unnamed.ads;

import unnamed.AnyProvider;

public class ExecutorFactory {
    public static AnyProvider create() { return null; }
}
