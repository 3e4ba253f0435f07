/*
 * Sound, vibration and LED feedback settings, with two presets that each fill every field, one for
 * success and one for error.
 */
package com.fendelin.autoid.sdk.rfid.params;

public class FeedbackParams {
    public SoundType sound;
    public boolean vibrator;
    public Led led;
    public int soundTone;
    public int onPeriod;
    public int offPeriod;
    public int repeatCount;
    public FeedbackParams() {}
    public void setDefaultSuccessParams(){
        sound = SoundType.BUZZER;
        vibrator = true;
        led = Led.GREEN;
        soundTone = 16;
        onPeriod = 100;
        offPeriod = 0;
        repeatCount = 1;
    }
    /**
     * Differs from the success preset only in LED, soundTone, offPeriod and repeatCount, which is
     * 2 instead of 1.
     */
    public void setDefaultErrorParams(){
        sound = SoundType.BUZZER;
        vibrator = true;
        led = Led.RED;
        soundTone = 1;
        onPeriod = 100;
        offPeriod = 100;
        repeatCount = 2;
    }
}
