/*
 * Builds objects that hold an event binding plus weak references to a root view and a host view,
 * and logs codeless events from such a binding. logCodelessEvent fills a Bundle from the binding's
 * parameters, using either a literal value or the first non-empty text found along a view path. It
 * converts any "_valueToSum" entry to a double, tags the bundle and queues it on the executor from
 * k4.q_2.c(). startOtpActivity launches OtpActivity with the given data as an extra.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import app.common.util.DimensionHelper
import app.dispatch2.MultiTaskRunnable
import app.otp.OtpRequiredData
import app.support.AppUtils
import com.selvinor.otp.OtpActivity
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import java.util.regex.Pattern

object AppEventLogger {
  fun createViewTarget(
      viewBindingInfo: p4.c_2,
      hostView: View,
      rootView: View,
  ): o4.a_2 {
    return o4.a_2().apply {
      R = viewBindingInfo
      // Both views are held weakly, so the returned object does not keep the view tree alive.
      S = WeakReference(rootView)
      T = WeakReference(hostView)
      U = p4.g_2.f(rootView)
      V = true
    }
  }

  fun createAdapterViewTarget(
      viewBindingInfo: p4.c_2,
      hostView: View,
      rootView: AdapterView<*>,
  ): o4.b_2 {
    return o4.b_2().apply {
      R = viewBindingInfo
      S = WeakReference(rootView)
      T = WeakReference(hostView)
      // The adapter view's item click listener is read once here; a listener set later is not
      // picked up.
      U = rootView.onItemClickListener
      V = true
    }
  }

  fun logCodelessEvent(eventBinding: p4.c_2, hostView: View, rootView: View) {
    val parameters = Bundle()
    // A non-empty b is used as is; otherwise c must name a path, and a parameter with neither is
    // left out. A later parameter with the same key a overwrites an earlier one.
    for (parameter in eventBinding.c) {
      if (!parameter.b.isNullOrEmpty()) {
        parameters.putString(parameter.a, parameter.b)
      } else {
        if (parameter.c.isEmpty()) {
          continue
        }

        // "relative" paths are resolved from the root view, all others from the host view
        val aliasParents =
            if (parameter.d == "relative") {
              DimensionHelper.z(
                  rootView,
                  parameter.c,
                  0,
                  -1,
                  rootView.javaClass.simpleName,
              )
            } else {
              DimensionHelper.z(
                  hostView,
                  parameter.c,
                  0,
                  -1,
                  hostView.javaClass.simpleName,
              )
            }
        for (aliasParent in aliasParents) {
          val targetView = aliasParent.a() ?: continue

          val text = p4.g_2.i(targetView)
          if (text.isNotEmpty()) {
            parameters.putString(parameter.a, text)
            break
          }
        }
      }
    }

    // Example: the text "Total 1.234,50" matches "1.234,50". A German locale parses it to 1234.5,
    // while a US locale stops at the comma and yields 1.234. No match, or a ParseException, leaves
    // 0.0, which replaces the string under the same key.
    val value = parameters.getString("_valueToSum")
    if (value != null) {
      var valNumber = 0.0
      try {
        val p = Pattern.compile("[-+]*\\d+([.,]\\d+)*([.,]\\d+)?", Pattern.MULTILINE)
        val m = p.matcher(value)

        if (m.find()) {
          val matched = m.group(0)

          var formatLocale: Locale? = null
          try {
            // Any exception while reading the locale from the app resources falls back to
            // Locale.getDefault(); around the parse itself only ParseException is caught.
            formatLocale = k4.q_2.a().resources.configuration.locale
          } catch (e: Exception) {
            // ignore
          }
          if (formatLocale == null) {
            formatLocale = Locale.getDefault()
          }
          val format = NumberFormat.getNumberInstance(formatLocale)

          val number = format.parse(matched)

          valNumber = number.toDouble()
        }
      } catch (e: ParseException) {
        // ignore
      }
      parameters.putDouble("_valueToSum", valNumber)
    }
    parameters.putString("_is_fb_codeless", "1")

    k4.q_2.c().execute(MultiTaskRunnable(24, eventBinding.a, parameters))
  }

  fun startOtpActivity(context: Context, b: OtpRequiredData) {
    val intent = AppUtils.createIntent(context, "context", context, OtpActivity::class.java)
    intent.putExtra("OtpRequiredData", b)
    context.startActivity(intent)
  }
}
