/*
 * Supplies the four steps of the QR walkthrough; a title and a description at the same index form
 * one step, so both lists must stay the same length.
 */
package com.selvinor.how_to_use.qr

import com.selvinor.how_to_use.R
import howtouse.SlotUpdateLambda

class HowToUseContentQrActivity: SlotUpdateLambda(0) {

    override val stepTitles = listOf(2131886087, 2131886092, 2131886091, 2131886089)

    override val stepDescriptions = listOf(R.string.step_1_contactless_description,R.string.step_2_description,R.string.step_3_qr_description,R.string.step_4_description)
}
