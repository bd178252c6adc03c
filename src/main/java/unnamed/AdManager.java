/*
 * Declares an ad's lifecycle, load state, ad unit and content setters, info and listener, on top
 * of AdBase.
 */
package unnamed;

public interface AdManager extends AdBase {

    void destroy();

    boolean isLoaded();

    void setAdUnitId(String adUnitId);

    void setContentUrl(String contentUrl);

    void setAdContent(String adContent);

    AdInfo getAdInfo();

    void setListener(AdListener adListener);
}
