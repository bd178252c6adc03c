// Stand-in: obfuscated kotlinx.coroutines CancelHandler of the bundled coroutines (a = invoke(cause)), extended by unnamed/InvokeOnCancel.java.
package unnamed;

public abstract class q57 implements v27<Throwable, zz6> {
    public abstract void a(Throwable cause);
}
