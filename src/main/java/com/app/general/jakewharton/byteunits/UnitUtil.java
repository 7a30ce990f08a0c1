/*
 * Multiplies two longs, returning Long.MAX_VALUE or Long.MIN_VALUE when a is outside the
 * caller-given bound.
 */
package com.app.general.jakewharton.byteunits;

final class UnitUtil {
  private UnitUtil() {
    throw new AssertionError("No instances.");
  }

  static long multiply(long a, long b, long maxNonOverflow) {
    if (a > maxNonOverflow) {
      return Long.MAX_VALUE;
    }
    if (a < -maxNonOverflow) {
      return Long.MIN_VALUE;
    }
    return a * b;
  }
}
