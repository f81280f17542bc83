/*
 * Arithmetic modulo the prime 929 using exponent and logarithm tables of powers of 3. Multiply
 * adds logarithms modulo 928. Inverse negates a logarithm, so 0 has no inverse and throws. For
 * example, multiply(3, 9) uses logs 1 and 2 to give exp[3] = 27. Add assumes inputs in 0 to 928,
 * so one reduction suffices.
 */
package galois;

import app.core3.MixedHolder;

public final class GaloisField {
    private static final int ORDER = 929;
    private static final int MULTIPLICATIVE_GROUP_ORDER = 928;
    public static final GaloisField INSTANCE = new GaloisField();
    public final MixedHolder zero;
    public final MixedHolder one;

    public final int[] exp;
    public final int[] log;

    public GaloisField() {
        this.exp = new int[ORDER];
        this.log = new int[ORDER];
        // exp[i] = 3^i mod 929, log is its inverse table
        int value = 1;
        for (int i = 0; i < ORDER; i++) {
            this.exp[i] = value;
            value = (value * 3) % ORDER;
        }
        for (int i = 0; i < MULTIPLICATIVE_GROUP_ORDER; i++) {
            this.log[this.exp[i]] = i;
        }
        this.zero = new MixedHolder(this, new int[]{0});
        this.one = new MixedHolder(this, new int[]{1});
    }

    public final int add(int a, int b) {
        return (a + b) % ORDER;
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return this.exp[(this.log[a] + this.log[b]) % MULTIPLICATIVE_GROUP_ORDER];
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // When log[a] is 0 this reads exp[928], which is 3^928 mod 929 = 1, and that is why exp
        // has 929 entries.
        return this.exp[MULTIPLICATIVE_GROUP_ORDER - this.log[a]];
    }
}
