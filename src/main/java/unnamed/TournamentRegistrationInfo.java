package unnamed;

/**
 * Registration count of one tournament, from the tournament details reply.
 */
public class TournamentRegistrationInfo {
    public Long ltid;
    public Integer numRegistrations;

    public Long getLtid() {
        return ltid;
    }

    public Integer getNumRegistrations() {
        return numRegistrations;
    }
}
