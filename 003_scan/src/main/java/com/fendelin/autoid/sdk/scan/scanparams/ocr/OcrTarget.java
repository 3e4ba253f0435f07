/*
 * Holds the kind of substring OCR looks for, an Ocr.SubstringType that setDefault sets to
 * GENERAL_STRING.
 */
package com.fendelin.autoid.sdk.scan.scanparams.ocr;

import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Ocr;

/**
 * What kind of string OCR reads.
 */
public class OcrTarget
{
    public Ocr.SubstringType substringType;

    public void setDefault()
    {
        substringType = Ocr.SubstringType.GENERAL_STRING;
    }
}
