package com.selvinor.qrcode

/**
 * A parking QR code that [QrCodeViewModel.qrCodeLiveData] hands to its screen; no screen reads a field of it yet.
 */
class ParkingQRCodeResponseData
