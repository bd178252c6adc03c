package unnamed;

/**
 * One avatar of the avatar screen: id, image path, price, whether bought and whether selected.
 * Avatars sort by price, cheapest first.
 */
public class AvatarData implements Comparable<AvatarData> {
    public String avatarId;
    public String avatarPath;
    public long avatarPrice;
    public int isPurchased;
    public boolean selected;

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public long getAvatarPrice() {
        return avatarPrice;
    }

    public void setAvatarPrice(long avatarPrice) {
        this.avatarPrice = avatarPrice;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(int isPurchased) {
        this.isPurchased = isPurchased;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(AvatarData other) {
        return Long.compare(avatarPrice, other.avatarPrice);
    }
}
