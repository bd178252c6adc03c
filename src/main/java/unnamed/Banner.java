package unnamed;

/**
 * One promotional banner of the dashboard, wallet and referral pagers: its image and the action a
 * tap runs.
 */
public class Banner {
    public String id;
    public String title;
    public String imageUrl;
    public ActionData action;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ActionData getAction() {
        return action;
    }
}
