/*
 * Concrete ChallengeDialogBase with only a no-argument constructor and no added behavior.
 */
package unnamed;

public class DefaultChallengeDialog extends ChallengeDialogBase {

    public DefaultChallengeDialog() {
    }
}
