/*
 * Holds how several read substrings are arranged; setDefault picks AUTO, and the field is null
 * before that.
 */
package com.fendelin.autoid.sdk.scan.scanparams.ocr;

import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Ocr;

/**
 * How several strings are arranged.
 */
public class OcrMultiTarget
{
    public Ocr.SubstringArrangement substringArrangement;

    public void setDefault()
    {
        substringArrangement = Ocr.SubstringArrangement.AUTO;
    }
}
