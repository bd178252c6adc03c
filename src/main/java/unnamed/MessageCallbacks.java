/*
 * Callbacks that each receive a MessageDispatcher plus a Message or error details; handleMessage
 * is the only one that returns a value.
 */
package unnamed;

import android.os.Message;

public interface MessageCallbacks {

    void onDelayed(MessageDispatcher dispatcher, Message message, long delay);

    void onError(MessageDispatcher dispatcher, Throwable error, Object data);

    void onSent(MessageDispatcher dispatcher, Message message, Object result);

    Object handleMessage(MessageDispatcher dispatcher, Message message);
}
