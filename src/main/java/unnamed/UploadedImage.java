package unnamed;

import android.net.Uri;

/**
 * A KYC document image: the form field it is for, the cropped picture, and, once the upload URLs
 * arrive, the compressed bytes, the server file name and the signed URL they are put to.
 */
public class UploadedImage {
    public String key;
    public Uri documentPathUri;
    public byte[] data;
    public String fileName;
    public String singedUrl;
    public boolean isDocumentUploaded = false;

    public UploadedImage(String key, Uri documentPathUri) {
        this.key = key;
        this.documentPathUri = documentPathUri;
    }
}
