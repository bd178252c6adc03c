package unnamed;

import java.util.List;

/**
 * Receives the stored audio versions, one entry per downloaded language.
 */
public interface LanguageUpdateListener {

    void onVoicesReceived(List<LocalVersionEntry> downloadedLanguages);
}
