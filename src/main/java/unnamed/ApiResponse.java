package unnamed;

import com.google.gson.JsonElement;

/**
 * Reply envelope of the REST calls in ApiService. RestClient forwards the "response" element to
 * the screens as the Message obj.
 */
public class ApiResponse {
    public JsonElement response;
}
