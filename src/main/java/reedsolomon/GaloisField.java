/*
 * Builds lookup tables for a binary finite field of the given size and answers multiplication and
 * inversion from them, which GaloisPolynomial uses for every coefficient operation. The
 * constructor fills the tables first, then creates the shared zero and one polynomials that
 * polynomial methods return.
 */
package reedsolomon;

public final class GaloisField {

  public static final GaloisField field4201 = new GaloisField(4201, 4096, 1);
  public static final GaloisField field1033 = new GaloisField(1033, 1024, 1);
  public static final GaloisField field67 = new GaloisField(67, 64, 1);
  public static final GaloisField field19 = new GaloisField(19, 16, 1);
  public static final GaloisField field285 = new GaloisField(285, 256, 0);
  public static final GaloisField field301 = new GaloisField(301, 256, 1);
  public static final GaloisField qrCodeField = field285;
  public static final GaloisField dataMatrixField = field301;
  /**
   * expTable[i] holds the generator raised to i; logTable maps an element back to that exponent.
   */
  public final int[] expTable;
  public final int[] logTable;
  public final GaloisPolynomial one;
  public final GaloisPolynomial zero;
  public final int primitive;
  public final int size;
  public final int generatorBase;

  public GaloisField(int primitive, int size, int generatorBase) {
    this.primitive = primitive;
    this.size = size;
    this.generatorBase = generatorBase;

    this.expTable = new int[size];
    this.logTable = new int[size];
    int x = 1;
    for (int i = 0; i < size; i++) {
      this.expTable[i] = x;
      // Doubling is multiplication by the generator; once the value reaches size, XOR with
      // primitive reduces it and the mask keeps it below size. In field19 (size 16) the values run
      // 1, 2, 4, 8, then 16 ^ 19 = 3, so expTable[4] = 3.
      x *= 2;
      if (x >= size) {
        x ^= primitive;
        x &= size - 1;
      }
    }
    for (int i = 0; i < size - 1; i++) {
      this.logTable[this.expTable[i]] = i;
    }

    this.zero = new GaloisPolynomial(this, new int[]{0});
    this.one = new GaloisPolynomial(this, new int[]{1});
  }

  public final GaloisPolynomial buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    } else if (coefficient == 0) {
      return this.zero;
    } else {
      int[] coefficients = new int[degree + 1];
      coefficients[0] = coefficient;
      return new GaloisPolynomial(this, coefficients);
    }
  }

  public final int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    } else {
      // Uses a^-1 = generator^(size - 1 - log a): in field19, inverse(3) = expTable[16 - 4 - 1] =
      // expTable[11] = 14.
      return this.expTable[this.size - this.logTable[a] - 1];
    }
  }

  public final int multiply(int a, int b) {
    if (a != 0 && b != 0) {
      // Adds exponents modulo size - 1, the order of the nonzero elements; zero has no logarithm,
      // so a zero factor returns 0 at once.
      return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
    } else {
      return 0;
    }
  }

  @Override
  public final String toString() {
    return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
  }
}
