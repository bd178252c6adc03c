package unnamed;

import java.util.ArrayList;

/**
 * LIST_TOURNAMENTS reply.
 */
public class ListTournamentsResponse {

    public static class Data {
        public boolean success;
        /** Paging token; 0 ends paging. */
        public Long nextToken = 0L;
        public ArrayList<Tournament> tournamentList = new ArrayList<>();
        public String noResultText;
        public boolean dailyLimitExceeded;
        public boolean lifetimeLimitExceeded;
        public boolean blocking;
        public String limitDescription;

        public Long getNextToken() {
            return nextToken;
        }

        public ArrayList<Tournament> getTournamentList() {
            return tournamentList;
        }

        public String getNoResultText() {
            return noResultText;
        }

        public boolean isDailyLimitExceeded() {
            return dailyLimitExceeded;
        }

        public boolean isLifetimeLimitExceeded() {
            return lifetimeLimitExceeded;
        }

        public boolean isBlocking() {
            return blocking;
        }

        public String getLimitDescription() {
            return limitDescription;
        }
    }
}
