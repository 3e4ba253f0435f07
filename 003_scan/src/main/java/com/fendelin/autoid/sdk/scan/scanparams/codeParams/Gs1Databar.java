/*
 * Two variant switches, both on after setDefault; checkCodeParamsGs1Databar applies no rule to
 * them.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * GS1 DataBar settings: which variants are decoded.
 */
public class Gs1Databar
{
    public boolean limited;
    public boolean expanded;

    public void setDefault()
    {
        limited = true;
        expanded = true;
    }
}
