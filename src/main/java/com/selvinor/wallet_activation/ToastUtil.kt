package com.selvinor.wallet_activation

import android.content.Context
import android.widget.Toast

/** Shows [message] as a short toast; the activation screen reports its outcome this way. */
fun ToastUtil(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
