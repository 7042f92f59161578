/*
 * Deletes the file at a fixed list position once a dialog button is pressed, and keeps the
 * adapter's list and the delete callback in step with the disk. The steps run in this order:
 * delete the file on disk, report its absolute path to the callback, drop the entry from the list,
 * then refresh the adapter.
 */
package app.gallery;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;

public final class DeleteFileListener implements DialogInterface.OnClickListener {
    public final ImageFileAdapter adapter;

    public final int position;
    /**
     * Mode 0 comes from the image options and 1 from the video options, and both run the same
     * steps. The pressed button's which value is ignored.
     */
    public final int mode;

    public DeleteFileListener(ImageFileAdapter imageFileAdapter, int position, int mode) {
        this.mode = mode;
        this.adapter = imageFileAdapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:

                int index = this.position;
                ImageFileAdapter fileAdapter = this.adapter;
                ArrayList files = fileAdapter.files;
                // Any exception, such as an index past the end of the list, is printed and
                // swallowed. If it is thrown before remove, the row stays listed.
                try {
                    ((File) files.get(index)).delete();
                    System.out.println("mudatauriis = " + ((File) files.get(index)).getAbsolutePath());
                    fileAdapter.deleteCallback.onFileDeleted(((File) files.get(index)).getAbsolutePath());
                    files.remove(index);
                    fileAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:

                int fileIndex = this.position;
                ImageFileAdapter imageFileAdapter = this.adapter;
                ArrayList fileList = imageFileAdapter.files;
                try {
                    ((File) fileList.get(fileIndex)).delete();
                    System.out.println("mudatauriis = " + ((File) fileList.get(fileIndex)).getAbsolutePath());
                    imageFileAdapter.deleteCallback.onFileDeleted(((File) fileList.get(fileIndex)).getAbsolutePath());
                    fileList.remove(fileIndex);
                    imageFileAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
