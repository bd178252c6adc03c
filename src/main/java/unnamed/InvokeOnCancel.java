/*
 * Adapter that wraps a Throwable handler as a q57. a forwards the throwable to the handler; invoke
 * casts its argument, calls a, and returns zz6.a.
 */
package unnamed;

public final class InvokeOnCancel extends q57 {
    public final v27<Throwable, zz6> handler;

    public InvokeOnCancel(v27<? super Throwable, zz6> handler) {
        this.handler = (v27<Throwable, zz6>) handler;
    }

    @Override
    public void a(Throwable th) {
        this.handler.invoke(th);
    }

    @Override
    public Object invoke(Object th) {
        a((Throwable) th);
        return zz6.a;
    }

    @Override
    public String toString() {
        return "InvokeOnCancel[" + r67.a(this.handler) + '@' + r67.b(this) + ']';
    }
}
