package unnamed;

/** Flag definitions for gads. */
public final class GadFlags {

    /**
     * All three default to false. The first argument is the key string each flag is defined under.
     */
    public static FlagConfig<Boolean> forceDynamiteLoading = FlagConfig.define("gad:force_dynamite_loading_enabled", false);
    public static FlagConfig<Boolean> uriQueryToMapRewrite = FlagConfig.define("gads:uri_query_to_map_rewrite:enabled", false);
    public static FlagConfig<Boolean> sdkCsiWriteToFile = FlagConfig.define("gads:sdk_csi_write_to_file", false);
}
