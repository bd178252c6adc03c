package unnamed;

import android.view.View;

/**
 * AdT is the ad type built from request data, a view and a renderer.
 */
public interface AdBuilder<AdT> {
    AdT build(AdRequestParams adRequestParams, AdRequestInfo adRequestInfo,
            View view, AdRenderer adRenderer);
}
