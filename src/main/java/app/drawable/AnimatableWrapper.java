/*
 * Adapts an Animatable to s0_2 so that f starts it and g stops it. With kind 0 the Animatable is
 * used as it is; any other kind first casts it to d_2, so such callers must pass a d_2.
 */
package app.drawable;

import G5.s0_2;

import android.graphics.drawable.Animatable;

import m3.d_2;

public final class AnimatableWrapper extends s0_2 {

    public final int kind;
    public final Animatable animatable;

    public AnimatableWrapper(final Animatable animatable, final int i) {
        super();
        this.kind = i;
        this.animatable = animatable;
    }

    @Override
    public final void f() {
        switch (kind) {
            case 0:
                animatable.start();
                return;
            default:
                ((d_2) animatable).start();
                return;
        }
    }

    @Override
    public final void g() {
        switch (kind) {
            case 0:
                animatable.stop();
                return;
            default:
                ((d_2) animatable).stop();
                return;
        }
    }
}
