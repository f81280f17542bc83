/*
 * Re-invokes one of two activity composables with the stored flag and change value:
 * EditProfileScreen for variant 0, and EditProfileDialogs for any other variant. The int passed to
 * invoke is unboxed but ignored.
 */
package editprofile;

import com.selvinor.profile.EditProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditProfileContentWrapper implements Function2 {
    public final EditProfileActivity activity;
    public final boolean flag;
    public final int changed;
    public final int variant;

    public EditProfileContentWrapper(EditProfileActivity editProfileActivity, boolean z, int i, int i2) {
        this.variant = i2;
        this.activity = editProfileActivity;
        this.flag = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        G0.o $composer = (G0.o) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // The stored value has its low bit set before G0.v_2.F is applied; for example, 4
                // becomes 5, while 5 stays 5.
                this.activity.EditProfileScreen(G0.v_2.F(this.changed | 1), $composer, this.flag);
                break;
            default:
                this.activity.EditProfileDialogs(G0.v_2.F(this.changed | 1), $composer, this.flag);
                break;
        }
        return Unit.INSTANCE;
    }
}
