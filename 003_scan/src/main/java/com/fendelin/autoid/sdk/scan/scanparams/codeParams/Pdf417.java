/*
 * Holds the PDF417 length range, 1 to 2710 after setDefault, validated through
 * ScanManagerCheckUtil's checkLength.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * PDF417 settings: accepted lengths.
 */
public class Pdf417
{
    public int minLength;
    public int maxLength;

    public void setDefault()
    {
        minLength = 1;
        maxLength = 2710;
    }
}
