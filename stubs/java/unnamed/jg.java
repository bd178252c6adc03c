// Stand-in: obfuscated androidx.transition.TransitionListenerAdapter of the bundled androidx transition, extended by unnamed/TransitionImpl.java.
package unnamed;

public class jg implements ig.f {
    @Override
    public void a(ig transition) {
    }

    @Override
    public void b(ig transition) {
    }

    @Override
    public void c(ig transition) {
    }

    @Override
    public void d(ig transition) {
    }

    @Override
    public void e(ig transition) {
    }
}
