package unnamed;

import java.util.ArrayList;

/**
 * Reply to GET_KYC_SIGNED_URL: one upload URL and one server file name per picked image, in the
 * order the images were asked for.
 */
public class SignedUrlResponse extends BaseResponse {
    public Data data;

    public static class Data {
        public ArrayList<String> signedUrls;
        public ArrayList<String> filenames;
    }
}
