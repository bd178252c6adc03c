package unnamed;

/**
 * Screens registered with UserDetailsNotifier; called after new user details (balance) arrive.
 */
public interface UserDetailsListener {
    void onUserDetailsUpdated();
}
