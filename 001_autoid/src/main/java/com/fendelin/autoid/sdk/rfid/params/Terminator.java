/*
 * Terminator choices encoded as the ints 0 to 4, which fromValue converts back to constants.
 */
package com.fendelin.autoid.sdk.rfid.params;

import androidx.annotation.Nullable;

public enum Terminator {
    NONE(0),
    TAB_KEY(1),
    ENTER_KEY(2),
    CTRL_ENTER_KEY(3),
    EDITOR_ACTION(4);

    private final int mValue;

    private Terminator(int value){
        mValue = value;
    }

    public int getValue() {return mValue;};

    /**
     * Get the Terminator enum from the argument value
     * @param type terminator
     * @return Terminator
     */
    @Nullable
    public static Terminator fromValue(int type){
        // Linear search, so fromValue(2) yields ENTER_KEY and an unmatched code such as 5 returns
        // null. KeyStrokeOutput.setDefault picks NONE.
        for (Terminator terminatorValue:Terminator.values()){
            if (terminatorValue.getValue() == type)
                return terminatorValue;
        }
        return null;
    }
}
