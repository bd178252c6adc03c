// Stand-in: Volley's HttpHeaderParser (renamed; the bundled Volley is not served here), members called by unnamed/StringRequest.java only.
package unnamed;

import java.util.Map;

public final class HeaderParser {
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return "ISO-8859-1";
    }

    public static Object parseCacheHeaders(RawResponse response) {
        return null;
    }
}
