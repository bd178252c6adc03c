package unnamed;

/**
 * The onboarding steps the server's flow (StepFlow.steps) names, in any order it chooses.
 */
public enum OnboardingStep {
    LANGUAGE_SELECTION,
    WALKTHROUGH,
    FREE_TO_GOLD,
    VIDEO,
    DASHBOARD,
    TOURNAMENT_LOBBY,
    BONUS_ANIMATION
}
