/*
 * Wraps ProfileComposable.INSTANCE and each of the four DeleteReasonComposable instances in O0.c_2
 * objects with fixed keys. Only profileContent is kept in a field; the four built in the static
 * block are not stored.
 */
package editprofile;

public abstract class DeleteReasonSingletons {
    public static final O0.c_2 profileContent = new O0.c_2(ProfileComposable.INSTANCE, false, 1081581509);

    static {
        new O0.c_2(DeleteReasonComposable.titleContent, false, -9900276);
        new O0.c_2(DeleteReasonComposable.reasonDropdown, false, 1270685924);
        new O0.c_2(DeleteReasonComposable.reasonListSheet, false, -862354703);
        new O0.c_2(DeleteReasonComposable.emptyReasonList, false, 1678697706);
    }
}
