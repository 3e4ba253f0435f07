/*
 * OCR alert feedback: inherits sound, vibration, LED and tone, and adds an on/off pattern and a
 * result mode.
 */
package com.fendelin.autoid.sdk.scan.scanparams.userfeedback;

public class OcrAlert extends FeedbackParams {

    /**
     * Sequenza di ON / OFF e relative ripetizioni
     */
    public FeedbackPattern pattern = new FeedbackPattern();

    public enum ResultMode {
        MODE1, MODE2, MODE3, MODE4
    }

    public ResultMode resultMode;

    @Override
    public void setDefault() {
        this.sound = SoundType.BUZZER;
        this.vibrator = true;
        this.led = Led.YELLOW;
        this.soundTone = 10;
        // The pattern exists from declaration, so these writes need no null check; the defaults
        // repeat 100 on, 100 off twice.
        this.pattern.onPeriod = 100;
        this.pattern.offPeriod = 100;
        this.pattern.repeatCount = 2;
        this.resultMode = ResultMode.MODE1;
    }
}
