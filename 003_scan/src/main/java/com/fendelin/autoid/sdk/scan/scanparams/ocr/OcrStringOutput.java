/*
 * Holds one output format string, cleared by setDefault and otherwise null until filled.
 */
package com.fendelin.autoid.sdk.scan.scanparams.ocr;

/**
 * Format of the string output; empty outputs it as read.
 */
public class OcrStringOutput
{
    public String format;

    public void setDefault()
    {
        format = "";
    }
}
