package unnamed;

/**
 * Settings of the FREE_TO_GOLD onboarding step: the congratulation screen's texts.
 */
public class FreeToGoldState {
    public String continueMessage;
    public String continueBtnText;
}
