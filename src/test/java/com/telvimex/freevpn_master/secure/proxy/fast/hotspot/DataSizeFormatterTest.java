/*
 * Checks that humanReadableByteCount changes unit exactly at 1024 for binary and at 1000 for
 * decimal units, and that it keeps one decimal.
 */
package com.telvimex.freevpn_master.secure.proxy.fast.hotspot;

import static org.junit.Assert.assertEquals;

import com.telvimex.freevpn_master.secure.proxy.fast.hotspot.utils.DataSizeFormatter;

import org.junit.Test;

/** Units and boundaries of the traffic figures. */
public class DataSizeFormatterTest {
    @Test
    public void humanReadableUnitsAndBoundaries() {
        assertEquals("1023 B", DataSizeFormatter.humanReadableByteCount(1023, false));
        assertEquals("1.0 KiB", DataSizeFormatter.humanReadableByteCount(1024, false));
        assertEquals("1.0 MiB", DataSizeFormatter.humanReadableByteCount(1L << 20, false));
        assertEquals("999 B", DataSizeFormatter.humanReadableByteCount(999, true));
        assertEquals("1.0 MB", DataSizeFormatter.humanReadableByteCount(1000000, true));
        // 1,500,000,000 divided by 1000 three times is 1.5, so the unit letter is the third one,
        // G.
        assertEquals("1.5 GB", DataSizeFormatter.humanReadableByteCount(1500000000L, true));
    }

}
