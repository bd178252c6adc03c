package unnamed;

/**
 * Something that names the gameplay server to play on: its socket URL and network group.
 */
public interface GameplayServerSource {

    String getGamePlaySocketUrl();

    String getNg_ipx();

    int getNg_idx();
}
