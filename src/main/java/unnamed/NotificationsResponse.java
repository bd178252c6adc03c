package unnamed;

import java.util.ArrayList;

/**
 * The user's notifications: data.requests, newest first as the server sends them.
 */
public class NotificationsResponse extends BaseResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public ArrayList<NotificationItem> requests;

        public ArrayList<NotificationItem> getRequests() {
            return requests;
        }
    }

    /**
     * One notification: its id, its type (SIGNUP_BONUS, TOURNAMENT_STARTING, ...), the texts, the
     * creation time in milliseconds and an optional picture.
     */
    public static class NotificationItem {
        public String _id;
        public String type;
        public String title;
        public String subtitle;
        public Long createdAt;
        public String profilePicture;
    }
}
