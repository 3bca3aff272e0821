// Stand-in for the RangeSeekBar widget (not served): the state of one thumb, read through
// RangeSeekBar.getRangeSeekBarState.
package com.jaygoo.widget;

public class SeekBarState {

    /** The thumb's value, within the bar's range. */
    public float value;
}
