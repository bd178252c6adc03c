// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class PipelineFactory {
    public PipelineFactory(ContextModule p0, Provider p1) {
    }
}
