package unnamed;

import java.util.Map;

/**
 * A help desk subtopic: its id, its title and info text per language code, and whether a ticket
 * can be raised under it.
 */
public class Subtopic {
    public String id;
    public Map<String, String> subText;
    public Map<String, String> infoText;
    public boolean raiseTicket;

    public String getId() {
        return id;
    }

    public Map<String, String> getSubText() {
        return subText;
    }

    public Map<String, String> getInfoText() {
        return infoText;
    }

    public boolean canRaiseTicket() {
        return raiseTicket;
    }
}
