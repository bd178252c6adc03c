// Stand-in: obfuscated Crashlytics settings type (not served here), returned by unnamed/DualProvider.java.
package unnamed;

public class mc5 {
}
