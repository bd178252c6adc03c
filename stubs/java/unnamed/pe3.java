// Stand-in: obfuscated mp4parser container box of the bundled mp4parser (not served here), extended by unnamed/MovieBox.java.
package unnamed;

public class pe3 {
    public final String type;

    public pe3(String type) {
        this.type = type;
    }
}
