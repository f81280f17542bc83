package app.payment2;

public abstract class ComposeSingletons {
    /**
     * Created once when the class loads and shared by every use.
     */
    public static final O0.c_2 cachedLambda = new O0.c_2(CouponPanelContent.INSTANCE, false, -1288644238);
}
