/*
 * Supplies the four steps of the ticket walkthrough; a title and a description at the same index
 * form one step, so both lists must stay the same length.
 */
package com.selvinor.how_to_use.ticket

import com.selvinor.how_to_use.R
import howtouse.SlotUpdateLambda

class HowToUseContentTicketActivity: SlotUpdateLambda(0) {
    override val stepTitles = listOf(2131886088, 2131886092, 2131886093, 2131886090)

    override val stepDescriptions = listOf(R.string.step_1_contactless_description,R.string.step_2_description,R.string.step_3_manual_description,R.string.step_4_description)
}
