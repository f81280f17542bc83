package app.utils

import app.common.util.SdkUtils

/** This number with its thousands grouped, as SdkUtils.formatLongWithCommas writes it. */
fun String.parseWithCommas(): String = SdkUtils.formatLongWithCommas(this)
