/*
 * Intent output settings made of an enabled flag, target strings and a delivery type. The fields
 * hold null or false until setDefault runs, and it then disables output, blanks the strings and
 * selects BROADCAST.
 */
package com.fendelin.autoid.sdk.rfid.params;

import androidx.annotation.Nullable;

public class IntentOutput {
    public boolean enabled;
    public String action;
    public String category;
    public String component;
    public String className;
    public DeliveryType deliveryType;
    public IntentOutput() {}
    public void setDefault(){
        this.enabled = false;
        this.action = "";
        this.category = "";
        this.component = "";
        this.className = "";
        this.deliveryType = DeliveryType.BROADCAST;
    }

    /**
     * Each constant carries an int code, and getValue and fromValue convert between codes and
     * constants.
     */
    public enum DeliveryType{
        START_ACTIVITY(0),
        BROADCAST(1);

        private final int mValue;

        DeliveryType(int value){
            mValue = value;
        }

        public int getValue(){return mValue;}

        /**
         * Get the DeliveryType enum from the argument value
         * @param type Delivery type
         * @return DeliveryType
         */
        @Nullable
        public static DeliveryType fromValue(int type){
            // Linear scan over all constants, so an unknown code such as 5 falls through to null,
            // which callers must check.
            for (DeliveryType deliveryType : DeliveryType.values()){
                if (deliveryType.getValue() == type)
                    return deliveryType;
            }
            return null;
        }
    }
}
