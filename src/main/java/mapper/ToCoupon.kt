package mapper

import app.core.toCouponModel
import app.coupon2.SelectCouponModel
import app.ui.ArticleMapper
import com.selvinor.coupon_data.dto.CouponDto

/** The coupon the server gave back for a scanned code, as the coupon screens show and hand it on (not selected). */
fun CouponDto.toCoupon(): SelectCouponModel = ArticleMapper.toDataModel(toCouponModel())
