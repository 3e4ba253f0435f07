/*
 * One flag, composite, which both a new instance and setDefault leave false.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Composite / GS1-128 settings.
 */
public class CompositeGs1_128
{
    public boolean composite;

    public void setDefault()
    {
        composite = false;
    }
}
