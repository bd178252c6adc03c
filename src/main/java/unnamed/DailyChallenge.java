package unnamed;

/**
 * Today's challenge as the server sends it: texts and image, the call to action, its phase times
 * (start, end and claim end, epoch milliseconds), the player's status and round counts, and the
 * reward popup.
 */
public class DailyChallenge {
    public String _id;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String btnText;
    public String rewardText;
    public String rewardDistributionText;
    public ActionData cta;
    public long startTime;
    public long endTime;
    public long claimEndTime;
    public ChallengeStatus status;
    public int totalRounds;
    public int completedRounds;
    public RewardInfo rewardInfo;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getRewardText() {
        return rewardText;
    }

    public String getRewardDistributionText() {
        return rewardDistributionText;
    }

    public ActionData getCta() {
        return cta;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getClaimEndTime() {
        return claimEndTime;
    }

    public ChallengeStatus getStatus() {
        return status;
    }

    public int getTotalRounds() {
        return totalRounds;
    }

    public void setTotalRounds(int totalRounds) {
        this.totalRounds = totalRounds;
    }

    public int getCompletedRounds() {
        return completedRounds;
    }

    public void setCompletedRounds(int completedRounds) {
        this.completedRounds = completedRounds;
    }

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }
}
