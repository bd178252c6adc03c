package unnamed;

/**
 * The WhatsApp share contest: the share image, caption and deeplink, the upload hints and limits,
 * the prize, and the user's streak.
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
    public StreakInfo streakInfo;

    /** Shares processed so far in the streak, its length, and whether it is complete. */
    public static class StreakInfo {
        public int processedSharesCount;
        public int maxShareCount;
        public boolean streakComplete;

        public int getMaxShareCount() {
            return maxShareCount;
        }
    }
}
