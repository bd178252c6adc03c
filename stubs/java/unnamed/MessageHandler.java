// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Map;

public interface MessageHandler {
    void handle(Map<String, String> map);
}
