/*
 * Two switches, with check digit output on and add-on off after setDefault;
 * checkCodeParamsUpcEanJan always passes them.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * UPC / EAN / JAN settings.
 */
public class UpcEanJan
{
    public boolean checkDigitOutput;
    public boolean addOn;

    public void setDefault()
    {
        checkDigitOutput = true;
        addOn = false;
    }
}
