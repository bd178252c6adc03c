/*
 * Assembles one ad response from separately computed parts. call() reads each held future in a
 * fixed order and fills the base response with images, icon, cover and video settings. It then
 * adds extras and price parsed from the JSON, attaches the optional media and overlay bridges, and
 * finally sorts the asset items into assets or extras. Any failure from a future leaves call()
 * through its InterruptedException or ExecutionException, and no partial response is returned.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class AdResponseBuilder implements Callable {
   public final AdRequestContext requestContext;
   public final FutureHolder baseFuture;
   public final FutureHolder listFuture;
   public final FutureHolder firstFuture;
   public final FutureHolder secondFuture;
   public final FutureHolder thirdFuture;
   public final FutureHolder mediaFuture;
   public final FutureHolder overlayFuture;
   public final FutureHolder itemsFuture;
   public final JSONObject json;

   public AdResponseBuilder(AdRequestContext requestContext, FutureHolder baseFuture, FutureHolder listFuture, FutureHolder firstFuture, FutureHolder secondFuture, FutureHolder thirdFuture, JSONObject json, FutureHolder mediaFuture, FutureHolder overlayFuture, FutureHolder itemsFuture) {
      this.requestContext = requestContext;
      this.baseFuture = baseFuture;
      this.listFuture = listFuture;
      this.firstFuture = firstFuture;
      this.secondFuture = secondFuture;
      this.thirdFuture = thirdFuture;
      this.json = json;
      this.mediaFuture = mediaFuture;
      this.overlayFuture = overlayFuture;
      this.itemsFuture = itemsFuture;
   }

   @Override
   public final Object call() throws InterruptedException, ExecutionException {
      FutureHolder base = this.baseFuture;
      FutureHolder list = this.listFuture;
      FutureHolder first = this.firstFuture;
      FutureHolder second = this.secondFuture;
      FutureHolder third = this.thirdFuture;
      JSONObject json = this.json;
      FutureHolder media = this.mediaFuture;
      FutureHolder overlay = this.overlayFuture;
      FutureHolder items = this.itemsFuture;
      // The base future must yield a non-null AdResponse, because every later step calls setters
      // on it.
      AdResponse response = (AdResponse)base.get();
      List images = (List)list.get();
      response.setImages(images);
      ImageItem icon = (ImageItem)first.get();
      response.setIcon(icon);
      ImageItem cover = (ImageItem)second.get();
      response.setCover(cover);
      VideoConfig videoConfig = (VideoConfig)third.get();
      response.setVideoConfig(videoConfig);
      response.setExtras(JsonUtils.parseExtras(json));
      response.setPrice(JsonUtils.parsePrice(json));
      WebViewBridge bridge = (WebViewBridge)media.get();
      // A null media bridge is allowed and leaves the bridge, its view and its extra unset. The
      // overlay below follows the same rule.
      if(bridge != null) {
         response.setBridge(bridge);
         response.setBridgeView(bridge.getView());
         response.setBridgeExtra(bridge.getExtra());
      }

      WebViewBridge overlayBridge = (WebViewBridge)overlay.get();
      if(overlayBridge != null) {
         response.setOverlay(overlayBridge);
      }

      for(AssetItem item : (List<AssetItem>)items.get()) {
         // Type 1 items add item.value under item.key as an asset, and type 2 items add item.extra
         // under item.key as an extra. Items of any other type are skipped without error.
         switch(item.type) {
         case 1:
            response.addAsset(item.key, item.value);
            break;
         case 2:
            response.addExtra(item.key, item.extra);
         }
      }

      return response;
   }
}
