package app.core2

import com.selvinor.SelvinorApplication
import com.selvinor.pin.PinActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Screens get their view models from the app's own DI component through `by viewModels()`. */
@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {

    @Test
    fun thePinScreenGetsItsViewModelBuiltOverTheAppsStore() {
        val activity = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        // The view model component hands the view model the app-wide store, not a new one.
        assertSame(component.configStoreProvider.get(), activity.viewModel.repository)
    }
}
