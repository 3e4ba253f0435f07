package com.fendelin.autoid.sdk.scan.scanparams.scanParams;

public class Trigger
{
    public TriggerMode triggerMode;
    public final ContinuousMode continuousMode;
    public int scannerTimeout;

    /**
     * continuousMode is final and created here, so setDefault can reset it without a null check.
     * triggerMode and scannerTimeout stay unset until setDefault runs.
     */
    public Trigger()
    {
        continuousMode = new ContinuousMode();
    }

    public enum TriggerMode
    {
        NORMAL, AUTO_OFF, TRIGGER_AT_RELEASE, CONTINUOUS;
    }

    public void setDefault()
    {
        triggerMode = Trigger.TriggerMode.NORMAL;
        continuousMode.setDefault();
        scannerTimeout = 25;
    }
}
