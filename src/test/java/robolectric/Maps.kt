package robolectric

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The map a screen under test draws on, in place of the Google Play services renderer that the Robolectric host has
 * not: a real [GoogleMap] over a delegate that keeps the pins added, the camera's moves and the pin-tap listener.
 * [MapFragment] hands one to each SupportMapFragment's getMapAsync (add it to the test's @Config shadows).
 */
class StandInMap {

    /** A pin on the map: the options it was added with, and the z-index the screen set on it since. */
    inner class Pin(val options: MarkerOptions) {
        var zIndex = options.zIndex
        val delegate: Any = proxy(markerDelegateType) { method, args ->
            when (method) {
                title -> options.title
                position -> options.position
                getZIndex -> zIndex
                setZIndex -> { zIndex = args[0] as Float }
                remove -> pins.remove(this)
                else -> null
            }
        }
    }

    /** A camera move to [target], at [zoom] (null: the zoom is kept); [animated] for animateCamera. */
    data class CameraMove(val target: LatLng, val zoom: Float?, val animated: Boolean = false)

    /** The pins on the map now, in the order they were added. */
    val pins = ArrayList<Pin>()

    /** The camera's moves, in order. */
    val cameraMoves = ArrayList<CameraMove>()

    private var markerClickListener: Any? = null

    val map = GoogleMap(proxy(IGoogleMapDelegate::class.java) { method, args ->
        when (method.name) {
            "addMarker" -> Pin(args[0] as MarkerOptions).also { pins += it }.delegate
            "clear" -> pins.clear()
            "moveCamera" -> cameraMoves += ObjectWrapper.unwrap<CameraMove>(args[0] as IObjectWrapper)
            "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" ->
                cameraMoves += ObjectWrapper.unwrap<CameraMove>(args[0] as IObjectWrapper).copy(animated = true)
            "setOnMarkerClickListener" -> { markerClickListener = args[0] }
            else -> null
        }
    } as IGoogleMapDelegate)

    /** Taps [pin] as a finger on the map does: the map's pin-tap listener gets it. Whether the listener took the tap. */
    fun tap(pin: Pin): Boolean = markerClickListener!!.let { listener ->
        val listenerType = IGoogleMapDelegate::class.java.methods.single { it.name == "setOnMarkerClickListener" }.parameterTypes[0]
        listenerType.declaredMethods.single().invoke(listener, pin.delegate) as Boolean
    }

    /** Hands a [StandInMap] to every SupportMapFragment's getMapAsync at once; [last] is the latest handed. */
    @Implements(SupportMapFragment::class)
    class MapFragment {
        @Implementation
        fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(StandInMap().also { last = it }.map)

        companion object {
            var last: StandInMap? = null
        }
    }

    private companion object {
        val markerDelegateType: Class<*> = IGoogleMapDelegate::class.java.getMethod("addMarker", MarkerOptions::class.java).returnType

        /** The marker delegate's method (its names are shrunken, Marker's are not) that [call] on a Marker reaches. */
        fun reached(call: (Marker) -> Unit): Method {
            var reached: Method? = null
            val probe = proxy(markerDelegateType) { method, _ -> reached = method; null }
            runCatching { call(Marker::class.java.getConstructor(markerDelegateType).newInstance(probe)) }
            return reached!!
        }

        val title = reached { it.title }
        val position = reached { it.position }
        val getZIndex = reached { it.zIndex }
        val setZIndex = reached { it.zIndex = 0f }
        val remove = reached { it.remove() }

        /** A [type] whose calls [answer] takes (null answers a primitive with its zero); Object's own calls are the proxy's. */
        fun proxy(type: Class<*>, answer: (Method, Array<Any?>) -> Any?): Any =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
                when (method.name) {
                    "equals" -> self === args[0]
                    "hashCode" -> System.identityHashCode(self)
                    "toString" -> type.simpleName
                    else -> {
                        val answered = answer(method, args ?: emptyArray())
                        val returned = method.returnType
                        if (returned == Void.TYPE) null
                        else answered ?: returned.takeIf { it.isPrimitive }?.let { java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(it, 1), 0) }
                    }
                }
            }

        init {
            // What MapsInitializer does with Google Play services' camera factory: the app's CameraUpdateFactory
            // calls answer with the move they describe (the screens use newLatLng and newLatLngZoom).
            val factory = proxy(ICameraUpdateFactoryDelegate::class.java) { _, args ->
                ObjectWrapper.wrap(CameraMove(args[0] as LatLng, args.getOrNull(1) as Float?))
            }
            CameraUpdateFactory::class.java.methods.single { it.parameterTypes.contentEquals(arrayOf(ICameraUpdateFactoryDelegate::class.java)) }
                .invoke(null, factory)
        }
    }
}
