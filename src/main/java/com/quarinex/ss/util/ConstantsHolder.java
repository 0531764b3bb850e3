/*
 * Integer codes for a two-state switch: STATE_ON is 1, STATE_OFF is 0.
 */
package com.quarinex.ss.util;

public class ConstantsHolder {

    public class SwitchState {
        public static final int STATE_ON = 1;
        public static final int STATE_OFF = 0;
    }

}
