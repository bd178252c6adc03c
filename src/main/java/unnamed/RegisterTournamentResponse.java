package unnamed;

/**
 * REGISTER_TOURNAMENT reply.
 */
public class RegisterTournamentResponse {

    public static class Data {
        public boolean success;
        public Long ltid;
        public int numRegistrations;
        public double entryFee;
        public String error;
    }
}
