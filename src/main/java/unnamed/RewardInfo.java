package unnamed;

/**
 * The reward popup of a completed daily challenge: its texts and image, and the bonus it pays.
 */
public class RewardInfo {
    public String title;
    public String subtitle;
    public String imageUrl;
    public String btnText;
    public String rewardText;
    public String rewardDistributionText;
    public Integer bonusAmount;
    public String bonusAnimationText;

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

    public Integer getBonusAmount() {
        return bonusAmount;
    }

    public String getBonusAnimationText() {
        return bonusAnimationText;
    }
}
