package app.dialog

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.account.ProfileInfoProvider
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.launch

/**
 * Base of the app's activities: builds the activity's component (generatedComponent()), lets each
 * subclass take what it needs from it in inject(), and records in the app state whether the app is
 * in the foreground while one of its screens is resumed.
 */
open class BaseInjectActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { ActivityComponentManager(this) }

    /** Writes the app's active state; set by inject(). */
    lateinit var setAppStateToForegroundUseCase: ProfileInfoProvider

    /** The same use case, under the name some subclasses set it by. */
    var contextHolder: ProfileInfoProvider
        get() = setAppStateToForegroundUseCase
        set(value) { setAppStateToForegroundUseCase = value }

    /** The same use case, under the name the sign-in screens set it by. */
    var baseDependency: ProfileInfoProvider
        get() = setAppStateToForegroundUseCase
        set(value) { setAppStateToForegroundUseCase = value }

    /** The same use case, under the name the screens that take it from createApiService() set it by. */
    var apiService: ProfileInfoProvider
        get() = setAppStateToForegroundUseCase
        set(value) { setAppStateToForegroundUseCase = value }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Takes this activity's dependencies from its component; called once the context is there. */
    open fun inject() {}

    override fun onResume() {
        super.onResume()
        if (::setAppStateToForegroundUseCase.isInitialized) {
            lifecycleScope.launch(block = SetAppForegroundLambda(this))
        }
    }

    override fun onPause() {
        super.onPause()
        if (::setAppStateToForegroundUseCase.isInitialized) {
            lifecycleScope.launch(block = ForegroundStateCoroutine(this))
        }
    }

    /** True when this activity holds every one of the permissions. */
    fun hasAllPermissions(vararg permissions: String): Boolean = hasAllPermissions(this, *permissions)

    /** True when the system asks this activity to explain each of the permissions. */
    fun shouldShowRationaleForAll(vararg permissions: String): Boolean =
        shouldShowRationaleForAll(this, *permissions)

    companion object {
        /** True when every one of the permissions is granted. */
        @JvmStatic
        fun hasAllPermissions(context: Context, vararg permissions: String): Boolean =
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

        /** True when the system asks to explain each of the permissions before requesting it again. */
        @JvmStatic
        fun shouldShowRationaleForAll(activity: Activity, vararg permissions: String): Boolean =
            permissions.all { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

        /** True when the system still shows its request dialog for some of the permissions. */
        @JvmStatic
        fun canRequestPermissions(activity: Activity, vararg permissions: String): Boolean =
            permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }
}
