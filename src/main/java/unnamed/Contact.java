package unnamed;

/**
 * A Telegram contact: a USER (first and last name, phone) or a GROUP (title), and whether it is
 * picked for the invite.
 */
public class Contact {
    public String type;
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String title;
    public boolean isSelected;
}
