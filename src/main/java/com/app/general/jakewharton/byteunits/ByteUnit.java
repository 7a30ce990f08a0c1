package com.app.general.jakewharton.byteunits;

/**
 * A unit of data that can be represented in bytes.
 */
public interface ByteUnit {
  /**
   * Converts the given number of this unit to bytes.
   *
   * @param amount The amount to convert.
   * @return That many of this unit expressed in bytes.
   */
  long toBytes(long amount);
}
