package unnamed;

/**
 * Keys under which data versions are stored in the DataVersion table.
 */
public final class KeyFormatter {

    /**
     * Key of a language's audio data version, e.g. "audio_hi". DataVersionDao finds these keys by
     * their "audio" prefix, and MisariaAssistant reads the code back after the six-character
     * prefix.
     */
    public static String languageKey(String lang) {
        return "audio_" + lang;
    }
}
