/*
 * Handles a dialog button click by asking the host fragment's activity for write-external-storage
 * permission through PermissionUtil, using request code 123.
 */
package app.storage;

import android.content.DialogInterface;

import permission.PermissionUtil;

public final class StoragePermissionListener implements DialogInterface.OnClickListener {
    public final int kind;

    public StoragePermissionListener(HostFragment host, int kind) {

        this.host = host;
        this.kind = kind;
    }

    public final HostFragment host;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Both branches make the identical request, so neither kind nor the pressed button changes
        // the outcome.
        switch (kind) {
            case 0:
                PermissionUtil.requestPermissions(this.host.requireActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                return;
            default:
                PermissionUtil.requestPermissions(this.host.requireActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                return;
        }
    }
}
