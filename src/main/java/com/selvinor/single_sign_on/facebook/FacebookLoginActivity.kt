package com.selvinor.single_sign_on.facebook

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.core2.ApplicationComponent
import app.db.statements.DebugLog
import app.db.statements.LazyViewModel
import app.dialog.BaseInjectActivity
import app.inject.ContextInjectionListener
import app.locationmap.ObserverFunctionAdapter
import app.ui.ActivityHelper
import bindings.SingleViewBinding
import app.callback.ActivityCallback
import com.facebook.login.widget.LoginButton
import facebooklogin.FacebookLoginCallbackHandler
import facebooklogin.FacebookLoginViewModelStoreProvider
import fbcallbacks.CallbackRegistry
import fbcallbacks.RequestCodeKind
import login.ui.LoginFlowManager
import login.ui.ResultForwarder

class FacebookLoginActivity : BaseInjectActivity() {

	companion object {
		const val DEFAULT_VALUE = 0
	}

	lateinit var binding: SingleViewBinding

	/**
	 * Set in onCreate; onActivityResult reads it, so a result arriving before onCreate would
	 * throw.
	 */
	lateinit var callbackManager: CallbackRegistry

	var activityHelper: ActivityHelper? = null

	var injected = false

	val viewModelLazy: LazyViewModel

	init {
		addOnContextAvailableListener(ContextInjectionListener(this, 7))
		val factoryProducer = FacebookLoginViewModelStoreProvider(this, 0)
		viewModelLazy = LazyViewModel(FacebookLoginViewModel::class, FacebookLoginViewModelStoreProvider(this, 1), factoryProducer, FacebookLoginViewModelStoreProvider(this, 2))
	}

	override fun inject() {

		if (!injected) {
			injected = true
			baseDependency = (generatedComponent() as ApplicationComponent).baseDependency()
			activityHelper = ActivityHelper(0)
		}

	}

	fun getViewModel(): FacebookLoginViewModel {
		return viewModelLazy.value as FacebookLoginViewModel
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// The registry sees the result before the base class, so the login button's handler gets
		// it first.
		callbackManager.handleActivityResult(requestCode, resultCode, data)
		super.onActivityResult(requestCode, resultCode, data)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val view: View? = layoutInflater.inflate(2131558433, null, false)
		if (view == null) {
			throw NullPointerException("rootView")
		}
		// The inflated root must be the LoginButton itself; any other view fails this cast.
		val button = view as LoginButton
		binding = SingleViewBinding(18, button, button)
		setContentView(button)

		val manager = CallbackRegistry()
		callbackManager = manager

		// Registers the login result callback on the button under the login request code.
		val callback = ActivityCallback(this, 19)
		val loginButton = binding.child as LoginButton
		val loginFlowManager = loginButton.m0.value as LoginFlowManager
		val requestCode = RequestCodeKind.Login.requestCode()
		val result = ResultForwarder(loginFlowManager, callback)
		// Keyed by the login request code, so the forwarder handles results for that code.
		manager.callbacks.put(requestCode, result)
		val registered = loginButton.q0
		// Only the first registry set on the button is kept; a different one is only logged, never
		// swapped in.
		if (registered == null) {
			loginButton.q0 = manager
		} else if (registered !== manager) {
			DebugLog.log("com.facebook.login.widget.LoginButton",
				"You're registering a callback on the one Facebook login button with two different callback managers. It's almost wrong and may cause unexpected results. Only the first callback manager will be used for handling activity result with androidx.")
		}

		// clearSession only launches a coroutine, so it may still be running when the click below
		// starts the login.
		getViewModel().clearSession()

		getViewModel().navigationEvent.observe(this, ObserverFunctionAdapter(18, FacebookLoginCallbackHandler(this, 0)))
		// successEvent is observed twice, here and below, so both handlers run on each success.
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
