package unnamed;

import java.util.ArrayList;

/**
 * REGISTRATION_COUNT push: registration counts per tournament.
 */
public class TournamentDetailsResponse {
    public boolean flag;
    public ArrayList<TournamentRegistrationInfo> data;

    public ArrayList<TournamentRegistrationInfo> getData() {
        return data;
    }
}
