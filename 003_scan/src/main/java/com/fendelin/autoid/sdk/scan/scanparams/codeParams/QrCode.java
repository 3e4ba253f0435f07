/*
 * One Micro QR switch, on after setDefault, with no validation rule.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * QR Code settings.
 */
public class QrCode
{
    public boolean microQr;

    public void setDefault()
    {
        microQr = true;
    }
}
