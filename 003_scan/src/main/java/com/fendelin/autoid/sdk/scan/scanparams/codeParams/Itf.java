/*
 * Same shape as Industrial2Of5: setDefault turns the check digit off and sets lengths 1 to 50, and
 * only the range is validated.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * ITF settings: check digit and accepted lengths.
 */
public class Itf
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
