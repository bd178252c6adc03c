// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import unnamed.inject.ValueProvider;

public class SignalPipelineFactory implements ValueProvider {
    public SignalPipelineFactory(Object p0, Object p1, Object p2) {
    }
    public Object get() { return null; }
}
