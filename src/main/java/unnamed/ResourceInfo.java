/*
 * Read-only view of a resource's URL, content type, file name and content length.
 */
package unnamed;

public interface ResourceInfo {
    String getUrl();

    String getContentType();

    String getFileName();

    long getContentLength();
}
