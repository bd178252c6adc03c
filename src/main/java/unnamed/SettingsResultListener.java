/*
 * Callback interface taking one SettingsMessage.Result per call.
 */
package unnamed;

public interface SettingsResultListener {
  void onSettingsResult(SettingsMessage.Result result);
}
