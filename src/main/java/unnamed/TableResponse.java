package unnamed;

import java.util.Map;

/**
 * Reply to the play-with-friends table calls (PWF_VERIFY_SHARE_CODE,
 * PWF_VERIFY_TABLE_CREATIONS_DETAILS): the table in data.
 */
public class TableResponse extends BaseResponse {
    public TableInfo data;

    /**
     * A private table: its id, entry fee, seats, prize split per player count (rank to amount),
     * whether the user's balance is short of the fee, and the gameplay server it is played on.
     */
    public static class TableInfo {
        public String tableId;
        public double bootvalueInRupees;
        public int maximumPlayers;
        public boolean balanceInsufficient;
        public Map<String, Map<String, Float>> payoutDistribution;
        public GameplayServerInfo gameplayServer;

        public String getTableId() {
            return tableId;
        }

        public double getBootvalueInRupees() {
            return bootvalueInRupees;
        }

        public int getMaximumPlayers() {
            return maximumPlayers;
        }

        public boolean isBalanceInsufficient() {
            return balanceInsufficient;
        }

        public Map<String, Map<String, Float>> getPayoutDistribution() {
            return payoutDistribution;
        }

        public GameplayServerInfo getGameplayServer() {
            return gameplayServer;
        }

        public String getGamePlaySocketUrl() {
            return gameplayServer != null ? gameplayServer.getGamePlaySocketUrl() : null;
        }

        public int getNg_idx() {
            return gameplayServer != null ? gameplayServer.getNg_idx() : -1;
        }

        public String getNg_ipx() {
            return gameplayServer != null ? gameplayServer.getNg_ipx() : null;
        }
    }
}
