/*
 * Keystroke output settings for the enabled flag, delivery method, terminator and delay.
 * setDefault enables output with INPUT_CONNECTION delivery, the NONE terminator and a
 * keyEventDelay of 0.
 */
package com.fendelin.autoid.sdk.rfid.params;

import androidx.annotation.Nullable;

public class KeyStrokeOutput {
    public boolean enabled;
    public DeliveryType deliveryType;
    public Terminator terminator;
    public int keyEventDelay;
    public KeyStrokeOutput() {}
    public void setDefault(){
        this.enabled = true;
        this.deliveryType = DeliveryType.INPUT_CONNECTION;
        this.terminator = Terminator.NONE;
        this.keyEventDelay = 0;
    }

    /**
     * Codes 0 to 2 map to the three constants in declaration order.
     */
    public enum DeliveryType{
        INPUT_CONNECTION(0),
        KEY_EVENT(1),
        CLIPBOARD(2);

        private final int mValue;

        DeliveryType(int value){
            mValue = value;
        }

        public int getValue(){return mValue;}

        @Nullable
        public static DeliveryType fromValue(int type){
            // For example, fromValue(1) returns KEY_EVENT, and any code outside 0 to 2 returns
            // null.
            for (DeliveryType deliveryType : DeliveryType.values()){
                if (deliveryType.getValue() == type)
                    return deliveryType;
            }
            return null;
        }
    }
}
