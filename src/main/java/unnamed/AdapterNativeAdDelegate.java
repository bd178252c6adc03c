/*
 * Presents a mediation adapter and its native ad asset data through the NativeAdStub interface.
 * Calls split two ways: impressions, touches, clicks, destroy and the engine wrapper go to the
 * adapter, while content getters read the asset object. Nothing is cached or checked, so each
 * getter returns the asset object's current value and any exception it throws passes through.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

public final class AdapterNativeAdDelegate extends NativeAdStub {
  public final String mediationAdapterClassName;
  public final NativeAdEngine mediationAdapter;
  public final NativeAdAssets nativeAdData;

  public AdapterNativeAdDelegate(String mediationAdapterClassName, NativeAdEngine mediationAdapter, NativeAdAssets nativeAdData) {
    this.mediationAdapterClassName = mediationAdapterClassName;
    this.mediationAdapter = mediationAdapter;
    this.nativeAdData = nativeAdData;
  }

  @Override
  public final boolean recordImpression(Bundle data) throws RemoteException {
    // Returns whatever the adapter reports; no impression state is kept here.
    return mediationAdapter.recordImpression(data);
  }

  @Override
  public final void reportTouchEvent(Bundle data) throws RemoteException {
    mediationAdapter.reportTouchEvent(data);
  }

  @Override
  public final void destroy() throws RemoteException {
    mediationAdapter.destroy();
  }

  @Override
  public final String getHeadline() throws RemoteException {
    return nativeAdData.getHeadline();
  }

  @Override
  public final String getBody() throws RemoteException {
    return nativeAdData.getBody();
  }

  @Override
  public final AdEventData getAssetWrapper() throws RemoteException {
    // Asset wrapper comes from the asset data, unlike getEngineWrapper, which wraps the adapter.
    return nativeAdData.getAssetWrapper();
  }

  @Override
  public final Bundle getExtras() throws RemoteException {
    return nativeAdData.getExtras();
  }

  @Override
  public final String getMediationAdapterClassName() throws RemoteException {
    // The only getter not delegated; its value is fixed at construction.
    return this.mediationAdapterClassName;
  }

  @Override
  public final AdSizeInfo getVideoController() throws RemoteException {
    return nativeAdData.getVideoController();
  }

  @Override
  public final NativeAdImage getIcon() throws RemoteException {
    return nativeAdData.getIcon();
  }

  @Override
  public final String getCallToAction() throws RemoteException {
    return nativeAdData.getCallToAction();
  }

  @Override
  public final List< ? > getImages() throws RemoteException {
    return nativeAdData.getImages();
  }

  @Override
  public final String getStore() throws RemoteException {
    return nativeAdData.getStore();
  }

  @Override
  public final double getStarRating() throws RemoteException {
    return nativeAdData.getStarRating();
  }

  @Override
  public final NativeAdAttribution getAttribution() throws RemoteException {
    return nativeAdData.getAttribution();
  }

  @Override
  public final AdEventData getEngineWrapper() throws RemoteException {
    // Wraps the adapter itself, so the receiver gets a handle to the engine rather than to the
    // asset data.
    return AdEventDataWrapper.wrap(mediationAdapter);
  }

  @Override
  public final String getPrice() throws RemoteException {
    return nativeAdData.getPrice();
  }

  @Override
  public final void performClick(Bundle data) throws RemoteException {
    // Clicks go to the adapter, like impressions and touches.
    mediationAdapter.performClick(data);
  }

}
