// Stand-in: obfuscated internal interface of an unknown bundled library, implemented by unnamed/UnsupportedAdapter.java.
package unnamed;

public interface ve4 {
    int D();

    boolean zzb();

    xe4 zzc();
}
