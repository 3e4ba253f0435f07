/*
 * One output switch, off after setDefault; no validation rule covers it.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Postal code settings.
 */
public class Postal
{
    public boolean checkDigitOutput;

    public void setDefault()
    {
        checkDigitOutput = false;
    }
}
