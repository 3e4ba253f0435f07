/*
 * Holds the accepted Data Matrix length range, 1 to 3116 after setDefault; ScanManagerCheckUtil
 * rejects a negative bound or a minimum above the maximum.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Data Matrix settings: accepted lengths.
 */
public class Datamatrix
{
    public int minLength;
    public int maxLength;

    public void setDefault()
    {
        minLength = 1;
        maxLength = 3116;
    }
}
