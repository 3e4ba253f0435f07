package com.fendelin.autoid.sdk.scan.scanparams.userfeedback;

public class OcrAlert extends FeedbackParams
{
    public enum ResultMode
    {
        MODE1,
        MODE2;
    }

    /**
     * On/off timing and repeat count of the alert
     */
    public FeedbackPattern pattern;

    /**
     * mode of alert result
     */
    public ResultMode resultMode;

    /**
     * setDefault writes into pattern's fields, so pattern must not be null when setDefault is
     * called.
     */
    public OcrAlert()
    {
        pattern = new FeedbackPattern();
    }

    @Override
    public void setDefault()
    {
        sound = FeedbackParams.SoundType.BUZZER;
        vibrator = true;
        led = FeedbackParams.Led.ORANGE;
        soundTone = 10;
        // The pattern is on 100 and off 100, repeated 2 times. These values fall within the ranges
        // ExecuteActionUtil accepts.
        pattern.onPeriod = 100;
        pattern.offPeriod = 100;
        pattern.repeatCount = 2;
        resultMode = ResultMode.MODE1;
    }
}
