// Stand-in: obfuscated okhttp3.HttpUrl of the bundled OkHttp 4, only named by unnamed/EmptyCookieJar.java.
package unnamed;

public class rb7 {
}
