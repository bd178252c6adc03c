// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class SecondaryPipelineFactory {
    public SecondaryPipelineFactory(ContextModule p0, Provider p1) {
    }
}
