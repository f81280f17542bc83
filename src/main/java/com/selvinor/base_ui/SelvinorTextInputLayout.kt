/*
 * A TextInputLayout whose box background follows the error text: a non-empty error turns it alert
 * red, and a null or empty one sets it back to text field white.
 */
package com.selvinor.base_ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

class SelvinorTextInputLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : TextInputLayout(context, attributeSet) {
    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        if (!TextUtils.isEmpty(errorText))
            setBoxBackgroundColorResource(R.color.feedback_alert_red_lightest)
        else setBoxBackgroundColorResource(R.color.textfield_white)
    }
}
