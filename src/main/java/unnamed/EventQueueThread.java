/*
 * Sends queued API events one at a time from a persistent queue on a handler thread. enqueue
 * stamps each event with an install ID, plus an event index unless it is an install or session
 * event. It then appends the serialized form and schedules a send. The send runnable peeks at the
 * head, sends it, removes it only on success and reschedules itself, so events go out in order.
 * Migration runnables posted to the same handler copy events from older file and SQLite queues.
 * The handler is created lazily from the looper, so posting needs the thread started.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.io.IOException;

/**
 * A HandlerThread that keeps events in a persistent queue and sends them one after another.
 *
 */
public class EventQueueThread extends HandlerThread {
    public static final SingularLog LOGGER = SingularLog.create(EventQueueThread.class.getSimpleName());

    /**
     * Supplies the Android context for the queue, connectivity checks and IDs, and its
     * isInitialized gates each send.
     */
    public final SingularInstance context;

    public Handler handler;

    public EventQueue queue;
    /**
     * Nothing is rescheduled when the instance is uninitialized, offline or a send fails; sending
     * resumes at the next triggerSend.
     */
    public final Runnable sendEventRunnable = new Runnable() {
        @Override
        public void run() {
            if (!context.isInitialized()) {
                getLogger().debug("Singular is not initialized!");
                return;
            }
            if(!SingularUtils.isConnected(context.getContext())) {
                getLogger().debug("Oops, not connected to internet!");
            } else {
                try {
                    String peekEvent = getQueue(EventQueueThread.this).peek();
                    // An empty queue ends the chain of sends that triggerSend started.
                    if (peekEvent == null) {
                        getLogger().debug("Queue is empty");
                        return;
                    }

                    Api api = BaseApi.fromString(peekEvent);
                    getLogger().debugFormat("api = %s", api.getClass().getName());

                    // The event stays at the head when send returns false or throws, so it is
                    // tried first on the next trigger.
                    boolean success = api.send(context);
                    if (success) {
                        getQueue(EventQueueThread.this).remove();

                        // Reposting after each success drains the queue one event per handler
                        // message, letting other posted work such as migrations interleave.
                        triggerSend();
                    }

                } catch (Exception e) {
                    getLogger().errorFormat("IOException in processing an event: %s", e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    };

    public final Runnable migrateFileRunnable = new Runnable() {
        @Override
        public void run() {
            File qfile = new File(context.getContext().getFilesDir(), "api-r.dat");
            getLogger().debugFormat("Migrate events from QueueFile = %s", "api-r.dat");

            if (!qfile.exists()) {
                getLogger().debug("QueueFile does not exist");
                return;
            }

            try {
                final EventQueueFile queueFile = EventQueueFile.open(context.getContext(), "api-r.dat", 10000);
                if (queueFile == null) {
                    getLogger().debug("QueueFile failed to initialize");
                    return;
                }

                int count = 0;
                // Because each event is added before it is removed, an exception between the two
                // leaves it in both queues rather than in neither; the file itself is deleted only
                // after the loop empties it.
                while (!queueFile.isEmpty()) {
                    String event = queueFile.peek();

                    getQueue(EventQueueThread.this).add(event);

                    queueFile.remove();

                    ++count;
                }

                getLogger().debugFormat("Migrated '%d' events", count);

                qfile.delete();
                getLogger().debug("QueueFile deleted");

            } catch (RuntimeException e) {
                getLogger().error("loadFromFileQueue: RuntimeException", e);
            } catch (Exception e) {
                getLogger().error("loadFromFileQueue: Exception", e);
            }
        }
    };

    /**
     * Constructs a named worker thread.
     *
     * @param name The name of the thread
     * @param context The instance whose context backs the queue
     */
    public EventQueueThread(String name, SingularInstance context) throws IOException {
        super(name);
        this.context = context;

        try {
            this.queue = new PersistentEventQueue(context.getContext());

            LOGGER.debugFormat("Queue: %s", queue.getClass().getSimpleName());

        } catch (Exception e) {
            LOGGER.error("error in creating Queue", e);
            // Queue creation failure is rethrown, so the constructor never finishes with a null
            // queue.
            throw new IOException(e);
        }
    }
    public static SingularLog getLogger() {
        return LOGGER;
    }

    public static EventQueue getQueue(EventQueueThread thread) {
        return thread.queue;
    }

    /**
     * Enqueue an event and trigger sending.
     *
     * @param event A {@link BaseApi} instance to be enqueued
     */
    public void enqueue(BaseApi event) {

        try {
            // Install and session events get no event_index; each event gets singular_install_id.
            if (!(event instanceof InstallApi) && !(event instanceof SessionApi)) {
                event.put("event_index", String.valueOf(SingularUtils.getEventIndex(context.getContext())));
            }
            event.put("singular_install_id", SingularUtils.getInstallId(context.getContext()).toString());

            getQueue(this).add(event.serialize());

            triggerSend();


        } catch (IndexOutOfBoundsException e) {
            // ignored: the event is dropped
        } catch (Exception e) {
            LOGGER.error("error in enqueue()", e);
        }
    }

    /**
     * Synchronized so callers on different threads create only one handler.
     */
    public final synchronized void ensureHandler() {
        if (handler == null) {
            handler = new Handler(getLooper()); // must be called after the Thread has started
        }
    }

    public Handler getHandler() {
        ensureHandler();
        return handler;
    }

    public void migrateFileEvents() {
        // The constructor always assigns a PersistentEventQueue, so this holds unless the public
        // queue field is reassigned.
        if (getQueue(this) instanceof PersistentEventQueue) {
            getHandler().post(migrateFileRunnable);
        }
    }

    public void migrateSqliteEvents() {
        // Runs on the handler thread, ordered with sends posted before and after it; failures are
        // only logged.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    final LegacySqliteQueue sqliteQueue = new LegacySqliteQueue(context.getContext());
                    sqliteQueue.migrate();

                } catch (RuntimeException e) {
                    getLogger().error("migrateEventsFromOldSQLiteQueue: RuntimeException", e);
                } catch (Exception e) {
                    getLogger().error("migrateEventsFromOldSQLiteQueue: Exception", e);
                }
            }
        });
    }

    public void triggerSend() {
        // Removes only earlier pending sends, so queued migrations still run. This
        // leaves at most one send queued.
        getHandler().removeCallbacks(sendEventRunnable);
        getHandler().post(sendEventRunnable);
    }
}
