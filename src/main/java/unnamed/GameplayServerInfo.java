package unnamed;

import org.json.JSONObject;

/**
 * Address of a gameplay server as the server sends it ("gameplayServer": proto, host, port and
 * the network group index and ip).
 */
public class GameplayServerInfo {
    public static final Companion Companion = new Companion();

    public String proto;
    public String host;
    public String port;
    public int ng_idx = -1;
    public String ng_ipx;

    public static final class Companion {
        public GameplayServerInfo fromJson(JSONObject json) {
            GameplayServerInfo info = new GameplayServerInfo();
            if (json == null) return info;
            info.proto = json.has("proto") ? json.optString("proto") : null;
            info.host = json.has("host") ? json.optString("host") : null;
            info.port = json.has("port") ? json.optString("port") : null;
            info.ng_idx = json.optInt("ng_idx", -1);
            info.ng_ipx = json.has("ng_ipx") ? json.optString("ng_ipx") : null;
            return info;
        }
    }

    /**
     * proto://host:port, or null while a part is missing.
     */
    public String getGamePlaySocketUrl() {
        if (proto != null && host != null && port != null) {
            return proto + "://" + host + ":" + port;
        }
        return null;
    }

    public String getProto() {
        return proto;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public int getNg_idx() {
        return ng_idx;
    }

    public String getNg_ipx() {
        return ng_ipx;
    }
}
