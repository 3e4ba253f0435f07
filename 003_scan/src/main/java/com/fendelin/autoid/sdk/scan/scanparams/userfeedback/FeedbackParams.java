/*
 * Abstract base holding sound, vibration, LED color and tone fields; each subclass supplies its
 * own defaults through setDefault.
 */
package com.fendelin.autoid.sdk.scan.scanparams.userfeedback;

public abstract class FeedbackParams
{
    public SoundType sound;
    public boolean vibrator;
    public Led led;
    public int soundTone;

    public enum SoundType
    {
        DISABLE, BUZZER;
    }

    public enum Led
    {
        DISABLE, GREEN, RED, ORANGE, BLUE, YELLOW;
    }
    public abstract void setDefault();
}
