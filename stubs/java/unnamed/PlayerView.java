// Stand-in: the YouTube player API's YouTubePlayerView (renamed; the API is not served here), only named by unnamed/YouTubePlayerContract.java.
package unnamed;

public class PlayerView {
}
