// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class Creator {
    public Creator(CreatorSource p0) {
    }
}
