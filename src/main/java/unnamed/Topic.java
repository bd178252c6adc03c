package unnamed;

import java.util.ArrayList;
import java.util.Map;

/**
 * A help desk topic: its id, its title per language code and its subtopics.
 */
public class Topic {
    public String id;
    public Map<String, String> text;
    public ArrayList<Subtopic> subtopics = new ArrayList<>();

    public String getId() {
        return id;
    }

    public Map<String, String> getText() {
        return text;
    }

    public ArrayList<Subtopic> getSubtopics() {
        return subtopics;
    }
}
