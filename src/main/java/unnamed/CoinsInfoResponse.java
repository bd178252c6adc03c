package unnamed;

/**
 * Reply to GET_COINS_INFO: the texts that explain each kind of coin in the wallet.
 */
public class CoinsInfoResponse extends BaseResponse {
    public CoinsInfo coinsInfo;

    public CoinsInfo getCoinsInfo() {
        return coinsInfo;
    }

    public static class CoinsInfo {
        public String addedCoinsInfo;
        public String actualCoinsInfo;
        public String bonusCoinsInfo;
    }
}
