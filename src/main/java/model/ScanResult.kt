package model

/** The scan error a coupon scanner's state holds (see coupon.ScanResult). */
typealias ScanResult = coupon.ScanResult
