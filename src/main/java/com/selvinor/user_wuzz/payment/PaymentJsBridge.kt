package com.selvinor.user_wuzz.payment

/**
 * The payment page's own part of the web bridge: the page only asks for a copy to the clipboard, which the shared
 * bridge (app.dialog.WebAppBridge) does before it makes this, so nothing is left to do here.
 */
class PaymentJsBridge
