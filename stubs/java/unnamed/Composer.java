// Stand-in: Play services auth-phone's SmsRetrieverClient (renamed; not served here), returned by unnamed/ComposerFactory.java.
package unnamed;

public class Composer {
    /** Starts the SMS retriever; it starts at once here and no SMS ever arrives. */
    public SignInTask<Void> startSmsRetriever() {
        return SignInTask.forResult(null);
    }
}
