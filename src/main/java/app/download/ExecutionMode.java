/*
 * Lists the two modes that DownloadDatabase.executionMode can return.
 */
package app.download;

public enum ExecutionMode {
    SEQUENTIAL,
    PARALLEL;

    ExecutionMode() {
    }
}
