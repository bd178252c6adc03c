package unnamed;

import java.util.ArrayList;

/**
 * Reply to GET_HELP_TOPICS: the help screen's topics.
 */
public class HelpTopicsResponse extends BaseResponse {
    public ArrayList<Topic> topics;

    public ArrayList<Topic> getTopics() {
        return topics;
    }
}
