package unnamed;

/**
 * Reply to GET_WHATSAPP_SHARE_URLS: where to upload the shared banner screenshot and the shared
 * text screenshot.
 */
public class ShareUrlsResponse extends BaseResponse {
    public Data data;

    public static class Data {
        public UploadUrl banner;
        public UploadUrl text;
    }

    /**
     * A signed upload URL and the server file name to report after the upload.
     */
    public static class UploadUrl {
        public String filename;
        public String signedUrl;
    }
}
