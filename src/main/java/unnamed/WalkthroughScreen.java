package unnamed;

/**
 * One walkthrough page: its kind ("image" or "gif") and the URL of the picture.
 */
public class WalkthroughScreen {
    public String type;
    public String url;
}
