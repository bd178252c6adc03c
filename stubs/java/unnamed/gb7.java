// Stand-in: obfuscated okhttp3.Cookie of the bundled OkHttp 4, only named by unnamed/EmptyCookieJar.java.
package unnamed;

public class gb7 {
}
