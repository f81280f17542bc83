/*
 * Runs Facebook login from a screen whose whole content is a login button. onCreate registers a
 * result callback on the button, clears the current session through the view model and binds the
 * view model events to handlers. It then sets the email and public_profile permissions and clicks
 * the button itself, so login starts without user input. Results come back through
 * onActivityResult, which feeds them to the callback manager. Injection runs once, inside
 * super.onCreate, before any of this.
 */
package com.selvinor.single_sign_on.facebook

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.core2.ApplicationComponent
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.dialog.BaseInjectActivity
import app.locationmap.ObserverFunctionAdapter
import navigation.LoginNavigation
import bindings.SingleViewBinding
import facebooklogin.FacebookLoginResultCallback
import com.facebook.login.widget.LoginButton
import facebooklogin.FacebookLoginCallbackHandler
import facebooklogin.FacebookLoginViewModelStoreProvider
import com.facebook.internal.CallbackManagerImpl

class FacebookLoginActivity : BaseInjectActivity() {

	companion object {
		const val DEFAULT_VALUE = 0
	}

	lateinit var binding: SingleViewBinding

	lateinit var callbackManager: CallbackManagerImpl

	lateinit var singleSignOnNavigation: LoginNavigation

	var injected = false

	val viewModelLazy: ViewModelLazy<FacebookLoginViewModel>

	init {
		addOnContextAvailableListener { inject() }
		val factoryProducer = FacebookLoginViewModelStoreProvider(this, 0)
		// Going by the casts, each FacebookLoginViewModelStoreProvider index picks what it
		// supplies: 0 the factory, 1 the ViewModelStore, 2 the CreationExtras. The view model is
		// built on the first access to value.
		viewModelLazy = ViewModelLazy(FacebookLoginViewModel::class, FacebookLoginViewModelStoreProvider(this, 1) as () -> ViewModelStore, factoryProducer as () -> ViewModelProvider.Factory, FacebookLoginViewModelStoreProvider(this, 2) as () -> CreationExtras)
	}

	override fun inject() {

		if (!injected) {
			injected = true
			baseDependency = (generatedComponent() as ApplicationComponent).createApiService()
			singleSignOnNavigation = LoginNavigation(0)
		}

	}

	/** The view models of this screen come from the app's own DI component, as for its other screens. */
	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

	fun getViewModel(): FacebookLoginViewModel {
		return viewModelLazy.value as FacebookLoginViewModel
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// The manager gets the result first, so the callback registered on the button sees it; the
		// manager exists only after onCreate has run.
		callbackManager.onActivityResult(requestCode, resultCode, data)
		super.onActivityResult(requestCode, resultCode, data)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val view: View? = layoutInflater.inflate(2131558433, null, false)
		if (view == null) {
			throw NullPointerException("rootView")
		}
		val button = view as LoginButton
		// The inflated root must be a LoginButton; it is passed to the binding twice, and later
		// steps reach it through binding.child.
		binding = SingleViewBinding(18, button, button)
		setContentView(button)

		val manager = CallbackManagerImpl()
		callbackManager = manager

		// Registers the login result callback on the button under the login request code.
		val callback = FacebookLoginResultCallback(this)
		(binding.child as LoginButton).registerCallback(manager, callback)

		// clearSession only launches its work and is not awaited, so its coroutine may still be
		// running when the button is clicked at the end of onCreate.
		getViewModel().clearSession()

		getViewModel().navigationEvent.observe(this, ObserverFunctionAdapter(18, FacebookLoginCallbackHandler(this, 0)))
		getViewModel().successEvent.observe(this, ObserverFunctionAdapter(18, FacebookLoginCallbackHandler(this, 1)))
		getViewModel().loadingEvent.observe(this, ObserverFunctionAdapter(18, FacebookLoginCallbackHandler(this, 2)))
		getViewModel().resultEvent.observe(this, ObserverFunctionAdapter(18, FacebookLoginCallbackHandler(this, 3)))
		getViewModel().dialogEvent.observe(this, ObserverFunctionAdapter(18, FacebookLoginCallbackHandler(this, 4)))
		getViewModel().cancelEvent.observe(this, ObserverFunctionAdapter(18, FacebookLoginCallbackHandler(this, 5)))
		getViewModel().successEvent.observe(this, ObserverFunctionAdapter(18, FacebookLoginCallbackHandler(this, 6)))
		getViewModel().errorEvent.observe(this, ObserverFunctionAdapter(18, FacebookLoginCallbackHandler(this, 7)))

		(binding.child as LoginButton).setPermissions("email", "public_profile")

		(binding.child as LoginButton).callOnClick()

	}

}
