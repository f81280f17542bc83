/*
 * Shows an original and a discounted price with an icon or a note, and wires a click area to an
 * event handler. The host sets originalPrice, discountedPrice and priceState before the view is
 * created. onCreateView builds the binding, onViewCreated reads it together with those fields, and
 * onDestroyView drops it, so the binding is usable only between those two.
 */
package app.price.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.common.util.SdkUtils
import app.compose.ViewEventHandler
import app.core.findViewByIdRecursive
import app.dispatch.SelectLocationBinding
import app.ui.ViewClickBinder
import com.google.android.material.textview.MaterialTextView
import com.selvinor.platform_fee.CustomStrikethruTextView
import com.selvinor.platform_fee.R

class PriceFragment : Fragment() {

  private var binding: SelectLocationBinding? = null

  var originalPrice: Int? = null
  var discountedPrice: Int? = null
  var priceState: Int = 1

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_price, container, false)
    // i always holds the ID last looked up, so the exception below names the first view that was
    // not found.
    var i = R.id.price_icon
    val priceIcon = findViewByIdRecursive(view, i) as ImageView?
    if (priceIcon != null) {
      i = R.id.click_area
      val clickArea = findViewByIdRecursive(view, i) as LinearLayout?
      if (clickArea != null) {
        i = R.id.discounted_price
        val discountedPriceView = findViewByIdRecursive(view, i) as MaterialTextView?
        if (discountedPriceView != null) {
          i = R.id.original_price
          val originalPriceView = findViewByIdRecursive(view, i) as CustomStrikethruTextView?
          if (originalPriceView != null) {
            i = R.id.price_note
            val priceNote = findViewByIdRecursive(view, i) as MaterialTextView?
            if (priceNote != null) {
              binding = SelectLocationBinding(
                view as LinearLayout,
                priceIcon,
                clickArea,
                discountedPriceView,
                originalPriceView,
                priceNote,
                12
              )
              return view
            }
          }
        }
      }
    }
    // Reached when any of the five lookups returns null.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // binding is non-null only between onCreateView and onDestroyView, which bracket this call.
    binding!!.originalPrice.text = SdkUtils.formatIdr(originalPrice)
    // Equal prices, including both null, hide the struck-through original; INVISIBLE keeps its
    // space in the layout.
    binding!!.originalPrice.visibility = if (originalPrice == discountedPrice) View.INVISIBLE else View.VISIBLE
    binding!!.discountedPrice.text = SdkUtils.formatIdr(discountedPrice)

    // priceState 1 shows the icon and removes the note; any other value hides the icon, keeping
    // its space, and shows the note.
    binding!!.priceIcon.visibility = if (priceState == 1) View.VISIBLE else View.INVISIBLE
    binding!!.priceNote.visibility = if (priceState == 1) View.GONE else View.VISIBLE
    val note = getString(R.string.entry_note)
    binding!!.priceNote.text = note

    ViewClickBinder.bindClickHandler(binding!!.clickArea, ViewEventHandler(this, 15))
  }

  companion object {

    const val DEFAULT_STATE = 0
  }
}
