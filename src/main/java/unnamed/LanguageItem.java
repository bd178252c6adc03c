package unnamed;

/**
 * One card of the language picker.
 */
public final class LanguageItem {

    /**
     * "Choose your language" in this language; shown as the picker's title while the card is
     * active.
     */
    public String title;
    public String code;
    /**
     * The language's name in its own script, shown on the card.
     */
    public String label;
    /**
     * Raw audio resource played while the card is active.
     */
    public Integer speechRes;
    /**
     * Whether the card can be chosen; offline only downloaded languages can.
     */
    public boolean enabled;
    /**
     * Whether the card is the one currently highlighted and spoken.
     */
    public boolean active;

    public LanguageItem(String title, String code, String label, int speechRes, boolean enabled) {
        this.title = title;
        this.code = code;
        this.label = label;
        this.speechRes = speechRes;
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public Integer getSpeechRes() {
        return speechRes;
    }

    public boolean isSelectable() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isAnimated() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
