package unnamed;

/**
 * Settings of the VIDEO onboarding step: the dialog's texts, the video to play and whether it must
 * be watched.
 */
public class VideoState {
    public String title;
    public String message;
    public String watchNowBtnText;
    public String videoId;
    public boolean mandatory;
}
