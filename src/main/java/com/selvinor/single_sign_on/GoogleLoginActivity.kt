/*
 * Runs the Google sign-in screen. Injection runs once, when the context becomes available inside
 * super.onCreate. The rest of onCreate then shows the layout, binds eight view model events to
 * callbacks and starts a login check. The launcher created in init returns the picked account to
 * the view model's onSignInResult, whose events come back through those observers. The view model
 * is made lazily on the first getViewModel call, using the factory from
 * defaultViewModelProviderFactory.
 */
package com.selvinor.single_sign_on

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core2.ApplicationComponent
import app.dialog.BaseInjectActivity
import app.locationmap.ObserverFunctionAdapter
import auth3.GoogleLoginCallback
import auth3.LoginCheckLambda
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import kotlinx.coroutines.launch
import navigation.LoginNavigation

class GoogleLoginActivity : BaseInjectActivity() {

	companion object {
		const val DEFAULT_VALUE = 0
	}

	/**
	 * Set only inside inject; reading it before the context is available throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var singleSignOnNavigation: LoginNavigation

	var injected = false

	val viewModelLazy: Lazy<GoogleLoginViewModel>

	val signInLauncher: ActivityResultLauncher<Intent>

	init {
		addOnContextAvailableListener { inject() }
		viewModelLazy = viewModels()
		// AndroidX requires result launchers to be registered before the activity is started,
		// which registering in init meets. A cancelled pick closes the screen.
		signInLauncher =
			registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
				if (result.resultCode == Activity.RESULT_OK) getViewModel().onSignInResult(result.data)
				else finish()
			}
	}

	override fun inject() {

		// The flag makes repeated calls do nothing, so baseDependency and the navigation are set
		// once.
		if (!injected) {
			injected = true
			baseDependency = (generatedComponent() as ApplicationComponent).createApiService()
			singleSignOnNavigation = LoginNavigation(4)
		}

	}

	/** The view models of this screen come from the app's own DI component, as for its other screens. */
	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

	fun getViewModel(): GoogleLoginViewModel {
		return viewModelLazy.value
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val view: View? = layoutInflater.inflate(2131558434, null, false)
		// A null root stops creation with a NullPointerException carrying "rootView". The root
		// must also be a ConstraintLayout, or the cast below throws.
		if (view == null) {
			throw NullPointerException("rootView")
		}
		setContentView(view as ConstraintLayout)

		// Each event is paired with its own GoogleLoginCallback index, 0 to 7; changing an index
		// gives that event a different handler.
		getViewModel().loadingEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 0)))
		getViewModel().resultEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 1)))
		getViewModel().errorEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 2)))
		getViewModel().dialogEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 3)))
		getViewModel().navigationEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 4)))
		getViewModel().messageEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 5)))
		getViewModel().cancelEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 6)))
		getViewModel().successEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 7)))

		val model = getViewModel()
		// The check runs in viewModelScope, so it survives recreation of the activity, but every
		// onCreate, including one after recreation, launches another check.
		model.viewModelScope.launch { LoginCheckLambda(model)(this) }

	}

}
