/*
 * Wraps three untyped slots whose meaning depends on how the object was built, and each method
 * casts them to the types it expects. A Context with a TypedArray resolves styled colors,
 * drawables and fonts. A Monitor-guarded pair caches the default locales. An AtomicReference with
 * a lock object keeps a per-thread value. Other methods read a listener registry, key and lambda,
 * or the inputs of a settings URL. Calling a method that does not match how the slots were filled
 * fails with a ClassCastException.
 */
package app.db.statements

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.LocaleList
import android.util.AttributeSet
import android.util.TypedValue
import app.core.ResourceLoader
import app.locale.LocaleItem
import app.locale.LocaleProvider
import app.locale.LocaleSet
import app.registry.ListenerRegistry
import app.registry.LocaleResolver
import app.res.FontResources
import app.settings.AppSettingsPayload
import app.snapshot.ComposableLambdaFactory
import app.snapshot.ThreadValueNode
import app.support.mapping.MainThreadHolder
import app.support.mapping.ScopeSnapshot
import app.sync.Monitor
import app.widget.DrawableCacheHolder
import app.widget.FontResultCallback
import io.sentry.F_2
import io.sentry.protocol.t_2
import io.sentry.z1_2
import java.net.MalformedURLException
import java.net.URL
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda

class ResourceAttributes : LocaleProvider, LocaleResolver {

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    constructor() : this(primary = null, secondary = null, tertiary = null)

    /**
     * Copies by casting primary and secondary and keeping the same references; only tertiary
     * becomes a new ScopeSnapshot, built from the source's entries, text, flag and handler.
     */
    constructor(other: ResourceAttributes) : this(other.primary as t_2?, other.secondary as z1_2?, copyScope(other.tertiary as ScopeSnapshot?))

    /**
     * Stores the Context in primary and the TypedArray in secondary, leaving tertiary null so
     * getFont can create its TypedValue lazily.
     */
    constructor(context: Context, array: TypedArray) : this(context, array, null)

    /**
     * Variant 2 sets only the Monitor that getLocales synchronizes on. Any variant other than 2 or
     * 5 prepares getCurrentValue and setCurrentValue, with tertiary left null so the main thread
     * first reads null.
     */
    constructor(variant: Int) : this(primary = null, secondary = null, tertiary = null) {
        when (variant) {
            2 -> {
                this.tertiary = Monitor(4)
            }
            5 -> {
                this.primary = t_2(null as UUID?)
                this.secondary = z1_2()
                this.tertiary = null
            }
            else -> {
                this.primary = AtomicReference(ComposableLambdaFactory.empty)
                this.secondary = Any()
            }
        }
    }

    constructor(primary: Any?, secondary: Any?, tertiary: Any?) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * A non-zero resource id that ResourceLoader resolves wins; a missing attribute, id 0 or a
     * null load falls back to the TypedArray's own color state list.
     */
    fun getColorStateList(index: Int): ColorStateList? = (secondary as TypedArray).let { typedArray ->
        if (typedArray.hasValue(index)) {
            typedArray.getResourceId(index, 0).takeIf { it != 0 }?.let {
                ResourceLoader.getColorStateList(primary as Context, it)
            }?.let { return it }
        }
        return typedArray.getColorStateList(index)
    }

    /**
     * Returns null both when the attribute has no resource id and when the context is restricted;
     * only an unrestricted context reaches FontResources.loadFont.
     */
    fun getFont(index: Int, style: Int, fontResultCallback: FontResultCallback?): Typeface? {
        val typeface: Typeface? = null
        val resourceId = (secondary as TypedArray).getResourceId(index, 0)
        if (resourceId == 0) {
            return null
        }
        // The TypedValue is created once and reused for later lookups.
        if (tertiary == null) {
            tertiary = TypedValue()
        }
        val typedValue = tertiary as TypedValue
        val context = primary as Context
        return if (!context.isRestricted) {
            FontResources.loadFont(context, resourceId, typedValue, style, fontResultCallback, true, false)
        } else {
            typeface
        }
    }

    /**
     * Once recycled, the TypedArray must not be read again, so the attribute getters above cannot
     * be used after this call.
     */
    fun recycle() {
        (secondary as TypedArray).recycle()
    }

    /**
     * Same lookup order as getColorStateList: a resolvable non-zero resource id first, then the
     * TypedArray's own drawable.
     */
    fun getDrawable(index: Int): Drawable? = (secondary as TypedArray).let { typedArray ->
        if (typedArray.hasValue(index)) {
            typedArray.getResourceId(index, 0).takeIf { it != 0 }?.let {
                ResourceLoader.getDrawable(primary as Context, it)
            }?.let { return it }
        }
        return typedArray.getDrawable(index)
    }

    /**
     * The cached set is reused only when the default LocaleList is the same instance converted
     * last time. Otherwise one LocaleItem is built per entry, in order, and both slots are
     * replaced while the Monitor is held.
     */
    override fun getLocales(): LocaleSet {
        val localeList = LocaleList.getDefault()
        return synchronized(tertiary as Monitor) {
            val localeSet = secondary as LocaleSet?
            if (localeSet != null && localeList === primary) {
                localeSet
            } else {
                val localeSet2 = LocaleSet((0 until localeList.size()).map { LocaleItem(localeList.get(it)) })
                primary = localeList
                secondary = localeSet2
                localeSet2
            }
        }
    }

    /**
     * Unlike getDrawable there is no fallback: an absent attribute or id 0 gives null. Loading
     * goes through the shared holder's resource manager while locked on that holder.
     */
    fun getCachedDrawable(index: Int): Drawable? = (secondary as TypedArray).let { typedArray ->
        return if (!typedArray.hasValue(index)) {
            null
        } else {
            typedArray.getResourceId(index, 0).takeIf { it != 0 }?.let { resourceId ->
                val holder = DrawableCacheHolder.get()
                val context = primary as Context
                synchronized(holder) {
                    holder.resourceManager.getDrawable(context, resourceId, true)
                }
            }
        }
    }

    /**
     * An ill-formed tag still returns the undetermined Locale; the warning is logged and nothing
     * is thrown.
     */
    override fun toLocale(tag: String): Locale {
        return Locale.forLanguageTag(tag).also { result ->
            if (result.toLanguageTag() == "und") {
                LogUtils.warn("Locale", "The language tag $tag is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.")
            }
        }
    }

    // The main thread's value is held directly; other threads use the per-thread map.
    fun getCurrentValue(): Any? {
        // Other threads read the current node from the AtomicReference without taking the lock,
        // and a thread id with no entry yields null.
        Thread.currentThread().id.let { currentId ->
            return if (currentId == MainThreadHolder.mainThreadId) {
                tertiary
            } else {
                (primary as AtomicReference<ThreadValueNode>).get().let { currentNode ->
                    val indexOfKey = currentNode.indexOf(currentId)
                    if (indexOfKey >= 0) currentNode.values[indexOfKey] else null
                }
            }
        }
    }

    /**
     * The list is removed and put back only if entries remain, so a key whose last lambda is
     * removed drops out of the map. A missing key leaves the registry unchanged.
     */
    fun removeListener() {
        val listenerRegistry = primary as ListenerRegistry
        val key = secondary as String
        val list = listenerRegistry.listeners.remove(key) as MutableList<Lambda<*>>?
        list?.remove(tertiary as Lambda<*>)
        if (list != null && !list.isEmpty()) {
            listenerRegistry.listeners.put(key, list)
        }
    }

    /**
     * Main-thread writes go to tertiary without locking. Other threads serialize on secondary: an
     * existing entry is overwritten in place, otherwise a node from withValue replaces the old
     * one.
     */
    fun setCurrentValue(value: Any?) {
        Thread.currentThread().id.let { currentId ->
            if (currentId != MainThreadHolder.mainThreadId) {
                synchronized(secondary as Any) {
                    val state = (primary as AtomicReference<ThreadValueNode>).get()
                    val index = state.indexOf(currentId)
                    if (index >= 0) {
                        state.values[index] = value
                    } else {
                        (primary as AtomicReference<ThreadValueNode>).set(state.withValue(value, currentId))
                    }
                }
            } else {
                tertiary = value
            }
        }
    }

    companion object {
        /**
         * Uses tertiary as the https authority and primary as an AppSettingsPayload for the app id
         * and both query parameters. A result that URL rejects throws MalformedURLException.
         */
        @JvmStatic
        @Throws(MalformedURLException::class)
        fun buildSettingsUrl(attributes: ResourceAttributes): URL = Uri.Builder()
            .scheme("https")
            .authority(attributes.tertiary as String?)
            .appendPath("spi")
            .appendPath("v2")
            .appendPath("platforms")
            .appendPath("android")
            .appendPath("gmp")
            .appendPath((attributes.primary as AppSettingsPayload).appId)
            .appendPath("settings")
            .appendQueryParameter("build_version", (attributes.primary as AppSettingsPayload).buildInfo.buildVersion)
            .appendQueryParameter("display_version", (attributes.primary as AppSettingsPayload).buildInfo.displayVersion)
            .build()
            .toString()
            .let { URL(it) }

        /**
         * Passes 0 as the default style resource, so only defStyleAttr supplies defaults. The
         * caller must call recycle when done.
         */
        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): ResourceAttributes = ResourceAttributes(
            context = context,
            array = context.obtainStyledAttributes(set, attrs, defStyleAttr, 0)
        )

        /**
         * A null snapshot stays null; otherwise the new snapshot shares the same entries, handler
         * and text.
         */
        private fun copyScope(scopeSnapshot: ScopeSnapshot?): ScopeSnapshot? = scopeSnapshot?.let { snapshot ->
            ScopeSnapshot(snapshot.entries as HashMap<*, *>?, snapshot.text as String?, snapshot.flag, snapshot.handler as F_2?)
        }
    }
}
