package ppob

import com.selvinor.ppob_data.PpobMenuDto
import retrofit2.Response
import retrofit2.http.GET

/** The PPOB (top-up and bills) service's menu: its product categories and their entries. */
interface PpobMenuApi {
    @GET("ppob/v1/menus/multi-payment")
    suspend fun getMultiPaymentMenus(): Response<List<PpobMenuDto>>
}
