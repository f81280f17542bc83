/*
 * Starts the vehicle edit activity with a vehicle id and a warning flag, and formats messages
 * leniently by filling %s placeholders in order. formatMessage first turns every argument into a
 * string, then substitutes placeholders and appends any leftover arguments in brackets.
 */
package app.core

import android.content.Context
import android.content.Intent
import java.util.logging.Level
import java.util.logging.Logger

/** Opens the edit screen of a vehicle. */
object VehicleNavigator {
 fun createEditVehicleIntent(
    context: Context,
    vehicleUuid: String,
    isViolationWarning: Boolean
): Intent {
    // An explicit intent built from a class name; both extras are always set.
    return Intent().setClassName(context, "com.selvinor.manage_vehicle.edit.EditVehicleActivity").apply {
        putExtra("VEHICLE_ID", vehicleUuid)
        putExtra("Violation Notification Warning", isViolationWarning)
    }
}

 fun startEditVehicle(
    context: Context,
    vehicleUuid: String,
    isViolationWarning: Boolean
) {
    val intent = createEditVehicleIntent(
        context = context,
        vehicleUuid = vehicleUuid,
        isViolationWarning = isViolationWarning
    )
    context.startActivity(intent)
}
}

 fun formatMessage(template: String, vararg args: Any?): String {
    // Arguments are replaced by their string form in place
    @Suppress("UNCHECKED_CAST")
    val safeArgs = args as Array<Any?>
    for (index in safeArgs.indices) {
        val arg = safeArgs[index]
        // Null becomes the text null; a toString that throws is logged as a warning and replaced
        // by a marker naming the class, the identity hash and the exception class.
        safeArgs[index] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                val className = arg.javaClass.name
                val hashCode = Integer.toHexString(System.identityHashCode(arg))
                val errorText = "$className@$hashCode"
                
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $errorText",
                        e
                    )

                val exceptionClassName = e.javaClass.name
                "<$errorText threw $exceptionClassName>"
            }
        }
    }

    // --- Simple String Capacity Estimation ---
    val builder = StringBuilder(template.length + (safeArgs.size * 16))
    var templateStart = 0
    var i = 0
    val placeholder = "%s"

    // --- Placeholder Replacement ---
    while (i < safeArgs.size) {
        // Only the literal %s is recognised, and other format specifiers are copied as text:
        // template a %s b %s with the single argument 1 gives a 1 b %s.
        val placeholderStart = template.indexOf(placeholder, templateStart)

        if (placeholderStart == -1) {
            break
        }

        builder.append(template, templateStart, placeholderStart)
        builder.append(safeArgs[i])
        templateStart = placeholderStart + 2
        i++
    }

    builder.append(template, templateStart, template.length)

    // --- Append Extra Arguments (Excess Args) ---
    if (i < safeArgs.size) {
        builder.append(" [")
        builder.append(safeArgs[i])
        for (extraIndex in (i + 1) until safeArgs.size) {
            builder.append(", ")
            builder.append(safeArgs[extraIndex])
        }
        builder.append(']')
    }

    return builder.toString()
}
