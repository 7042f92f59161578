/*
 * Holds shared static defaults: enum values exposed under fixed names, one SettingsStore and one
 * PrefsStore created when the class loads, and a fetchConfig object filled in by the static block.
 * The class is abstract and has only static members, so these values are read through the class
 * itself and exist once per class loader.
 */
package app.config2;

import app.download.DownloadError;
import app.download.FilterMode;
import app.download.PrefsStore;
import app.download.SettingsStore;
import app.download.ShareMode;
import app.download.SortOrder;
import app.download.SyncMode;
import app.download.UpdatePolicy;

public abstract class Defaults {
    public static final FilterMode FILTER_ALL = FilterMode.ALL;
    public static final FilterMode FILTER_GLOBAL_OFF = FilterMode.GLOBAL_OFF;
    public static final SyncMode SYNC_NORMAL = SyncMode.NORMAL;

    public static final DownloadError ERROR_NONE = DownloadError.NONE;

    public static final ShareMode SHARE_NONE = ShareMode.NONE;

    public static final SortOrder SORT_ASC = SortOrder.ASC;

    public static final UpdatePolicy UPDATE_ACCORDINGLY = UpdatePolicy.UPDATE_ACCORDINGLY;

    public static final SettingsStore settingsStore = new SettingsStore();
    public static final PrefsStore prefsStore = new PrefsStore();
    public static final com.google.gson.internal.YJN_2 fetchConfig;

    static {
        // Fields initialise in source order, so both stores already exist when this block runs.
        // The object gets its field set before it is assigned to the final fetchConfig.
        com.google.gson.internal.YJN_2 config = new com.google.gson.internal.YJN_2();
        config.coVde = "fetch2";
        fetchConfig = config;
    }
}
