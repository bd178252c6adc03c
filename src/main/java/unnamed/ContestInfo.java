package unnamed;

/**
 * The WhatsApp share contest: the share image, caption and deeplink, the upload hints and limits,
 * the prize, the rules and their video, why sharing or uploading is off, and the user's streak.
 */
public class ContestInfo {
    public String imageUrl;
    public String text;
    public String deeplinkUrl;
    public String day;
    public String uploadBannerHint;
    public String uploadTextHint;
    public int uploadImageSizeLimit;
    public int maxWinningAmount;
    public int minHourToUpload;
    public boolean isUploadActive;
    public String shareInactiveReasonText;
    public String uploadInactiveReasonText;
    public String rules;
    public String watchVideo;
    public StreakInfo streakInfo;

    /** Shares processed so far in the streak, its length, whether it (or the whole challenge) is
     * complete, and whether it can still be completed. */
    public static class StreakInfo {
        public int processedSharesCount;
        public int maxShareCount;
        public boolean streakComplete;
        public boolean challengeComplete;
        public boolean isStreakPossible;

        public int getMaxShareCount() {
            return maxShareCount;
        }
    }
}
