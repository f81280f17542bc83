package currency

import app.common.util.SdkUtils

/** The amount in rupiah as the screens show it ("Rp" and grouped digits), through [SdkUtils.formatIdr]. */
fun Int?.formatIdr(): String = SdkUtils.formatIdr(this)
