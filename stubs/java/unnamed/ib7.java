// Stand-in: obfuscated okhttp3.CookieJar of the bundled OkHttp 4 (its member names differ from the served OkHttp 3), implemented by unnamed/EmptyCookieJar.java.
package unnamed;

import java.util.List;

public interface ib7 {
    void a(rb7 url, List<gb7> cookies);

    List<gb7> b(rb7 url);
}
