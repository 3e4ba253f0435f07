/*
 * Holds one pattern string that setDefault clears; ocrRoundTrip sets it to AA99 and reads it back.
 */
package com.fendelin.autoid.sdk.scan.scanparams.ocr;

/**
 * Format the string read must match; empty accepts any.
 */
public class OcrStringFormat
{
    public String format;

    public void setDefault()
    {
        format = "";
    }
}
