package unnamed;

/**
 * A tournament lobby filter: its code (sent with the tournament request), its name and whether it
 * is selected.
 */
public class TournamentFilter {
    /** Kind of the filters shown as chips above the list. */
    public static final String QUICK_FILTER = "QUICK";

    public String code;
    public String name;
    public boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
