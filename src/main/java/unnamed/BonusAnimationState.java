package unnamed;

/**
 * Settings of the BONUS_ANIMATION onboarding step: the bonus amount shown and its text.
 */
public class BonusAnimationState {
    public String amount;
    public String bonusText;
}
