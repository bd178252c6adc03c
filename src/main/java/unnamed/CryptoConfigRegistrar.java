/*
 * Static initialization calls a() on y23 and t23, stores p63.G() in config and registers through
 * s13 and m13; any GeneralSecurityException fails class loading through
 * ExceptionInInitializerError.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class CryptoConfigRegistrar {
  @Deprecated
  public static final p63 config;

  static {
    final y23 fixGeySource = new y23();
    fixGeySource.a();
    final t23 tinkConfigV012 = new t23();
    tinkConfigV012.a();

    config = p63.G();
    p63.G();

    p63.G();
    try {
      s13.a();
      m13.m(new t23(), new y23(), true);

      m13.l(new z23());
      m13.l(new e33());
    } catch (final GeneralSecurityException e) {
      throw new ExceptionInInitializerError(e);
    }
  }
}
