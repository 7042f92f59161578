/*
 * Fragment that shows a statuses folder as a grid. onCreateView inflates MediaListBinding and
 * wires pull-to-refresh. onResume either lists the folder or, without the write-storage
 * permission, shows the empty text and one permission dialog. loadStatuses rebuilds the shared
 * statuses list and sets a new StatusAdapter on the grid. Subclasses change only statusFolder.
 */
package app.storage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elvaren.reposta.R;
import com.elvaren.reposta.oldcode.models.WAStoryModel;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.binding.MediaListBinding;

/**
 * The status saver's page (before Android 10): lists the files of WhatsApp's statuses folder,
 * newest first. Without the storage permission it asks for it once (StoragePermissionListener),
 * and lists the folder when the screen comes back.
 */
public class HostFragment extends Fragment {
    public MediaListBinding binding;
    public final ArrayList<WAStoryModel> statuses = new ArrayList<>();
    /**
     * Kept per fragment instance, so the dialog appears at most once until the fragment is
     * recreated; later resumes without the permission show nothing new.
     */
    private boolean permissionAsked;

    /** Where WhatsApp keeps the statuses the user has seen. */
    protected File statusFolder() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MediaListBinding.inflate(inflater, container);
        binding.emptyText.setText(R.string.no_statuses);
        binding.swipeRefresh.setOnRefreshListener(() -> {
            loadStatuses();
            // loadStatuses runs synchronously, so the refresh spinner can be stopped right after
            // it returns.
            binding.swipeRefresh.setRefreshing(false);
        });
        return binding.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so granting the permission in system settings and coming back
        // lists the folder.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadStatuses();
        } else if (!permissionAsked) {
            permissionAsked = true;
            binding.emptyText.setVisibility(View.VISIBLE);
            new AlertDialog.Builder(requireActivity())
                    .setMessage(R.string.storage_permission)
                    .setPositiveButton(R.string.grant_permission, new StoragePermissionListener(this, 0))
                    .setNegativeButton(R.string.cancel_option, null)
                    .show();
        }
    }

    public void loadStatuses() {
        statuses.clear();
        // listFiles returns null when the folder is missing or cannot be read; the list then stays
        // empty and the empty text is shown.
        File[] files = statusFolder().listFiles();
        if (files != null) {
            // LASTMODIFIED_REVERSE sorts by modification time, newest first; with files changed at
            // 10:00 and 11:00, the 11:00 one comes first.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file : files) {
                // .nomedia and other hidden entries are no statuses.
                if (file.isFile() && !file.getName().startsWith(".")) {
                    statuses.add(new WAStoryModel(file));
                }
            }
        }
        // Every load sets a new adapter over the same statuses list, so the grid redraws from the
        // rebuilt list.
        binding.recyclerView.setAdapter(new StatusAdapter(requireActivity(), statuses));
        // The empty text follows the list, so an empty or unreadable folder shows it and any
        // status hides it.
        binding.emptyText.setVisibility(statuses.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
