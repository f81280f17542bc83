/*
 * Immutable value holding a reason's value, label and selected flag, with its string form, hash
 * and equality built from all three fields.
 */
package editprofile;

public final class SelectDeleteReasonModel {
    public final String reasonValue;
    public final String reasonLabel;
    public final boolean isSelected;

    public SelectDeleteReasonModel(String reasonValue, String reasonLabel, boolean isSelected) {
        this.reasonValue = reasonValue;
        this.reasonLabel = reasonLabel;
        this.isSelected = isSelected;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SelectDeleteReasonModel(reasonValue=").append(this.reasonValue)
                .append(", reasonLabel=").append(this.reasonLabel).append(", isSelected=").append(this.isSelected).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Booleans hash as 1231 or 1237, as Boolean.hashCode does. For example, field hashes 1 and
        // 2 with selected true give (1*31+2)*31+1231 = 2254. A null value or label throws
        // NullPointerException here.
        return (this.reasonValue.hashCode() * 31 + this.reasonLabel.hashCode()) * 31 + (this.isSelected ? 1231 : 1237);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also returns false for null, because instanceof is false for null; a subclass cannot
        // match since the class is final.
        if (!(other instanceof SelectDeleteReasonModel)) {
            return false;
        }
        SelectDeleteReasonModel selectDeleteReasonModel = (SelectDeleteReasonModel) other;
        if (!this.reasonValue.equals(selectDeleteReasonModel.reasonValue)) {
            return false;
        }
        if (!this.reasonLabel.equals(selectDeleteReasonModel.reasonLabel)) {
            return false;
        }
        return this.isSelected == selectDeleteReasonModel.isSelected;
    }
}
