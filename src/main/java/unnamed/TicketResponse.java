package unnamed;

/**
 * Reply to GET_HELPDESK_TICKET (2748) and CREATE_NEW_HELPDESK_TICKET (2747): the ticket, or the
 * error code (e.g. "rateLimitter", "aliveQueriesLimitter") when success is false.
 */
public class TicketResponse {
    public boolean success;
    public String error;
    public HelpdeskTicket helpdeskTicket;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public HelpdeskTicket getHelpdeskTicket() {
        return helpdeskTicket;
    }
}
