/*
 * Bundles several unrelated helpers in one class whose constructors fill first and second
 * according to kind. Each method casts those fields to the type it needs, so it only works on an
 * instance built by the matching constructor. Instances holding a ConfigStore save session values
 * and an environment config, which goes through Moshi JSON under one key. An instance holding
 * Resources and a package name looks up string resources by name.
 */
package app.db.statements

import android.content.Context
import android.content.res.Resources
import com.google.android.gms.common.internal.Preconditions
import androidx.room.RoomDatabase
import com.selvinor.base_shared_preferences.platform.EnvConfigData
import envconfig.EnvConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import config.ConfigStore

/**
 * Holds one of several small helpers; [kind] selects which one, [first] and [second] hold its state.
 */
class CompositeTask {
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    /** The settings store of the platform repository (kind 9), kept in [first]. */
    val holder: ConfigStore
        get() = first as ConfigStore

    /** The API a remote call runs on (the home's insurance banner, ApiCallSuspendLambda kind 4), kept in [first]. */
    val delegate: Any?
        get() = first

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    companion object {
        @JvmStatic
        fun toEnvConfig(data: EnvConfigData): EnvConfig {
            // Copies the fourteen components by position, so EnvConfigData and EnvConfig must keep
            // the same field order; saveEnvConfig does the reverse copy.
            return EnvConfig(data.component1(), data.component2(), data.component3(), data.component4(),
                data.component5(), data.component6(), data.component7(), data.component8(), data.component9(),
                data.component10(), data.component11(), data.component12(), data.component13(), data.component14())
        }
    }

    suspend fun saveFirebaseTokenStatus(value: Boolean) {
        (first as ConfigStore).putBoolean("FIREBASE_TOKEN", value)
    }

    suspend fun getEnvConfig(): EnvConfig {
        // A missing value gets the empty default passed here, and the next check treats it the
        // same as null.
        val json = (first as ConfigStore).getString("ENV_CONFIG", "")
        val config: EnvConfig
        if (json != null && json.length != 0) {
            // Malformed JSON is logged and replaced by a default EnvConfig instead of being
            // thrown, and a null parse result gives the same default.
            config = try {
                // A new Moshi instance and adapter are built on every call.
                val data = Moshi.Builder().build()
                    .adapter<EnvConfigData>(EnvConfigData::class.java, Util.NO_ANNOTATIONS, null)
                    .fromJson(json)
                if (data != null) {
                    toEnvConfig(data)
                } else {
                    EnvConfig()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                EnvConfig()
            }
        } else {
            config = EnvConfig()
        }
        return config
    }

    suspend fun getMemberId(): String? {
        return (first as ConfigStore).getString("MEMBER_ID", "")
    }

    fun getString(name: String): String? {
        // The casts need the Resources and package name that the kind 24 Context constructor sets;
        // any other instance throws a ClassCastException here.
        val packageName = second as String
        val resources = first as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        // getIdentifier returns 0 when the package has no string of that name, and this is turned
        // into null rather than letting getString throw.
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    suspend fun saveAuthorization(token: String?) {
        (first as ConfigStore).putString("AUTHORIZATION", token)
    }

    suspend fun saveEmail(email: String) {
        (first as ConfigStore).putString("EMAIL", email)
    }

    suspend fun saveEnvConfig(config: EnvConfig) {
        val data = EnvConfigData(config.component1(), config.component2(), config.component3(), config.component4(),
            config.component5(), config.component6(), config.component7(), config.component8(), config.component9(),
            config.component10(), config.component11(), config.component12(), config.component13(), config.component14())
        // Writes the same JSON shape that getEnvConfig reads, so a saved config reads back with
        // equal components.
        val json = Moshi.Builder().build()
            .adapter<EnvConfigData>(EnvConfigData::class.java, Util.NO_ANNOTATIONS, null)
            .toJson(data)
        (first as ConfigStore).putString("ENV_CONFIG", json)
    }

    suspend fun saveLanguage(language: String) {
        (first as ConfigStore).putString("LANGUAGE", language)
    }

    suspend fun saveRefreshToken(token: String) {
        (first as ConfigStore).putString("REFRESH_TOKEN", token)
    }

    /** Stores the two values in reverse order. */
    constructor(kind: Int, second: Any?, first: Any?, swapped: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Leaves first and second null, so any method that casts them fails on this instance.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> first = context
            23 -> first = context
            24 -> {
                // Throws a NullPointerException at once on a null context, before any resource
                // access.
                Preconditions.checkNotNull(context)
                val resources = context.resources
                first = resources
                // The package name comes from a fixed resource id and is kept for the lookups in
                // getString.
                second = resources.getResourcePackageName(2131951831)
            }
            25 -> first = context
            else -> first = context
        }
    }

    constructor(prefDataStoreManager: ConfigStore, context: Context) {
        // Kind 9 is the settings-store instance; the save and get methods expect the ConfigStore
        // in first.
        kind = 9
        first = prefDataStoreManager
        second = context
    }

    constructor(database: RoomDatabase) {
        kind = 0
        first = database
        second = EntityInsertAdapter(database, 2)
        EntityWriteStatement(database, 4)
        EntityWriteStatement(database, 5)
    }

}
