package telleria.ui

import android.content.Intent
import com.selvinor.e_samsat.TelleRiaActivity
import com.selvinor.e_samsat.R

/**
 * Callback receiving a URL: state 0 loads it in the screen, any other state
 * shares it through the system chooser.
 */
internal class TelleRiaStringCallback public constructor(
  private val activity: TelleRiaActivity,
  state: Int,
): Function1<String, Unit> {
  private val state: Int

  init {
    this.state = state
  }

  public override fun invoke(url: String) {
    val i: Int
    i = state
    // Every state other than 0 shares, so unknown states never load the URL.
    when (i) {
      0 -> {
        activity.loadUrl(url, null)
        return
      }
      else -> {
        // Shares the URL as plain text inside a localized description.
        val sendIntent: Intent = Intent().apply {
          setAction(Intent.ACTION_SEND)
          putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.telleria_share_description, url))
          setType("text/plain")
        }
        // The chooser asks the user for a target app on every share, even when a default app
        // exists.
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.telleria_share)))
        return
      }
    }
  }
}
