package com.selvinor.user_wuzz.register

/**
 * The registration page's own part of the web bridge: [onButtonClicked] when the page's close button is pressed,
 * [onSuccess] when the registration went through; the screen closes in both.
 */
class WuzzRegisterJsBridge(
    val onButtonClicked: () -> Unit,
    val onSuccess: () -> Unit
)
