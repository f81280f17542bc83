/*
 * Answers each global layout pass in one of five ways picked by kind, casting target to the type
 * that kind expects, so a target of another type throws ClassCastException. Kinds 1 and 4
 * unregister themselves after one pass; kinds 2, 3 and else stay registered and run on every later
 * pass.
 */
package app.invalidticket

import app.imagecard.ImageCardClickListener
import app.imagecard.ImageCardFragment
import android.view.ViewTreeObserver

// Kinds 1 to 4 and else of ImageLayoutListener (the image card's click, and popup/menu layout listeners of
// shrunken library classes), moved here unchanged until their targets compile; kind 0 (the invalid-ticket
// sheet's photo) stays in ImageLayoutListener.kt.
private class ImageLayoutListenerMovedKinds(private val target: Any, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when(kind) {
            1 ->{
                val url = target as ImageCardFragment
                // Removing itself first keeps later layout passes from setting the card's click
                // listener again; binding!! throws if the binding is already gone.
                url.binding!!.imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                url.binding!!.card.setOnClickListener(ImageCardClickListener(url, 2))
            }
            2 ->{
                val
                s = target as s.e_2
                if ((s).b() && (s.Y.size > 0) && !(s.Y[0]).a.p0) {
                    // Each entry's c() runs only while f0 is shown; a null or hidden f0 dismisses
                    // s instead.
                    if (s.f0?.isShown == true) {
                        for (d in s.Y) {
                            (d).a.c()
                        }
                    } else {
                        s.dismiss()
                    }
                }
            }
            3 ->{
                val
                s = target as s.B_2
                if (s.b() && !s.Y.p0) {
                    if (s.d0?.isShown == true) {
                        s.Y.c()
                    } else {
                        s.dismiss()
                    }
                }
            }
            4 ->{
                val
                s = target as t.O
                if (!s.internalPopup.b()) {
                    s.W.l(s.textDirection,s.textAlignment)
                }
                // This unregisters whether or not l ran.
                s.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
            else ->{
                val
                s = target as t.L_2
                val anchorView = s.y0
                // getGlobalVisibleRect also fills w0 with the anchor's visible bounds.
                if (anchorView.isAttachedToWindow && anchorView.getGlobalVisibleRect(s.w0)) {
                    s.s()
                    s.c()
                } else {
                    s.dismiss()
                }
            }
        }
    }
}
