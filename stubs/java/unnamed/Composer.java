// Stand-in: Play services auth-phone's SmsRetrieverClient (renamed; not served here), returned by unnamed/ComposerFactory.java.
package unnamed;

public class Composer {
}
