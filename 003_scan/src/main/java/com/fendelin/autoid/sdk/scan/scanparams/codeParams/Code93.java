/*
 * Lengths stay 0 until setDefault, which accepts 1 to 50.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Code 93 settings: accepted lengths.
 */
public class Code93
{
    public int minLength;
    public int maxLength;

    public void setDefault()
    {
        minLength = 1;
        maxLength = 50;
    }
}
