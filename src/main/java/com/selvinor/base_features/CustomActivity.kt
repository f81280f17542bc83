/*
 * Injects the context holder, can ask for the notification permission, and wraps any view passed
 * to setContentView in a vertical layout with a Compose banner above it. The banner's visibility
 * follows a lazily created ActivityState, observed with this activity as its lifecycle owner.
 */
package com.selvinor.base_features

import android.Manifest
import android.animation.LayoutTransition
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.core2.ApplicationComponent
import app.dialog.ActivityState
import app.dialog.ActivityScreen
import app.dialog.BaseInjectActivity
import cynonex.LiveDataObserverAdapter

open class CustomActivity : BaseInjectActivity() {

  private var isInjected = false

  init {
    addOnContextAvailableListener { inject() }
  }

  // Code for notification permission launcher
  private val notificationPermissionLauncher =
      registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
      }

  /** View models come from the app's DI component: Hilt's factory over this activity's component. */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

  override fun inject() {
    if (!isInjected) {
      isInjected = true
      contextHolder = (generatedComponent() as ApplicationComponent).createApiService()
    }
  }

  fun requestNotificationPermission() {
    // In effect, the request is launched only on API 33 and up when POST_NOTIFICATIONS is not yet
    // granted, and the launcher ignores the answer.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || !BaseInjectActivity.hasAllPermissions(this, Manifest.permission.POST_NOTIFICATIONS))) {
      notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
  }

  /**
   * Created on first use, which setContentView triggers.
   */
  private val appStateHolder: ActivityState by lazy { ActivityState(this) }

  fun getStateHolder(): ActivityState {
    return this.appStateHolder
  }

  val messageQueue = MutableLiveData<String>()

  override fun setContentView(view: View?) {
    val viewGroup = LinearLayout(this)
    val layoutTransition = LayoutTransition()
    // The transition animates the banner when its visibility flips between GONE and VISIBLE.
    viewGroup.layoutTransition = layoutTransition
    viewGroup.layoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    // Weight 1 gives the caller's view all the height the banner does not take; the banner uses
    // weight 0 and wraps its content.
    val layoutParams =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
    val layoutParams2 =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f)
    val imageView = ComposeView(this)
    imageView.setContent { ActivityScreen(this, 1).invoke(currentComposer, 0) }
    imageView.visibility = View.GONE
    messageQueue.value = getString(2131952337)
    // The value is cast to Boolean: true hides the banner and false shows it, and any other type
    // makes the cast throw.
    getStateHolder().observe(this, LiveDataObserverAdapter(1) { imageView.visibility = if (it as Boolean) View.GONE else View.VISIBLE })
    viewGroup.orientation = LinearLayout.VERTICAL
    // The banner is added first so it sits above the content in the vertical layout.
    viewGroup.addView(imageView, layoutParams2)
    viewGroup.addView(view, layoutParams)
    // Only the wrapper becomes the content view; the caller's view is its second child.
    super.setContentView(viewGroup)
  }
}
