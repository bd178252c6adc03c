package unnamed;

/**
 * Body of ApiService.saveApps; Gson serializes it as the request JSON.
 */
public class SaveAppsRequest {
}
