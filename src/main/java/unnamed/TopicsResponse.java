package unnamed;

import java.util.ArrayList;

/**
 * Reply to GET_HELPDESK_TOPICS (2746) and GET_HELPDESK_TRANSACTION_TOPICS (2759): the topics a
 * ticket can be raised under.
 */
public class TopicsResponse {
    public boolean success;
    public ArrayList<Topic> helpdeskTopics = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<Topic> getHelpdeskTopics() {
        return helpdeskTopics;
    }
}
