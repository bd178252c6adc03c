/*
 * Gives empty bodies for all four ig.f callbacks, so a subclass overrides only those it needs.
 */
package unnamed;

public class ListenerAdapter implements ig.f {
    @Override // unnamed.ig.f
    public void a(ig transition) {
    }

    @Override // unnamed.ig.f
    public void b(ig transition) {
    }

    @Override // unnamed.ig.f
    public void d(ig transition) {
    }

    @Override // unnamed.ig.f
    public void e(ig transition) {
    }
}
