// Stand-in: the unknown bundled library's message dispatcher, only named by unnamed/MessageCallbacks.java.
package unnamed;

public class MessageDispatcher {
}
