/*
 * Groups three date-output options from Ocr; setDefault turns date output on in YYYYMMDD order
 * with no separator. ocrRoundTrip in ScanManagerTest sets the separator to HYPHEN and expects it
 * back unchanged.
 */
package com.fendelin.autoid.sdk.scan.scanparams.ocr;

import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Ocr;

/**
 * How a date read is output.
 */
public class OcrDateOutput
{
    public Ocr.DateFormat dateFormat;
    public Ocr.YearMonthDateOutputOrder yearMonthDateOutputOrder;
    public Ocr.DateOutputSeparator dateOutputSeparator;

    public void setDefault()
    {
        dateFormat = Ocr.DateFormat.DATE_ON;
        yearMonthDateOutputOrder = Ocr.YearMonthDateOutputOrder.YYYYMMDD;
        dateOutputSeparator = Ocr.DateOutputSeparator.NONE;
    }
}
