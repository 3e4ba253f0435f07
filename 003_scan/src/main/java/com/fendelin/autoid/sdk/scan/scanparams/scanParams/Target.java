/*
 * Holds aimer, decode-area and scanning-format settings. The fields stay null until setDefault
 * disables the aimer and selects the normal decode area.
 */
package com.fendelin.autoid.sdk.scan.scanparams.scanParams;

public class Target
{
    public AimerTarget aimerTarget;
    public DecodeArea decodeArea;
    public String scanningFormat;

    public enum AimerTarget
    {
        DISABLE, CENTER, HORIZONTAL_LINE;
    }

    public enum DecodeArea
    {
        NARROW_1D, NARROW_2D, NORMAL;
    }

    public void setDefault()
    {
        aimerTarget = AimerTarget.DISABLE;
        decodeArea = DecodeArea.NORMAL;
        scanningFormat = "";
    }
}
