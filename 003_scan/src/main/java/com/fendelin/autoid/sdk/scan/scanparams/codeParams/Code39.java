/*
 * setDefault turns the check digit off and accepts lengths 1 to 50; before it, both lengths are 0.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Code 39 settings: check digit and accepted lengths.
 */
public class Code39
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
