package unnamed;

/**
 * Settings of the TOURNAMENT_LOBBY onboarding step; the step carries none the app reads.
 */
public class TournamentLobbyState {
}
