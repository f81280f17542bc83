package h

import app.core2.ApplicationComponent
import app.factory.SharedFactory
import com.selvinor.splash_screen.SplashScreenActivity

/**
 * Fills the splash screen's injected fields from its activity component (app.core2.ApplicationComponent)
 * and the app component under it; runs in onCreate before the screen reads any of them.
 */
object ActivityInjector {

    @JvmStatic
    fun inject(activity: SplashScreenActivity) {
        val component = activity.generatedComponent() as ApplicationComponent
        val appComponent = component.appComponent
        activity.setAppStateToForegroundUseCase = component.createApiService()
        activity.removeDanaOnlyUseCase = appComponent.appStateRepository()
        activity.danaStatusUseCase = appComponent.appStateRepository()
        activity.sessionCheckUseCase = appComponent.authProvider()
        // Kind 0: the stored authorization token, which decides between onboarding and the main screen.
        activity.appSessionStore = appComponent.appStateRepository()
        // The component's provider reads the stored device id ("DEVICE_UNIQID").
        activity.getDeviceUniqueIdUseCase = component.createApiService()
        activity.putDeviceUniqueIdUseCase = appComponent.sessionActions()
        activity.splashScreenNavigation = SharedFactory(0)
        activity.launchPageUseCase = component.createApiService()
        activity.deepLinkUseCase = component.createApiService()
    }
}
