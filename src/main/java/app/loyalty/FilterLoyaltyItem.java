/*
 * Value pair of an int name and a mutable selected flag, with equality, hash and text form
 * computed over both fields.
 */
package app.loyalty;

public final class FilterLoyaltyItem {
    public final int name;
    public boolean isSelected;

    public FilterLoyaltyItem(int name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterLoyaltyItem)) {
            return false;
        }
        FilterLoyaltyItem filterLoyaltyItem = (FilterLoyaltyItem) obj;
        if (this.name != filterLoyaltyItem.name) {
            return false;
        }
        return this.isSelected == filterLoyaltyItem.isSelected;
    }

    @Override
    public final int hashCode() {
        // Uses the 1231 and 1237 that Boolean.hashCode uses. For name 2 and true: 62 + 1231 =
        // 1293. Changing isSelected therefore changes the hash.
        return (this.name * 31) + (this.isSelected ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "FilterLoyaltyItem(name=" + this.name + ", isSelected=" + this.isSelected + ")";
    }
}
