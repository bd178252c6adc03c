package unnamed;

/**
 * The sign-up section of the remote config.
 */
public class SignupConfig {
}
