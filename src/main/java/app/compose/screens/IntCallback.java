/*
 * Defers a call bound to an int until it is invoked with no arguments. Kinds 0 to 3, 6 and 7 pass
 * the int boxed as an Integer to target, and kind 4 passes the int plus one. Kind 5 looks up the
 * int in vehicleTypes() and passes that item's name. Any other kind builds and returns a
 * LocationReviewsLoader instead of Unit.
 */
package app.compose.screens;

import Df.C0_2;

import com.selvinor.location_detail.review.AlviNorViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.location2.ItemFetcher;

import alvinor.AlviNorState;
import alvinor.LocationReviewsLoader;

import app.ui.VehicleSelectorKt;

import vehicletype.VehicleTypeItem;

/**
 * Runs a callback bound to a fixed int. The constructor order is (param, kind, target). target is
 * a Function1 for kinds 0 to 7 and a AlviNorViewModel for every other kind.
 */
public final class IntCallback implements Function0 {
    /**
     * Selects the branch in invoke; values outside 0 to 7 fall to the default.
     */
    public final int kind;
    public final int param;
    public final Object target;

    public IntCallback(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.param = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) this.target;
                Integer valueOf = Integer.valueOf(this.param);
                function1.invoke(valueOf);
                return Unit.INSTANCE;
            case 1:
                Function1 function12 = (Function1) this.target;
                Integer valueOf2 = Integer.valueOf(this.param);
                function12.invoke(valueOf2);
                return Unit.INSTANCE;
            case 2:
                Function1 function13 = (Function1) this.target;
                Integer valueOf3 = Integer.valueOf(this.param);
                function13.invoke(valueOf3);
                return Unit.INSTANCE;
            case 3:
                Function1 function14 = (Function1) this.target;
                Integer valueOf4 = Integer.valueOf(this.param);
                function14.invoke(valueOf4);
                return Unit.INSTANCE;
            case 4:
                Function1 function15 = (Function1) this.target;
                // Passes one more than param, so 2 becomes 3; Integer.MAX_VALUE wraps to
                // Integer.MIN_VALUE.
                Integer valueOf5 = Integer.valueOf(this.param + 1);
                function15.invoke(valueOf5);
                return Unit.INSTANCE;
            case 5:
                Function1 function16 = (Function1) this.target;
                // param is the index into vehicleTypes(); the item at that index is cast to
                // VehicleTypeItem and its name is passed on.
                String str = ((VehicleTypeItem) VehicleSelectorKt.vehicleTypes().get(this.param)).name;
                function16.invoke(str);
                return Unit.INSTANCE;
            case 6:
                Function1 function17 = (Function1) this.target;
                Integer valueOf6 = Integer.valueOf(this.param);
                function17.invoke(valueOf6);
                return Unit.INSTANCE;
            case 7:
                Function1 function18 = (Function1) this.target;
                Integer valueOf7 = Integer.valueOf(this.param);
                function18.invoke(valueOf7);
                return Unit.INSTANCE;
            // The default returns a new LocationReviewsLoader rather than Unit, built from the
            // view model's fetcher, a count and param as the last argument.
            default:
                int i = this.param;
                AlviNorViewModel alviNorViewModel = (AlviNorViewModel) this.target;
                ItemFetcher itemFetcher = alviNorViewModel.fetcher;
                // Reads count from the current state value of _reviewsStateFlow; a count of 0 is
                // passed as null, and any other count, such as 12, is passed as Integer 12.
                int i2 = ((AlviNorState) ((C0_2) alviNorViewModel._reviewsStateFlow.holder).getValue()).count;
                return new LocationReviewsLoader(itemFetcher, i2 != 0 ? Integer.valueOf(i2) : null, i);
        }
    }
}
