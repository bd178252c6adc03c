package unnamed;

/** The kinds of server popup PopupDialog shows; the popup's "type" names one. */
public enum PopupType {
    GENERIC,
    DAILY_CHALLENGE
}
