package app.landing

// Statements of WuzzLandingFragment.onViewCreated moved here unchanged, with the imports only they
// use: they name a scroll listener and a layout listener that no file holds (x_2, ImageLayoutListener).
// The first stood in the feature list's apply block after the launch of LandingContentCoroutine; the
// second after the primary button's click. Put them back once their classes exist.

import Pc.ImageLayoutListener
import androidx.recyclerview.widget.x_2

            j(x_2(this@WuzzLandingFragment, 1))

        (binding.bannerImage as ImageView).viewTreeObserver
            .addOnGlobalLayoutListener(ImageLayoutListener(this, 1))
