/*
 * An empty generic interface carrying a MessageType type parameter and no members.
 */
package unnamed;

public interface MessageTypeMarker<MessageType> {
}
