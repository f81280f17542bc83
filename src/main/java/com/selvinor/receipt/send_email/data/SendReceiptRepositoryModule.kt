/*
 * Declares SendReceiptRepositoryImpl as the implementation bound to SendReceiptRepository.
 */
package com.selvinor.receipt.send_email.data

import session.SendReceiptRepository

abstract class SendReceiptRepositoryModule {
    abstract fun providesSendReceiptRepository(impl: SendReceiptRepositoryImpl): SendReceiptRepository
}
