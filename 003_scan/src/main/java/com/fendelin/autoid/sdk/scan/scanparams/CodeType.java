/*
 * Holds one on/off flag per symbology; a new instance has every flag false until setDefault is
 * called.
 */
package com.fendelin.autoid.sdk.scan.scanparams;

/**
 * Which symbologies the scanner decodes, one flag each.
 */
public class CodeType
{
    public boolean upcEanJan;
    public boolean code128;
    public boolean code39;
    public boolean itf;
    public boolean gs1Databar;
    public boolean datamatrix;
    public boolean qrCode;
    public boolean pdf417;
    public boolean industrial2Of5;
    public boolean codabarNw7;
    public boolean coop2Of5;
    public boolean code93;
    public boolean compositeGs1_128;
    public boolean postal;
    public boolean ocr;

    /**
     * Enables the common symbologies; the rarer ones and OCR start disabled.
     */
    public void setDefault()
    {
        // Of the fifteen flags, nine start true; Industrial 2 of 5, COOP 2 of 5, Code 93,
        // Composite GS1-128, postal and OCR start false.
        upcEanJan = true;
        code128 = true;
        code39 = true;
        itf = true;
        gs1Databar = true;
        datamatrix = true;
        qrCode = true;
        pdf417 = true;
        industrial2Of5 = false;
        codabarNw7 = true;
        coop2Of5 = false;
        code93 = false;
        compositeGs1_128 = false;
        postal = false;
        ocr = false;
    }
}
