// Stand-in for the RangeSeekBar widget's helpers (not served): time formatting for its labels.
package com.jaygoo.widget;

import java.util.Locale;

public final class SeekBarUtils {

    private SeekBarUtils() {
    }

    /** Milliseconds as mm:ss, or h:mm:ss from one hour on, always with ASCII digits. */
    public static String stringForTime(long ms) {
        long totalSeconds = Math.max(0, ms) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
