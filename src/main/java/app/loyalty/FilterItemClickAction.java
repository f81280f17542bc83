/*
 * Click handler for a loyalty filter entry that selects the item and collapses the menu, with the
 * same behaviour for every variant value.
 */
package app.loyalty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FilterItemClickAction implements Function0 {
    public final int variant;
    /**
     * isSelected is read on each click rather than at construction, because the field is mutable.
     */
    public final FilterLoyaltyItem item;
    public final Function1 onSelect;
    public final Function1 setExpanded;

    public FilterItemClickAction(FilterLoyaltyItem filterLoyaltyItem, Function1 onSelect, Function1 setExpanded, int variant) {
        this.variant = variant;
        this.item = filterLoyaltyItem;
        this.onSelect = onSelect;
        this.setExpanded = setExpanded;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                FilterLoyaltyItem filterLoyaltyItem = this.item;
                // An item that is already selected is ignored: neither callback runs and the
                // expanded state is left as it was.
                if (!filterLoyaltyItem.isSelected) {
                    this.onSelect.invoke(filterLoyaltyItem);
                    // Selection is reported before the collapse request, and Boolean.FALSE is
                    // passed as the expanded value.
                    this.setExpanded.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                FilterLoyaltyItem filterLoyaltyItem2 = this.item;
                if (!filterLoyaltyItem2.isSelected) {
                    this.onSelect.invoke(filterLoyaltyItem2);
                    this.setExpanded.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
