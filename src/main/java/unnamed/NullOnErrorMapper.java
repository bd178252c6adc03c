/*
 * Maps any input to kz2.g(null) through a single stateless shared instance.
 */
package unnamed;

public final class NullOnErrorMapper implements ty2 {
    public static final ty2 INSTANCE = new NullOnErrorMapper();

    @Override // unnamed.ty2
    public final sz2 zzf(Object obj) {
        return kz2.g(null);
    }
}
