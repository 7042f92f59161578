/*
 * Gives one class two untyped slots and a kind number so it can serve as several unrelated
 * helpers: layout record tracking, parallel name/value lists, decoder-entry buckets, a preference
 * table, network callbacks for MainActivity, JSON conversion and log messages. Each constructor
 * fills the slots for one kind, and each method casts the slots to the types it expects without
 * checking kind, so a method called on a holder built for another use throws ClassCastException
 * when a slot holds another type. The layout methods share one record map: addToPostLayout sets
 * bits, popFromLayoutStep and removeFromDisappeared clear them, and a record is pooled once it is
 * removed from the map.
 */
package app.reposta.data

import app.callbacks.ResponseTypeToken
import app.callbacks.UiTask
import app.dispatch.AnimatedValue

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.work.impl.WorkDatabase_Impl

import animation.FrameInfo
import backend.BackendRegistry
import backend.ContextFactory
import collection.LongSparseList
import collection.SimpleMap
import di.Factory
import emoji.EditTextWatcher
import emoji.EditableFactory
import errors.ErrorUiTask
import events.EventReceiver
import files.FileStore
import handler.HandlerComponent
import host.HostComponent
import inject.ValueHolder
import jsonstream.JsonStreamReader
import logging.LogSource
import media.MediaEntry
import origin.OriginEventReceiver
import provider.ReceiverProvider
import recycler.InfoRecord
import recycler.ItemHolder
import recycler.ItemInfo
import registry.DecoderEntry
import solver.GoalRow
import solver.Helpers
import solver.Variable
import typeinfo.TypeCapture

import com.google.gson.JsonIOException
import com.google.gson.nJY_2
import com.elvaren.reposta.R
import com.elvaren.reposta.activities.MainActivity
import com.elvaren.reposta.activities.RepostaPreviewActivity
import com.elvaren.reposta.models.storymodels.ModelDispRes
import com.elvaren.reposta.models.storymodels.ModelEdNode
import com.elvaren.reposta.models.storymodels.ModelGetEdgetoNode
import com.elvaren.reposta.models.storymodels.ModelInstagramResponse

import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.Collections

import okhttp3.cOm6_2
import okhttp3.coM8

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * Holder with two slots whose meaning depends on [kind].
 */
@Suppress("UNCHECKED_CAST")
open class TypedHolder : Factory<Any>, Callback<Any?>, Converter<coM8, Any?> {
    /**
     * Set by the constructor and read only by toString here: 11 and 13 get custom text, and every
     * other value falls back to the default.
     */
    @JvmField
    val kind: Int

    /**
     * Its type depends on the constructor used; methods cast it directly, as they also do with
     * secondary.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * Stores any kind and both slots unchanged, so the caller decides which methods the holder can
     * serve.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Adds the encoded name to the primary list and the encoded value to the secondary list
     * together, so index i in both lists is one pair. Both slots must be ArrayLists, as kind 12
     * sets up. The YhZ calls differ from add only in the fifth argument and the last number.
     */
    fun addEncoded(name: String, value: String) {
        (primary as ArrayList<Any?>)
            .add(okhttp3.Ahx_2.YhZ(name, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!\$(),~", true, false, true, false, null, 83))
        (secondary as ArrayList<Any?>)
            .add(okhttp3.Ahx_2.YhZ(value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!\$(),~", true, false, true, false, null, 83))
    }

    /**
     * Bundles without a "name" string are ignored. A missing "params" bundle is replaced by an
     * empty one, so routing and the forwarded event still happen.
     */
    fun onAnalyticsMessage(id: Int, extras: Bundle) {
        val message = "Analytics listener received message. ID: " + id + ", Extras: " + extras
        // The message is built on every call but is only logged when
        // verbose logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val name = extras.getString("name")
        if (name != null) {
            var params = extras.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val receiver: EventReceiver?
            if ("clx" == params.getString("_o")) {
                receiver = primary as OriginEventReceiver?
            } else {
                receiver = secondary as ReceiverProvider?
            }
            receiver?.onEvent(params, name)
        }
    }

    /**
     * Clears only bit 1 of the holder's record flags and keeps the record, so flags 13 become 12.
     * A holder with no record is ignored.
     */
    fun removeFromDisappeared(holder: ItemHolder?) {
        val record = (primary as SimpleMap<ItemHolder?, InfoRecord?>).getOrDefault(holder, null) ?: return
        record.flags = record.flags and 1.inv()
    }

    /**
     * Scans from the last slot down and deletes only the first slot found that holds this exact
     * instance, compared by identity. It then drops the holder's record from the primary map and
     * returns the record to the pool.
     */
    fun removeViewHolder(holder: ItemHolder?) {
        val oldHolders = secondary as LongSparseList<ItemHolder?>
        var i = oldHolders.size() - 1
        while (i >= 0) {
            if (holder !== oldHolders.valueAt(i)) {
                i--
                continue
            }
            // mark the slot deleted; the sparse list compacts it later
            val values = oldHolders.values
            val value = values[i]
            val deleted = LongSparseList.DELETED
            // Only a live slot is replaced by DELETED and sets garbage, so an already deleted slot
            // is left untouched.
            if (value !== deleted) {
                values[i] = deleted
                oldHolders.garbage = true
            }
            break
        }
        val record = (primary as SimpleMap<ItemHolder?, InfoRecord?>).remove(holder)
        if (record != null) {
            // Fields are reset before release so a pooled record carries no stale flags or infos
            // into its next use.
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            InfoRecord.pool.release(record)
        }
    }

    /**
     * Parses the body's toString text into the response model, adds each media item to the
     * activity's list, and opens the preview once the profile fields are filled.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val activity = primary as MainActivity
        val body = response.body()
        println("response1122334455 ress :   " + body)
        try {
            val type: Type = ResponseTypeToken().type
            val instagramResponse = com.google.gson.CoYr4().aux()
                .YhZ(body.toString(), TypeCapture<Any?>(type)) as ModelInstagramResponse?
            if (instagramResponse != null) {
                activity.handleResponse(instagramResponse)
                // A non-null sidecar edge means several children, and each one is added in order.
                // Otherwise the single shortcode media is handled the same way, as one video or
                // one image.
                if (instagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children() != null) {
                    val edgeSidecarToChildren: ModelGetEdgetoNode = instagramResponse.getModelGraphshortcode()
                        .getShortcode_media()
                        .getEdge_sidecar_to_children()
                    val modelEdNodes: List<*> = edgeSidecarToChildren.getModelEdNodes()
                    val size = modelEdNodes.size
                    for (i in 0 until size) {
                        if ((modelEdNodes[i] as ModelEdNode).getModelNode().isIs_video()) {
                            activity.videoUrl = (modelEdNodes[i] as ModelEdNode).getModelNode().getVideo_url()
                            activity.mediaList().add(MediaEntry(activity.videoUrl, true))
                            activity.runOnUiThread(UiTask(activity, 8))
                            activity.videoUrl = ""
                        } else {
                            // Takes the last display resource, so for three resources index 2 is
                            // used.
                            activity.imageUrl = ((modelEdNodes[i] as ModelEdNode).getModelNode()
                                .getDisplay_resources()
                                .get((modelEdNodes[i] as ModelEdNode).getModelNode().getDisplay_resources()
                                    .size - 1) as ModelDispRes).getSrc()
                            activity.mediaList().add(MediaEntry(activity.imageUrl, false))
                            activity.imageUrl = ""
                            activity.runOnUiThread(UiTask(activity, 9))
                        }
                    }
                } else if (instagramResponse.getModelGraphshortcode().getShortcode_media().isIs_video()) {
                    activity.videoUrl = instagramResponse.getModelGraphshortcode().getShortcode_media().getVideo_url()
                    activity.mediaList().add(MediaEntry(activity.videoUrl, true))
                    activity.runOnUiThread(UiTask(activity, 10))
                    activity.videoUrl = ""
                } else {
                    activity.imageUrl = (instagramResponse.getModelGraphshortcode().getShortcode_media()
                        .getDisplay_resources()
                        .get(instagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().size
                            - 1) as ModelDispRes).getSrc()
                    activity.mediaList().add(MediaEntry(activity.imageUrl, false))
                    activity.runOnUiThread(UiTask(activity, 11))
                    activity.imageUrl = ""
                }
                activity.mediaList()
                // The preview starts only when the list has at least one entry and caption,
                // username and user image all differ from the empty string.
                if (activity.mediaList().size > 0 && activity.caption != ""
                    && activity.username != ""
                    && activity.userImage != ""
                ) {
                    val intent = Intent(activity, RepostaPreviewActivity::class.java)
                    intent.putExtra("mylist", activity.mediaList())
                    intent.putExtra("caption", activity.caption)
                    intent.putExtra("username", activity.username)
                    intent.putExtra("userimage", activity.userImage)
                    activity.startActivity(intent)
                }
            } else {
                // A null parse result gets the same handling as onFailure: a toast, a UI task and
                // onLoadFailed.
                Toast.makeText(activity, activity.resources.getString(R.string.somthing), Toast.LENGTH_SHORT).show()
                activity.runOnUiThread(UiTask(activity, 12))
                activity.onLoadFailed()
            }
        } catch (e: Exception) {
            try {
                System.err.println("workkkkkkkkk 4")
                activity.retryDownload(secondary as String?, "")
            } catch (retryError: Exception) {
                retryError.printStackTrace()
                activity.runOnUiThread(ErrorUiTask(14, retryError, activity))
            }
        }
    }

    /**
     * Writes every argument into the single FrameInfo held in primary, overwriting the previous
     * call's values, then hands it to valueFor. All callers of this holder share that one
     * FrameInfo.
     */
    fun resolveValue(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        val frameInfo = primary as FrameInfo
        frameInfo.startFrame = startFrame
        frameInfo.endFrame = endFrame
        frameInfo.startValue = startValue
        frameInfo.endValue = endValue
        frameInfo.linearProgress = linearProgress
        frameInfo.interpolatedProgress = interpolatedProgress
        frameInfo.overallProgress = overallProgress
        return valueFor(frameInfo)
    }

    /**
     * Synchronized on this holder, as getOrAddEntryList is, so the bucket list and map are not
     * changed during the walk.
     */
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>?, resourceClass: Class<*>?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        // Buckets are visited in insertion order, and buckets without a map entry are skipped. An
        // entry matches when its dataClass accepts dataClass and resourceClass accepts its
        // resourceClass, and each resourceClass is added once.
        for (bucket in primary as ArrayList<String?>) {
            val entries = (secondary as HashMap<String?, List<DecoderEntry>?>)[bucket] ?: continue
            for (entry in entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass!!.isAssignableFrom(entry.resourceClass)
                    && !list.contains(entry.resourceClass)
                ) {
                    list.add(entry.resourceClass)
                }
            }
        }
        return list
    }

    /**
     * Runs UiTask 13, shows the generic error toast and calls onLoadFailed; the error itself is
     * not read.
     */
    override fun onFailure(call: Call<Any?>, error: Throwable?) {
        println("response1122334455:   Failed0")
        val activity = primary as MainActivity
        activity.runOnUiThread(UiTask(activity, 13))
        Toast.makeText(activity, activity.resources.getString(R.string.somthing), Toast.LENGTH_SHORT).show()
        activity.onLoadFailed()
    }

    /**
     * Lists the bucket once and gives it a map entry, creating an empty ArrayList on first use. It
     * returns the stored list itself, so additions made by callers land in the map.
     */
    @Synchronized
    fun getOrAddEntryList(bucket: String?): MutableList<Any?> {
        val buckets = primary as ArrayList<String?>
        if (!buckets.contains(bucket)) {
            buckets.add(bucket)
        }
        val entries = secondary as HashMap<String?, MutableList<Any?>>
        var list = entries[bucket]
        if (list == null) {
            list = ArrayList()
            entries[bucket] = list
        }
        return list
    }

    /**
     * Binds key to the single placeholder, runs the query on the database in primary, and returns
     * the first row's long_value. It returns null when there is no row or the column is null.
     */
    fun getLongValue(key: String?): Long? {
        val query = androidx.room.NJJhy_2.YJMde(1, "SELECT long_value FROM Preference where `key`=?")
        query.EJFgt(1, key)
        val database: androidx.room.NJE_2 = primary as WorkDatabase_Impl
        database.Ahx()
        val cursor: Cursor = database.COR(query, null)
        // The cursor is closed and the query released even when reading throws.
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Creates an empty file named by primary under the FileStore's rootDir and leaves an existing
     * file as it is. An IOException is only logged, so the caller does not learn whether the
     * marker exists.
     */
    fun createMarker() {
        val markerName = primary as String?
        try {
            val fileStore = secondary as FileStore
            File(fileStore.rootDir as File?, markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + markerName, e)
        }
    }

    /**
     * Locks on the primary object rather than on this holder, so clear and remove exclude each
     * other and any other code that locks the same object.
     */
    fun clear() {
        synchronized(primary!!) {
            (secondary as LinkedHashMap<*, *>).clear()
        }
    }

    /**
     * Gets the holder's record or takes one from the pool, stores info as postInfo, and sets bit
     * 8, which popFromLayoutStep(holder, 8) later reads and clears.
     */
    fun addToPostLayout(holder: ItemHolder?, info: ItemInfo?) {
        val records = primary as SimpleMap<ItemHolder?, InfoRecord?>
        var record = records.getOrDefault(holder, null)
        if (record == null) {
            record = InfoRecord.obtain()
            records.put(holder, record)
        }
        record.postInfo = info
        record.flags = record.flags or 8
    }

    /**
     * Uses the same pairing as addEncoded, so index i of the two lists is one name/value pair.
     */
    fun add(name: String, value: String) {
        (primary as ArrayList<Any?>)
            .add(okhttp3.Ahx_2.YhZ(name, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!\$(),~", false, false, true, false, null, 91))
        (secondary as ArrayList<Any?>)
            .add(okhttp3.Ahx_2.YhZ(value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!\$(),~", false, false, true, false, null,
                91))
    }

    /**
     * The Int id is boxed and used as the map key, so it only removes an entry whose key is an
     * equal Int.
     */
    fun remove(id: Int) {
        synchronized(primary!!) {
            (secondary as LinkedHashMap<Any?, Any?>).remove(id)
        }
    }

    /**
     * Runs the adapter's insert between ahx() and cOC(). CoYr4() runs in finally whether or not
     * insert throws.
     */
    fun insertPreference(preference: PreferenceEntity?) {
        val database: androidx.room.NJE_2 = primary as WorkDatabase_Impl
        database.Ahx()
        database.ahx()
        try {
            (secondary as InsertionAdapter).insert(preference)
            database.cOC()
        } finally {
            database.CoYr4()
        }
    }

    /**
     * Returns the secondary slot as it is; the frameInfo argument is not read.
     */
    fun valueFor(frameInfo: FrameInfo?): Any? {
        return secondary as AnimatedValue?
    }

    /**
     * Returns null when the holder has no record or the requested bit is not set. Otherwise it
     * clears that bit and returns preInfo for 4 or postInfo for 8; any other set bit throws.
     */
    fun popFromLayoutStep(holder: ItemHolder?, flag: Int): ItemInfo? {
        val records = primary as SimpleMap<ItemHolder?, InfoRecord?>
        val index = records.indexOfKey(holder)
        if (index < 0) {
            return null
        }
        val record = records.valueAt(index)
        if (record != null) {
            val flags = record.flags
            if ((flags and flag) != 0) {
                val remaining = flags and flag.inv()
                record.flags = remaining
                val info: ItemInfo?
                // 4 selects the pre-layout info, 8 the post-layout info
                if (flag == 4) {
                    info = record.preInfo
                } else {
                    if (flag != 8) {
                        throw IllegalArgumentException("Must provide flag PRE or POST")
                    }
                    info = record.postInfo
                }
                // 0xc covers bits 4 and 8, and bit 1 alone does not keep a record. Flags 12 popped
                // with 8 leave 4, so the record stays; popping 4 next leaves 0, and the record is
                // removed and pooled.
                if ((remaining and 0xc) == 0) {
                    records.removeAt(index)
                    record.flags = 0
                    record.preInfo = null
                    record.postInfo = null
                    InfoRecord.pool.release(record)
                }
                return info
            }
        }
        return null
    }

    override fun convert(value: coM8): Any? {
        // reuse the body's reader, creating it with the declared charset (UTF-8 by default)
        var reader = value.coVde
        if (reader == null) {
            val source = value.YJMde()
            val contentType = value.YJN()
            var charset: Charset? = null
            if (contentType != null) {
                charset = contentType.aux(Charsets.UTF_8)
            }
            if (charset == null) {
                charset = Charsets.UTF_8
            }
            reader = cOm6_2(source, charset)
            value.coVde = reader
        }
        val gson = primary as com.google.gson.coJ
        val jsonReader = JsonStreamReader(reader)
        // The reader takes its strictness from the Gson instance's YJKfr.
        jsonReader.strictness = gson.YJKfr
        val result: Any?
        try {
            result = (secondary as nJY_2<*>).Ahx(jsonReader)
            // Anything left after the first value makes peek return something other than 10, and
            // the conversion fails.
            if (jsonReader.peek() != 10) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            // The body is closed whether reading succeeds or throws.
            value.close()
        }
        return result
    }

    /**
     * Builds a new BackendRegistry on every call from the Context in the ValueHolder and the
     * ContextFactory from the ReceiverProvider.
     */
    override fun get(): Any {
        val context = (primary as ValueHolder).instance as Context
        val factory = (secondary as ReceiverProvider).get()
        return BackendRegistry(context, factory as ContextFactory)
    }

    override fun toString(): String {
        when (kind) {
            // Prints the nine strengthVector entries between brackets, then the Variable itself.
            // With a null primary only the brackets and the variable are printed.
            11 -> {
                val variable = primary as Variable?
                var s = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        s = Helpers.builderOf(s).append((primary as Variable).strengthVector[i]).append(" ").toString()
                    }
                }
                return Helpers.concat(s, "] ").append(primary as Variable?).toString()
            }
            // Prints the tag in angle brackets and then the message, for example "<Net>: done".
            13 -> return "<" + (primary as String?) + ">: " + (secondary as String?)
            else -> return super.toString()
        }
    }

    /**
     * The tag and the message are read back by toString for kind 13.
     */
    constructor(source: LogSource, message: String?) {
        kind = 13
        primary = source.tagName()
        secondary = message
    }

    /**
     * The message is formatted once, here; an argument that does not fit the format throws from
     * this constructor.
     */
    constructor(source: LogSource, format: String, args: Array<Any?>) {
        kind = 13
        primary = source.tagName()
        secondary = String.format(format, *args)
    }

    /**
     * The map is wrapped as read-only but not copied, so later changes to map still show through.
     */
    constructor(list: List<Any?>?, map: HashMap<Any?, Any?>) {
        kind = 5
        primary = list
        secondary = Collections.unmodifiableMap(map)
    }

    /**
     * rootView is not stored; only the two images are kept.
     */
    constructor(rootView: RelativeLayout?, firstImage: ImageView?, secondImage: ImageView?) {
        kind = 7
        primary = firstImage
        secondary = secondImage
    }

    /**
     * Pairs the database with a new InsertionAdapter over it, which insertPreference uses.
     */
    constructor(impl: WorkDatabase_Impl) {
        kind = 0
        primary = impl
        secondary = InsertionAdapter(impl, 1)
    }

    /**
     * Kind 4 leaves both slots null, 10 creates the buckets and entry map, 12 two parallel lists,
     * 15 a lock object and a LinkedHashMap, and 16 a FrameInfo. Every other kind gets the record
     * map and sparse list that the layout methods use.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {}
            10 -> {
                primary = ArrayList<Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            12 -> {
                primary = ArrayList<Any?>()
                secondary = ArrayList<Any?>()
            }
            15 -> {
                primary = Any()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            16 -> {
                primary = FrameInfo(0)
                secondary = null
            }
            else -> {
                primary = SimpleMap<ItemHolder?, InfoRecord?>()
                secondary = LongSparseList<ItemHolder?>()
            }
        }
    }

    /**
     * Sets up the same FrameInfo as kind 16 in the Int constructor and adds the value that
     * valueFor returns.
     */
    constructor(value: AnimatedValue?) {
        kind = 16
        primary = FrameInfo(0)
        secondary = value
    }

    /**
     * Only secondary is set; primary stays null, which the kind 11 branch of toString allows.
     */
    constructor(row: GoalRow?) {
        kind = 11
        secondary = row
    }

    constructor(editText: EditText) {
        kind = 1
        primary = editText
        val watcher = EditTextWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // The outer check skips the lock once the factory exists, and the check inside the lock
        // keeps two threads from both creating one.
        if (EditableFactory.instance == null) {
            val lock = EditableFactory.lock
            synchronized(lock) {
                if (EditableFactory.instance == null) {
                    val factory = EditableFactory()
                    try {
                        // With initialize set to false, forName only looks the class up, and the
                        // result is kept in watcherClass.
                        EditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // the factory is installed even without the watcher class
                    }
                    EditableFactory.instance = factory
                }
            }
        }
        // Every EditText wrapped this way shares the same factory instance.
        editText.setEditableFactory(EditableFactory.instance)
    }

    /**
     * The host goes into secondary and the handler into primary.
     */
    constructor(hostComponent: HostComponent?, handlerComponent: HandlerComponent?) {
        kind = 9
        secondary = hostComponent
        primary = handlerComponent
    }
}
