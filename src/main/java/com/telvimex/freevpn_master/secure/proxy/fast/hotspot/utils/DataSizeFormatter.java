package com.telvimex.freevpn_master.secure.proxy.fast.hotspot.utils;

import java.util.Locale;

/**
 * Formats byte counts for display.
 */
public class DataSizeFormatter {

    /**
     * bytes in whole megabytes (1024 * 1024 bytes)
     *
     * @param bytes
     * @return
     */
    public static long bytesToMegabytes(long bytes) {
        // Truncates: 1.5 MiB (1572864 bytes) gives 1.
        return bytes / (1024L * 1024L);
    }

    /**
     * bytes with one decimal and a unit: kB, MB, ... for si (1000), KiB, MiB, ... otherwise (1024)
     *
     * @param bytes
     * @param si
     * @return
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = 0;
        double value = bytes;
        // exp counts the divisions: 1500000000 with si goes 1500000, 1500, 1.5, so exp is 3 and
        // the letter is 'G'.
        while (value >= unit) {
            value /= unit;
            exp++;
        }
        // Locale.US keeps the dot as decimal separator on any device.
        return String.format(Locale.US, "%.1f %s%sB", value, (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1), si ? "" : "i");
    }
}
