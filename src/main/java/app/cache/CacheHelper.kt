/*
 * A single adapter class plays several roles, chosen by the constructor used and by the integer
 * kind, and each method casts target to the one type its role needs. Calling a method on an
 * instance built for a different role therefore fails with a ClassCastException. Some methods
 * rework RecyclerView child and cached holder positions after adapter changes, and some manage an
 * insertion-ordered map of entries keyed by WorkKey. Others name, find and write network cache
 * files through the shared companion naming function. The rest resume a coroutine from Retrofit
 * callbacks, encode JSON, feed a long value into a digest, or lazily build instances in get() by
 * kind.
 */
package app.cache

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.coI2_2
import androidx.fragment.app.coMY_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.cOPde_2
import arrays.ByteArrays
import assembly.Assembly
import assembly.AssemblyPart
import callbacks.CallbackBridge
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.libs.androidnetworking.error.ANError
import com.elvaren.reposta.activities.SplashScreen
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.database.DownloadInfo
import commands.ViewCommand
import component.Component
import config.Settings
import core.ItemHolder
import core.ItemLayoutParams
import core.OtsParameters
import core.UpdateOperation
import coroutine.ResumeHandle
import database.EventStoreHelper
import downloads.DownloadStore
import encoding.JsonDataEncoder
import encoding.JsonEncoderContext
import flag.FlagHolder
import function.BinaryFunction
import function.UnaryFunction
import holders.ValueHolder
import instances.InstanceSource
import keys.KeyUpdater
import listener.ApiResponseListener
import menu.MenuCallback
import menu.MenuModel
import module.ProvidedInstance
import network.CacheContextHolder
import org.json.JSONObject
import page.PageCallback
import prefs.AppPreferences
import providers.ValueProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.NUPju_2
import retrofit2.Response
import retrofit2.YJMde_2
import services.ServiceProvider
import shared.Checks
import shared.ModuleHolder
import shared.PagerHolder
import shared.TextInputWrapper
import shared.WorkKey
import source.ComponentSource
import state.StateCheck
import supply.ObjectSupplier
import support.DependencyBundle
import support.InstanceFactory
import support.PrefDefaults
import text.Strings
import ui.HostFragment
import values.LazyValue
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// One adapter that plays many roles; [kind] tells which role and [target] holds what that role works on.
class CacheHelper : androidx.datastore.core.aux_2, MenuCallback, InstanceFactory, ValueProvider,
    androidx.datastore.core.CoYr4, AdViewParentApi, KeyUpdater, ApiResponseListener, StateCheck, ViewCommand,
    PageCallback, ObjectSupplier, LazyValue, ServiceProvider, InstanceSource, YJMde_2, Callback<Any?>, Component {
    /**
     * Picks behaviour in get() and in the single-int constructor. Most constructors fix it to 23,
     * 17, 2 or 1; the others take the caller's value.
     */
    @JvmField
    val kind: Int

    /**
     * The one object every method works on, set once at construction. Its real type must match
     * whatever the called method casts it to.
     */
    @JvmField
    val target: Any?

    constructor(params: OtsParameters?, publicKey: Array<ByteArray?>) {
        // Kind 23 holds a validated key: one array per key element, each of the digest size. For
        // example, keyLength 3 and digestSize 4 require exactly three 4-byte arrays.
        kind = 23
        if (params == null) {
            throw NullPointerException("params == null")
        }
        // All entries are null-checked before the count is compared, so a null entry gives
        // NullPointerException even if the count is also wrong.
        for (key in publicKey) {
            if (key == null) {
                throw NullPointerException("publicKey byte array == null")
            }
        }
        if (publicKey.size != params.keyLength) {
            throw IllegalArgumentException("wrong publicKey size")
        }
        for (key in publicKey) {
            if (key!!.size != params.digestSize) {
                throw IllegalArgumentException("wrong publicKey format")
            }
        }
        // Deep copy, so later writes to the caller's arrays cannot change the stored key.
        target = ByteArrays.deepCopy(publicKey)
    }

    /**
     * General constructor: the caller supplies both the role code and the object it works on.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The layout is not kept; only the web view becomes the target.
     */
    constructor(layout: ConstraintLayout, webView: WebView) {
        kind = 17
        target = webView
    }

    /**
     * The handler must also be of the cast type, or construction throws ClassCastException.
     */
    constructor(handler: UnaryFunction) {
        kind = 2
        target = handler as kotlin.jvm.internal.CoYr4
    }

    constructor(text: EditText) {
        kind = 1
        target = TextInputWrapper(text)
    }

    /**
     * Kind 10 yields the insertion-ordered map that the WorkKey methods cast to LinkedHashMap, and
     * kind 15 the eight-byte buffer used by update(). Any other kind gets a HashMap, which those
     * casts reject.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            10 -> LinkedHashMap<Any?, Any?>()
            15 -> ByteBuffer.allocate(8)
            else -> HashMap<Any?, Any?>()
        }
    }

    /**
     * The result is whatever the stored function returns for the corruption exception.
     */
    override fun Ahx(e: CorruptionException): Any? =
        (target as UnaryFunction).invoke(e)

    /**
     * Command codes 1, 2, 4 and 8 map to add, remove, update and move notifications; any other
     * code is silently ignored.
     */
    fun dispatchUpdate(op: UpdateOperation) {
        val view = target as RecyclerView
        when (op.command) {
            1 -> view.nJH.onItemsAdded(op.positionStart, op.itemCount)
            2 -> view.nJH.onItemsRemoved(op.positionStart, op.itemCount)
            4 -> view.nJH.onItemsUpdated(op.positionStart, op.itemCount)
            8 -> view.nJH.onItemsMoved(op.positionStart, op.itemCount)
        }
    }

    /**
     * Scans every child, hidden ones included, for a holder at the given position that is not
     * removed. The result is only ever a non-hidden holder; null covers both no match and a match
     * that is hidden.
     */
    fun findHiddenViewHolder(position: Int): ItemHolder? {
        val view = target as RecyclerView
        val childCount = view.COZ_2.getUnfilteredChildCount()
        var found: ItemHolder? = null
        for (index in 0 until childCount) {
            val holder = RecyclerView.Com5w2(view.COZ_2.getUnfilteredChildAt(index))
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                // A visible holder wins; a hidden one is only remembered
                if (!(view.COZ_2.hiddenViews as ArrayList<*>).contains(holder.itemView)) {
                    found = holder
                    break
                }
                found = holder
            }
        }
        if (found == null) {
            return null
        }
        // A holder remembered only because it was hidden is rejected here, so the caller gets null
        // rather than a hidden view.
        if ((view.COZ_2.hiddenViews as ArrayList<*>).contains(found.itemView)) {
            return null
        }
        return found
    }

    /**
     * The continuation receives the whole Response, even for an unsuccessful HTTP status; only
     * transport failures reach onFailure.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        (target as kotlinx.coroutines.YJKfr_2).resume(response)
    }

    /**
     * Errors are only logged; no caller is notified.
     */
    override fun onApiError(e: ANError) {
        e.printStackTrace()
        println("Apidata error " + e.message)
    }

    override fun isFlagSet(): Boolean {
        return (target as FlagHolder).enabled
    }

    /**
     * Looks in the order JSON, ZIP, GZIP using final (non-temp) names, and returns the first file
     * that exists, else null. Each lookup may create the cache directory.
     */
    fun findCachedFile(url: String): File? {
        val file = File(
            getNetworkCacheDir(),
            cacheFileName(url, CacheFileFormat.JSON, false)
        )
        if (file.exists()) {
            return file
        }
        val zipFile = File(
            getNetworkCacheDir(),
            cacheFileName(url, CacheFileFormat.ZIP, false)
        )
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(
            getNetworkCacheDir(),
            cacheFileName(url, CacheFileFormat.GZIP, false)
        )
        return if (gzipFile.exists()) {
            gzipFile
        } else null
    }

    /**
     * Returns null when no entry exists for the key.
     */
    fun removeEntry(id: WorkKey): cOPde_2? {
        return (target as LinkedHashMap<WorkKey, cOPde_2>).remove(id)
    }

    /**
     * Moves the holder at from to to and shifts every holder strictly between them one step toward
     * from. Both range ends are inclusive. Moving from 2 to 5 gives 2→5 and 3,4,5→2,3,4; moving
     * from 5 to 2 gives 5→2 and 2,3,4→3,4,5.
     */
    fun moveItem(from: Int, to: Int) {
        val view = target as RecyclerView
        val childCount = view.COZ_2.getUnfilteredChildCount()
        // Starts at -1 and becomes 1 only for a backward move, mirroring offset in the first loop.
        var cachedOffset = -1
        val start: Int
        val end: Int
        val offset: Int
        if (from < to) {
            start = from
            end = to
            offset = -1
        } else {
            end = from
            start = to
            offset = 1
        }
        for (index in 0 until childCount) {
            val holder = RecyclerView.Com5w2(view.COZ_2.getUnfilteredChildAt(index))
            if (holder != null) {
                val position = holder.position
                if (position >= start && position <= end) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(offset, false)
                    }
                    // Any holder whose position changed marks the structure as changed for the
                    // next layout.
                    view.comK.structureChanged = true
                }
            }
        }
        // Cached views are not attached children, so the same shift is applied to the recycler's
        // cache separately.
        val recycler = view.CoB
        val cachedStart: Int
        val cachedEnd: Int
        if (from < to) {
            cachedStart = from
            cachedEnd = to
        } else {
            cachedEnd = from
            cachedStart = to
            cachedOffset = 1
        }
        val cachedViews = recycler.cachedViews as ArrayList<*>
        val size = cachedViews.size
        for (index in 0 until size) {
            val holder = cachedViews[index] as ItemHolder?
            if (holder != null) {
                val position = holder.position
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(cachedOffset, false)
                    }
                }
            }
        }
        // Requests layout and sets a flag on the view after the position changes.
        view.requestLayout()
        view.COmV = true
    }

    override fun onNavigationItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val menuCallback = (target as Toolbar).cOmV
        return false
    }

    /**
     * Matches are gathered into a separate map before removal so the source map is not modified
     * while it is iterated. The returned list keeps the original insertion order and is empty when
     * nothing matches.
     */
    fun removeEntries(workSpecId: String): List<cOPde_2> {
        val map = target as LinkedHashMap<WorkKey, cOPde_2>
        val matching = LinkedHashMap<WorkKey, cOPde_2>()
        for ((key, value) in map.entries) {
            if (key.workSpecId == workSpecId) {
                matching[key] = value
            }
        }
        val iterator = matching.keys.iterator()
        while (iterator.hasNext()) {
            map.remove(iterator.next())
        }
        return matching.values.toList()
    }

    /**
     * Copies the stream in 1 KB chunks into a temp-named file in the cache directory. Both streams
     * are closed in finally blocks even when reading or writing throws. The IOException then
     * propagates, possibly leaving a partly written file.
     */
    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, format: CacheFileFormat): File {
        val fileName = cacheFileName(url, format, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * Resumes the same continuation with the failure, so the suspended caller sees the exception
     * thrown.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (target as kotlinx.coroutines.YJKfr_2).resumeWithException(t)
    }

    /**
     * The target itself is the Type returned.
     */
    override fun YJMde(): Type {
        return target as Type
    }

    /**
     * Builds a new Assembly on every call. Note the argument order: the four sources first, then
     * the two parts, then settings, unlike the bundle's field order.
     */
    override fun create(): Any {
        val bundle = target as DependencyBundle
        val firstSource = bundle.firstSource as ComponentSource
        val firstPart = bundle.firstPart as AssemblyPart
        val secondPart = bundle.secondPart as AssemblyPart
        val secondSource = bundle.secondSource as ComponentSource
        val thirdSource = bundle.thirdSource as ComponentSource
        val fourthSource = bundle.fourthSource as ComponentSource
        val settings = bundle.settings as Settings
        return Assembly(firstSource, secondSource, thirdSource, fourthSource, firstPart, secondPart, settings)
    }

    /**
     * On failure the web view loads a fixed page; onSuccess instead loads the URL it is given.
     */
    override fun onFailed() {
        ((target as TikTokDownloadCloudBypassWebview_method_3)
            .binding.webView as WebView).loadUrl("https://musicaldown.com/")
    }

    /**
     * Feeds the key bytes, then the long as eight big-endian bytes (ByteBuffer's default order),
     * into the digest. The value must be a Long or the cast throws.
     */
    override fun update(
        keyBytes: ByteArray,
        value: Any?,
        digest: MessageDigest
    ) {
        val longValue: Long = value as Long
        digest.update(keyBytes)
        // The eight-byte buffer is shared, so writes into it are serialized
        synchronized(target as ByteBuffer) {
            (target as Buffer).position(0)
            // Resetting position to 0 first is required, because a second putLong on a full
            // eight-byte buffer would throw BufferOverflowException. For example, the value 1 is
            // written as seven zero bytes followed by 01.
            digest.update((target as ByteBuffer).putLong(longValue).array())
        }
    }

    /**
     * Takes the clicked pager's current item minus one and applies it to the held pager only when
     * that pager's PRn flag is true. The method returns true in every case.
     */
    override fun perform(view: View): Boolean {
        val item = (view as ViewPager2).currentItem - 1
        val pager = (target as PagerHolder).pager as ViewPager2
        if (pager.PRn) {
            pager.ahx(item)
        }
        return true
    }

    /**
     * Wraps the transform in an update object and returns whatever the delegate's aux returns for
     * it.
     */
    override fun aux(transform: BinaryFunction, continuation: ResumeHandle): Any? {
        val update = androidx.datastore.preferences.core.YhZ_2(transform, null)
        return (target as coI2_2).aux(update, continuation)
    }

    /**
     * Builds an encoding context from the encoder's object encoders, value encoders, fallback
     * encoder and null-handling setting. finish and flush must run before the text is complete in
     * the writer.
     */
    fun encodeToString(value: Any?): String {
        val writer = StringWriter()
        try {
            val encoder = target as JsonDataEncoder
            val context = JsonEncoderContext(
                writer,
                encoder.objectEncoders,
                encoder.valueEncoders,
                encoder.fallbackEncoder,
                encoder.ignoreNullValues
            )
            context.add(value)
            context.finish()
            context.jsonWriter.flush()
        } catch (e: IOException) {
            // On failure whatever was written so far is returned
        }
        // On IOException this may be partial or empty text; no error reaches the caller.
        return writer.toString()
    }

    /**
     * Returns the future at once; the bridge callback registered on the call completes it later.
     */
    override fun cOPde(call: NUPju_2): Any {
        val future = retrofit2.EJFgt_2(call)
        call.YJN(CallbackBridge(future, 27))
        return future
    }

    /**
     * Menu providers are told about the mode change only while no overflow menu is showing, but
     * the toolbar's own callback is told in every case.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val toolbar = target as Toolbar
        val presenter = toolbar.coVde.PrNlo
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            for (menuProvider in toolbar.COm8.cOC as CopyOnWriteArrayList<coMY_2>) {
                menuProvider.aux.nJF(menu)
            }
        }
        val menuCallback = toolbar.cOmV
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(menu)
        }
    }

    /**
     * Parses a copy of the response and requires a boolean "status" field. A missing field or a
     * detached fragment, where getContext() is null, throws and is caught and logged below.
     */
    override fun onApiResponse(response: JSONObject) {
        val fragment = target as HostFragment
        try {
            println("Apidata datais  " + response.toString())
            val jsonObject = JSONObject(response.toString())
            if (jsonObject.getBoolean("status")) {
                val context = fragment.getContext()!!
                val preferences = AppPreferences.shared
                val mode = PrefDefaults.mode
                val sharedPreferences = context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                val data = jsonObject.toString()
                val editor = sharedPreferences.edit()
                // The whole response JSON is stored as one string, and then the splash screen is
                // asked to read and apply it.
                editor.putString("adminpanelapidata", data)
                editor.apply()
                SplashScreen.checkExistingAppDataFromAdminPanelAndSetData(fragment.getContext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            println("Apidata error ${e.message}")
        }
    }

    /**
     * Kind 18 builds a new event store helper on every call, and kind 20 returns the connectivity
     * system service. Any other kind returns the module's instance after a non-null check.
     */
    override fun get(): Any? {
        return when (kind) {
            18 -> {
                val context = (target as ValueHolder).target as Context
                val version = EventStoreHelper.databaseVersion
                EventStoreHelper(context, "com.google.android.datatransport.events", version)
            }
            20 -> (target as Context).getSystemService("connectivity") as ConnectivityManager
            else -> {
                val instance = (target as ModuleHolder).instance as ProvidedInstance
                Checks.requireNonNull(instance)
                instance
            }
        }
    }

    /**
     * Exposes the delegate's data flow unchanged.
     */
    override fun getData(): kotlinx.coroutines.flow.EJFgt_2 = (target as coI2_2).cOC

    /**
     * Finds the first download whose coVde() equals that of the given one and replaces it in place
     * in the store's own list. The list is left unchanged when no match exists. Both objects must
     * be DownloadInfo or the casts throw.
     */
    fun replaceDownload(key: Int, download: Download): ArrayList<Download> {
        val list = (target as DownloadStore).getDownloads(key) as ArrayList<Download>
        val iterator = list.iterator()
        var index = 0
        while (true) {
            if (!iterator.hasNext()) {
                index = -1
                break
            }
            if ((iterator.next() as DownloadInfo).coVde() == (download as DownloadInfo).coVde()) {
                break
            }
            index++
        }
        if (index != -1) {
            list[index] = download
        }
        return list
    }

    /**
     * Ensures a directory exists under the app cache dir. A plain file occupying that name is
     * deleted first so mkdirs can create the directory.
     */
    fun getNetworkCacheDir(): File {
        val file = File(
            (target as CacheContextHolder).context.cacheDir,
            "lottie_network_cache"
        )
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Flags holders in the half-open range [start, start+count) with flags 2 and 1024 and marks
     * their insets dirty. With start 3 and count 2, only positions 3 and 4 are affected.
     */
    fun invalidateRange(start: Int, count: Int) {
        val view = target as RecyclerView
        val childCount = view.COZ_2.getUnfilteredChildCount()
        val end = count + start
        for (index in 0 until childCount) {
            val child = view.COZ_2.getUnfilteredChildAt(index)
            val holder = RecyclerView.Com5w2(child)
            if (holder != null && !holder.shouldIgnore()) {
                val position = holder.position
                if (position >= start && position < end) {
                    holder.addFlags(2)
                    holder.addFlags(1024)
                    (child.layoutParams as ItemLayoutParams).insetsDirty = true
                }
            }
        }
        val recycler = view.CoB
        val cachedViews = recycler.cachedViews as ArrayList<*>
        // Iterates backward because recycleCachedViewAt removes the entry, which would shift later
        // indices and skip elements in a forward loop.
        for (index in cachedViews.size - 1 downTo 0) {
            val holder = cachedViews[index] as ItemHolder?
            if (holder != null) {
                val position = holder.position
                if (position >= start && position < end) {
                    holder.addFlags(2)
                    recycler.recycleCachedViewAt(index)
                }
            }
        }
        view.COMF = true
    }

    /**
     * Every child and cached holder at or after start moves by count. For example, start 4 and
     * count 2 turns positions 4 and 7 into 6 and 9. Children and cached holders pass different
     * second arguments to offsetPosition.
     */
    fun offsetPositions(start: Int, count: Int) {
        val view = target as RecyclerView
        val childCount = view.COZ_2.getUnfilteredChildCount()
        for (index in 0 until childCount) {
            val holder = RecyclerView.Com5w2(view.COZ_2.getUnfilteredChildAt(index))
            if (holder != null && !holder.shouldIgnore() && holder.position >= start) {
                holder.offsetPosition(count, false)
                view.comK.structureChanged = true
            }
        }
        val cachedViews = view.CoB.cachedViews as ArrayList<*>
        val size = cachedViews.size
        for (index in 0 until size) {
            val holder = cachedViews[index] as ItemHolder?
            if (holder != null && holder.position >= start) {
                holder.offsetPosition(count, true)
            }
        }
        view.requestLayout()
        view.COmV = true
    }

    /**
     * Forwards the configuration change to the ad view through its generated accessor.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(target as AdView, configuration)
    }

    override fun onSuccess(url: String) {
        ((target as TikTokDownloadCloudBypassWebview_method_3)
            .binding.webView as WebView).loadUrl(url)
    }

    /**
     * Get-or-create: a missing key gets a new entry that is stored and returned, so repeated calls
     * with an equal key return the same object.
     */
    fun entryFor(id: WorkKey): cOPde_2 {
        val map = target as LinkedHashMap<WorkKey, Any>
        var entry = map[id]
        if (entry == null) {
            entry = cOPde_2(id)
            map[id] = entry
        }
        return entry as cOPde_2
    }

    companion object {
        @JvmStatic
        fun cacheFileName(url: String, format: CacheFileFormat, temp: Boolean): String {
            val suffix = if (temp) {
                ".temp" + format.extension
            } else {
                format.extension
            }
            var name = url.replace(Regex("\\W+"), "")
            // The limit applies to the stripped name alone. 242 plus the 13-character prefix keeps
            // the whole file name within 255 characters.
            val maxLength = 242 - suffix.length
            // Names that are too long are replaced by their MD5 hex digest
            if (name.length > maxLength) {
                val digest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5 the name is simply cut to the limit, so distinct long URLs
                    // sharing a prefix map to the same file.
                    name = name.substring(0, maxLength)
                    return Strings.concat("lottie_cache_", name, suffix)
                }
                val bytes = digest.digest(name.toByteArray(Charset.defaultCharset()))
                val builder = StringBuilder()
                for (b in bytes) {
                    // Formatting a Byte with %02x gives its unsigned two-digit form, so the 16
                    // digest bytes become 32 lowercase hex characters, far below the limit.
                    builder.append(String.format("%02x", b))
                }
                name = builder.toString()
            }
            return Strings.concat("lottie_cache_", name, suffix)
        }
    }
}
