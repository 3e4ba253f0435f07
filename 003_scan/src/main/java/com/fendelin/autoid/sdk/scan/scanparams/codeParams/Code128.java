/*
 * Lengths stay 0 until setDefault, which accepts 1 to 80.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Code 128 settings: accepted lengths.
 */
public class Code128
{
    public int minLength;
    public int maxLength;

    public void setDefault()
    {
        minLength = 1;
        maxLength = 80;
    }
}
