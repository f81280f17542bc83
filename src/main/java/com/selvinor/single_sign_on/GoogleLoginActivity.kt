package com.selvinor.single_sign_on

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.d0_2
import app.core2.ApplicationComponent
import app.db.statements.LazyViewModel
import app.dialog.BaseInjectActivity
import app.inject.ContextInjectionListener
import app.locationmap.ObserverFunctionAdapter
import app.ui.ActivityHelper
import auth3.GoogleLoginCallback
import auth3.LoginCheckLambda
import auth3.ViewModelProviderLambda
import coroutines.CoroutineLauncher
import launcher.FileChooserLauncher
import lifecycle.ViewModelScopes
import results.ResultCallback

class GoogleLoginActivity : BaseInjectActivity() {

	companion object {
		const val DEFAULT_VALUE = 0
	}

	var activityHelper: ActivityHelper? = null

	var injected = false

	val viewModelLazy: LazyViewModel

	val signInLauncher: FileChooserLauncher

	init {
		// Added in init so the listener is in place before the activity gets its context.
		addOnContextAvailableListener(ContextInjectionListener(this, 6))
		val factoryProducer = ViewModelProviderLambda(this, 0)
		viewModelLazy = LazyViewModel(GoogleLoginViewModel::class, ViewModelProviderLambda(this, 1), factoryProducer, ViewModelProviderLambda(this, 2))
		// AndroidX requires result launchers to be registered before the activity is started,
		// which registering in init meets.
		signInLauncher = registerForActivityResult(d0_2(3), ResultCallback(this, 14))
	}

	override fun inject() {

		// The flag makes repeated calls do nothing, so baseDependency and activityHelper are set
		// once.
		if (!injected) {
			injected = true
			baseDependency = (generatedComponent() as ApplicationComponent).baseDependency()
			activityHelper = ActivityHelper(0)
		}

	}

	fun getViewModel(): GoogleLoginViewModel {
		return viewModelLazy.value as GoogleLoginViewModel
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val view: View? = layoutInflater.inflate(2131558434, null, false)
		// Inflation returning no view fails at once with "rootView" instead of later on a cast.
		if (view == null) {
			throw NullPointerException("rootView")
		}
		setContentView(view as ConstraintLayout)

		// Each event gets its handler before the login check below is launched.
		getViewModel().loadingEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 0)))
		getViewModel().resultEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 1)))
		getViewModel().errorEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 2)))
		getViewModel().dialogEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 3)))
		getViewModel().navigationEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 4)))
		getViewModel().messageEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 5)))
		getViewModel().cancelEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 6)))
		getViewModel().successEvent.observe(this, ObserverFunctionAdapter(16, GoogleLoginCallback(this, 7)))

		val model = getViewModel()
		// onCreate runs again after recreation, so the check is launched again each time in the
		// view model scope.
		CoroutineLauncher.launch(ViewModelScopes.viewModelScope(model), null, 0, LoginCheckLambda(model, null), 3)

	}

}
