package unnamed;

import java.util.ArrayList;

/**
 * Reply to LIST_HELPDESK_TICKETS (2745): one page of tickets; nextToken is -1 on the last page,
 * and it and limit are sent back to ask for the next page.
 */
public class TicketsResponse {
    public boolean success;
    public ArrayList<HelpdeskTicket> helpdeskTickets = new ArrayList<>();
    public long nextToken = -1;
    public int limit;

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<HelpdeskTicket> getHelpdeskTickets() {
        return helpdeskTickets;
    }

    public long getNextToken() {
        return nextToken;
    }

    public int getLimit() {
        return limit;
    }
}
