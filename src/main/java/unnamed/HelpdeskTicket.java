package unnamed;

import java.util.ArrayList;

/**
 * A help-desk ticket as the server sends it: in the ticket list (LIST_HELPDESK_TICKETS) and,
 * with its comments, in the ticket details (GET_HELPDESK_TICKET, CREATE_NEW_HELPDESK_TICKET).
 * Times are epoch milliseconds; transactionId is 0 when no transaction is linked.
 */
public class HelpdeskTicket {
    public String ticketId;
    public long ludoTicketNumber;
    public String subject;
    public String description;
    public String status;
    public long createdAt;
    public long updatedAt;
    public long transactionId;
    public ArrayList<Comment> comments;

    /**
     * One message in the ticket thread, from the user or from support (fromAgent).
     */
    public static class Comment {
        public String body;
        public String authorName;
        public boolean fromAgent;
        public long createdAt;
        public ArrayList<String> attachmentUrls;

        public String getBody() {
            return body;
        }

        public String getAuthorName() {
            return authorName;
        }

        public boolean isFromAgent() {
            return fromAgent;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public ArrayList<String> getAttachmentUrls() {
            return attachmentUrls;
        }
    }

    public String getTicketId() {
        return ticketId;
    }

    public long getLudoTicketNumber() {
        return ludoTicketNumber;
    }

    public String getSubject() {
        return subject;
    }

    public String getStatus() {
        return status;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }
}
