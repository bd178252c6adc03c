// Stand-in: obfuscated okhttp3.internal.concurrent.TaskQueue of the bundled OkHttp 4, only named by unnamed/Task.java.
package unnamed;

public class qc7 {
}
