package unnamed;

/**
 * The ticket being written on the new-ticket screen: the chosen topic and subtopic, the subject and
 * help text taken from the subtopic, the linked transaction id (0 for none) and the description.
 */
public class TicketDraft {
    public String topicId;
    public String subTopicId;
    public String subject;
    public String infoText;
    public long tid;
    public String description;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getSubTopicId() {
        return subTopicId;
    }

    public void setSubTopicId(String subTopicId) {
        this.subTopicId = subTopicId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
