/*
 * Single-method callback that receives the deleted file's path as a string.
 */
package callbacks;

/** Told the path of a gallery file that was just deleted (the list fragments' loaders). */
public interface FileDeletedCallback {
    void onFileDeleted(String path);
}
