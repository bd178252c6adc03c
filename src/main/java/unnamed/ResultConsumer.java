/*
 * Callback that casts its argument to pt2 and calls f with the kt2 from source.a() and the value
 * of source.c().
 */
package unnamed;

public final class ResultConsumer implements zj1 {
    public final vs2 source;

    @Override // unnamed.zj1
    public final void a(Object result) {
        vs2 source = this.source;
        ((pt2) result).f((kt2) source.a(), source.c());
    }

    public ResultConsumer(vs2 source) {
        this.source = source;
    }
}
