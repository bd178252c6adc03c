package unnamed;

/**
 * GAME_STARTED push: the tournament id and the gameplay server to join.
 */
public class GameStartedResponse {
    public boolean flag;
    public Data data;

    public static class Data {
        public Long ltid;
        public GameplayServerInfo gameplayServer;

        public Long getLtid() {
            return ltid;
        }
    }

    public Data getData() {
        return data;
    }

    public String getGamePlaySocketUrl() {
        return data != null && data.gameplayServer != null ? data.gameplayServer.getGamePlaySocketUrl() : null;
    }

    public int getNg_idx() {
        return data != null && data.gameplayServer != null ? data.gameplayServer.getNg_idx() : -1;
    }

    public String getNg_ipx() {
        return data != null && data.gameplayServer != null ? data.gameplayServer.getNg_ipx() : null;
    }
}
