package unnamed;

import java.util.ArrayList;

/**
 * A nudge from the server: its code, a header image, the image pages of its body, and an optional
 * button with the action it runs.
 */
public class Nudge {
    public String code;
    public String imageHeaderUrl;
    public ArrayList<String> nudgeBodyList;
    public String buttonText;
    public ActionData cta;
}
