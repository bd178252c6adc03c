package unnamed;

/**
 * Settings of the WALKTHROUGH onboarding step: title, info text, claim button text, whether every
 * page must be seen before claiming, and the pages.
 */
public class WalkthroughState {
    public String title;
    public String infoMessage;
    public String btnClaimBonusText;
    public boolean mandatory;
    public WalkthroughScreen[] screens;
}
