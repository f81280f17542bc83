/*
 * Builds the Retrofit implementation of SendReceiptRemoteSource from the Retrofit instance passed
 * in.
 */
package com.selvinor.receipt.send_email.data

import retrofit2.Retrofit

object SendReceiptModule  {

    fun providesSendReceiptRemote(retrofit: Retrofit): SendReceiptRemoteSource = retrofit.create(SendReceiptRemoteSource::class.java)


}
