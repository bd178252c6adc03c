package unnamed;

/**
 * Settings of the DASHBOARD onboarding step; the step carries none the app reads.
 */
public class DashboardState {
}
