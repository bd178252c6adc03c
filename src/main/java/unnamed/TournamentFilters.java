package unnamed;

import java.util.ArrayList;
import java.util.Map;

/**
 * The tournament lobby's filters from the config: the filters of each kind (e.g.
 * TournamentFilter.QUICK_FILTER) and the ids selected by default.
 */
public class TournamentFilters {
    public Map<String, ArrayList<TournamentFilter>> filters;
    public ArrayList<String> defaultSelected = new ArrayList<>();

    /**
     * The filters of one kind; an empty list when the config has none.
     */
    public ArrayList<TournamentFilter> getFilters(String type) {
        if (filters == null || filters.get(type) == null) {
            return new ArrayList<>();
        }
        return filters.get(type);
    }
}
