package unnamed;

import java.util.ArrayList;

/**
 * A banner list reply: the dashboard (GET_BANNERS), wallet (GET_WALLET_BANNERS) and referral
 * (GET_REFERRAL_BANNERS) banners.
 */
public class BannersResponse extends BaseResponse {
    public ArrayList<Banner> banners;

    public ArrayList<Banner> getBanners() {
        return banners;
    }
}
