package app.ui

import android.content.Context
import android.content.Intent
import com.selvinor.location_map.LocationMapActivity

/** Opens the parking finder (the home's Find Parking menu). */
object LocationMapLauncher {
    fun open(context: Context) {
        context.startActivity(Intent(context, LocationMapActivity::class.java))
    }
}
