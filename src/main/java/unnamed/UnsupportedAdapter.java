/*
 * Implements ve4 with every method throwing NoSuchMethodError, so any call through it fails at
 * runtime.
 */
package unnamed;

public final class UnsupportedAdapter implements ve4 {
    @Override
    public final int D() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean zzb() {
        throw new NoSuchMethodError();
    }

    @Override
    public final xe4 zzc() {
        throw new NoSuchMethodError();
    }
}
