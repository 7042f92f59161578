/*
 * Bundles an Executor, a TaskConfig and three handlers for callbacks, errors and events into one
 * holder that implements Cancellable. All fields are final and set only in the constructor, with
 * no null checks. The class defines no behaviour of its own.
 */
package app.work;

import app.callback.CallbackFactory;
import app.core.AppCore;
import app.errors.ErrorSink;
import app.events.EventSink;
import app.task.TaskConfig;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class WorkRunner implements Cancellable {
    /**
     * The logger is named after AppCore rather than WorkRunner, so its records go to the AppCore
     * logger and use that logger's level and handlers.
     */
    public static final Logger LOG = Logger.getLogger(AppCore.class.getName());

    public final Executor executor;
    public final TaskConfig taskConfig;

    public final CallbackFactory callback;
    public final ErrorSink errorHandler;
    public final EventSink eventSink;

    public WorkRunner(Executor executor, TaskConfig taskConfig,
                      CallbackFactory callback, ErrorSink errorHandler,
                      EventSink eventSink) {
        this.executor = executor;
        this.taskConfig = taskConfig;

        this.callback = callback;
        this.errorHandler = errorHandler;
        this.eventSink = eventSink;
    }

}
