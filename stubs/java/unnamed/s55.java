// Stand-in for the YouTube Android Player API's obfuscated service connection listeners (library not served here): a = connection callbacks, b = connection failure listener.
package unnamed;

public interface s55 {
    interface a {
    }

    interface b {
    }
}
