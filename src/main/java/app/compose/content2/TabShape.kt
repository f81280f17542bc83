package app.compose.content2

import a1.H_2
import a1.K_2
import a1.N_2
import a1.S_2
import android.graphics.RectF

/**
 * Rounded rectangle intersected with a path whose side edges have arcs at [height].
 */
class TabShape(
    @JvmField val height: Int,
    @JvmField val cornerSize: u0.b_2
) : S_2 {
    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) return true
        if (other !is TabShape) return false
        if (this.height != other.height) return false
        return if (this.cornerSize != other.cornerSize) false else true
    }

    override fun g(
        size: Long,
        layoutDirection: N1.k_2,
        density: N1.b_2
    ) : K_2 {
        val myRect = I8.j_2.i(0L, size)
        val radius = this.cornerSize.a(size, density)
        val packedRadius = B6.b_2.c(radius, radius)
        val corner = B6.b_2.c(
            Z0.a_2.b(packedRadius),
            Z0.a_2.c(packedRadius)
        )
        val roundRect = Z0.e_2(
            myRect.a,
            myRect.b,
            myRect.c,
            myRect.d,
            corner,
            corner,
            corner,
            corner
        )
        val path = N_2.h()
        Z2.c_2.f(path, roundRect)
        // height is used directly as a coordinate, unlike the 16 passed through density.v.
        val notchY = this.height.toFloat()
        val f = density.v(16)
        val path2 = N_2.h()
        path2.e()
        path2.c(0.0f, 0.0f)
        path2.c(Z0.f_2.d(size), 0.0f)
        path2.c(Z0.f_2.d(size), notchY)
        val top = notchY - f
        // Right arc bounds run from width - f/2 to width + f, and from notchY - f to notchY + f.
        // With width 100 and f 32 that is 84..132.
        val width = (Z0.f_2.d(size) - f * 0.5).toFloat()
        val bottom = notchY + f
        val right = Z0.f_2.d(size) + f
        // One RectF is created lazily and reused. It is set again before each arcTo, because arcTo
        // reads it at call time.
        if (path2.b == null) {
            path2.b = RectF()
        }
        path2.b!!.set(width, top, right, bottom)
        val arcBounds = path2.b!!
        val platformPath = path2.a
        platformPath.arcTo(arcBounds, 0.0f, -270.0f, false)
        path2.c(Z0.f_2.d(size), Z0.f_2.b(size))
        path2.c(0.0f, Z0.f_2.b(size))

        val f4 = 0.0f - f
        // Left arc bounds mirror the right: from -f to f/2 horizontally.
        val f2 = ((f + 0.0f) * 0.5).toFloat()
        if (path2.b == null) {
            path2.b = RectF()
        }
        path2.b!!.set(f4, top, f2, bottom)
        val leftArcBounds = path2.b!!
        platformPath.arcTo(leftArcBounds, 90.0f, -270.0f, false)
        path2.c(0.0f, 0.0f)
        platformPath.close()
        val path3 = N_2.h()
        // Path combining can fail, for instance on NaN coordinates, and then an exception is
        // thrown instead of returning a shape.
        if (path3.d(path, path2, 1)) {
            return H_2(path3)
        }
        throw IllegalArgumentException("Path.combine() failed.  This may be due an invalid path; in particular, check for NaN values.")
    }

    /**
     * Uses the same two fields as equals, so equal shapes hash alike.
     */
    override fun hashCode(): Int {
        return this.cornerSize.hashCode() * 31 + this.height
    }
}
