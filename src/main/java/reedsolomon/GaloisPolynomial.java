/*
 * Represents polynomials over a GaloisField and implements addition, multiplication and evaluation
 * on them. Coefficients are stored highest degree first, and the constructor strips leading zeros
 * so that only the zero polynomial starts with 0; isZero, getDegree and getCoefficient all depend
 * on that. Arithmetic methods return a new polynomial, the field's shared zero, or an existing
 * instance unchanged.
 */
package reedsolomon;

public final class GaloisPolynomial {

  public final int[] coefficients;
  public final GaloisField field;

  public GaloisPolynomial(GaloisField field, int[] coefficients) {
    if (coefficients.length == 0) {
      throw new IllegalArgumentException();
    } else {
      this.field = field;
      int coefficientsLength = coefficients.length;
      // Example: {0, 0, 5, 1} becomes {5, 1}, and {0, 0, 0} collapses to the single-element {0}.
      if (coefficientsLength > 1 && coefficients[0] == 0) {
        int firstNonZero;
        for (firstNonZero = 1; firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0; ++firstNonZero) {
          // skip leading zero coefficients
        }

        if (firstNonZero == coefficientsLength) {
          this.coefficients = new int[]{0};
        } else {
          this.coefficients = new int[coefficientsLength - firstNonZero];
          System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
        }
      } else {
        // The caller's array is kept by reference, so changing it later changes this polynomial.
        this.coefficients = coefficients;
      }
    }
  }

  public final GaloisPolynomial addOrSubtract(GaloisPolynomial other) {
    GaloisField otherField = other.field;
    if (!this.field.equals(otherField)) {
      throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    } else if (this.isZero()) {
      return other;
    } else if (other.isZero()) {
      return this;
    } else {
      // Arrays are aligned at their low-degree end: the longer one's extra high terms are copied
      // and the rest combined, so {1, 2, 3} with {4, 5} gives lengthDiff 1 and {1, 6, 6}.
      int[] smaller = this.coefficients;
      int[] larger = other.coefficients;
      if (smaller.length > larger.length) {
        int[] tmp = smaller;
        smaller = larger;
        larger = tmp;
      }

      int[] sumDiff = new int[larger.length];
      int lengthDiff = larger.length - smaller.length;
      System.arraycopy(larger, 0, sumDiff, 0, lengthDiff);

      // addition and subtraction are both XOR in this field
      for (int i = lengthDiff; i < larger.length; i++) {
        sumDiff[i] = smaller[i - lengthDiff] ^ larger[i];
      }

      return new GaloisPolynomial(this.field, sumDiff);
    }
  }

  /**
   * At 0 the result is the constant term; at 1 it is the XOR of all coefficients, since every
   * power of 1 is 1; any other value uses Horner's rule with field multiplication from the highest
   * term down.
   */
  public final int evaluateAt(int a) {
    if (a == 0) {
      return this.getCoefficient(0);
    } else {
      int[] coefficients = this.coefficients;
      int length;
      int result;
      if (a == 1) {
        length = coefficients.length;
        result = 0;

        for (int i = 0; i < length; i++) {
          result ^= coefficients[i];
        }

        return result;
      } else {
        result = coefficients[0];
        length = coefficients.length;

        for (int i = 1; i < length; i++) {
          result = this.field.multiply(a, result) ^ coefficients[i];
        }

        return result;
      }
    }
  }

  /**
   * Converts a degree to an index from the end; a degree above getDegree() or below 0 falls
   * outside the array and throws.
   */
  public final int getCoefficient(int degree) {
    return this.coefficients[this.coefficients.length - 1 - degree];
  }

  public final int getDegree() {
    return this.coefficients.length - 1;
  }

  public final boolean isZero() {
    // Checking the first coefficient is enough because the constructor leaves a leading 0 only in
    // {0}.
    return this.coefficients[0] == 0;
  }

  public final GaloisPolynomial multiplyByScalar(int scalar) {
    GaloisField field = this.field;
    // Returns the field's zero for 0 and this same instance for 1, skipping the per-coefficient
    // multiply.
    if (scalar == 0) {
      return field.zero;
    } else if (scalar == 1) {
      return this;
    } else {
      int otherLength = this.coefficients.length;
      int[] product = new int[otherLength];

      for (int i = 0; i < otherLength; i++) {
        product[i] = field.multiply(this.coefficients[i], scalar);
      }

      return new GaloisPolynomial(field, product);
    }
  }

  public final GaloisPolynomial multiply(GaloisPolynomial other) {
    GaloisField otherField = other.field;
    if (!this.field.equals(otherField)) {
      throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }
    if (this.isZero() || other.isZero()) {
      return this.field.zero;
    }
    int[] selfCoefficients = this.coefficients;
    int selfCoefficientsLen = selfCoefficients.length;
    int[] otherCoefficients = other.coefficients;
    int otherCoefficientsLen = otherCoefficients.length;
    // Degrees add, so lengths m and n give m + n - 1 coefficients; products landing on the same
    // degree are summed by XOR.
    int[] product = new int[selfCoefficientsLen + otherCoefficientsLen - 1];

    for (int i = 0; i < selfCoefficientsLen; i++) {
      int selfCoeff = selfCoefficients[i];
      for (int j = 0; j < otherCoefficientsLen; j++) {
        product[i + j] ^= this.field.multiply(selfCoeff, otherCoefficients[j]);
      }
    }
    return new GaloisPolynomial(this.field, product);
  }

  public final GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    } else {
      GaloisField field = this.field;
      if (coefficient == 0) {
        return field.zero;
      } else {
        int otherLength = this.coefficients.length;
        // The extra slots at the end stay 0, which shifts every term up by degree: {3, 1} with
        // degree 2 and coefficient 1 gives {3, 1, 0, 0}.
        int[] product = new int[degree + otherLength];

        for (int i = 0; i < otherLength; i++) {
          product[i] = field.multiply(this.coefficients[i], coefficient);
        }

        return new GaloisPolynomial(field, product);
      }
    }
  }

  @Override
  public final String toString() {
    // Writes each nonzero term from the highest degree down, showing coefficients as powers of the
    // generator a through logTable and leaving out a coefficient of 1 except on the constant term;
    // in field19, {1, 2, 3} prints x^2 + ax + a^4.
    if (this.isZero()) {
      return "0";
    } else {
      // The capacity is an estimate of eight characters per degree; the builder grows if it needs
      // more.
      StringBuilder builder = new StringBuilder(this.getDegree() * 8);

      for (int degree = this.getDegree(); degree >= 0; degree--) {
        int coefficient = this.getCoefficient(degree);
        if (coefficient != 0) {
          if (coefficient < 0) {
            if (degree == this.getDegree()) {
              builder.append("-");
            } else {
              builder.append(" - ");
            }

            coefficient = -coefficient;
          } else if (builder.length() > 0) {
            builder.append(" + ");
          }

          if (degree == 0 || coefficient != 1) {
            GaloisField field = this.field;
            if (coefficient == 0) {
              throw new IllegalArgumentException();
            }

            int alphaPower = field.logTable[coefficient];
            if (alphaPower == 0) {
              builder.append('1');
            } else if (alphaPower == 1) {
              builder.append('a');
            } else {
              builder.append("a^");
              builder.append(alphaPower);
            }
          }

          if (degree != 0) {
            if (degree == 1) {
              builder.append('x');
            } else {
              builder.append("x^");
              builder.append(degree);
            }
          }
        }
      }

      String result = builder.toString();
      return result;
    }
  }
}
