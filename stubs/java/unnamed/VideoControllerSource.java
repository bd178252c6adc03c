// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import com.google.android.gms.internal.ads.zzdlr;

public interface VideoControllerSource extends VideoControllerProvider {
    VideoControllerHandle getVideoController() throws zzdlr ;
}
