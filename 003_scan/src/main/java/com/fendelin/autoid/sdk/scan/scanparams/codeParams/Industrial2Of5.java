/*
 * Holds a check-digit switch and a length range, set to off and 1 to 50 by setDefault;
 * ScanManagerCheckUtil validates only the range, not the switch.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Industrial 2 of 5 settings: check digit and accepted lengths.
 */
public class Industrial2Of5
{
    public boolean checkDigit;
    public int minLength;
    public int maxLength;

    public void setDefault()
    {
        checkDigit = false;
        minLength = 1;
        maxLength = 50;
    }
}
