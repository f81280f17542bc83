/*
 * A value key over two g8.b_2 values and one g8.c_2. Each of the three may be null in equals,
 * hashCode and toString.
 */
package app.util.tuple;

import java.util.Objects;

/**
 * Key made of two values and a code; equality and hash cover all three.
 */
public final class TripleKey {
    //region Fields
    public final g8.b_2 left, right;
    public final g8.c_2 code;

    public TripleKey(g8.b_2 left, g8.b_2 right, g8.c_2 code) {
        this.left = left;
        this.right = right;
        this.code = code;
    }
    //endregion

    //region Public
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TripleKey)) return false;
        TripleKey that = (TripleKey) other;
        // Objects.equals lets any field be null, and two null fields count as a match.
        return Objects.equals(this.left, that.left) &&
                Objects.equals(this.right, that.right) &&
                Objects.equals(this.code, that.code);
    }

    @Override
    public int hashCode() {
        // The three hashes are XORed, so swapping left and right gives the same hash even though
        // equals tells the two keys apart. When left and right have equal hashes, those two cancel
        // and only code's hash remains.
        return Objects.hashCode(left) ^
                Objects.hashCode(right) ^
                Objects.hashCode(code);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[ ")
                .append(left)
                .append(" , ")
                .append(right)
                .append(" : ")
                .append(code == null ? "null" : code.a)
                .append(" ]");
        return builder.toString();
    }
    //endregion
}
