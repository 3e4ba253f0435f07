/*
 * Until setDefault runs, both lengths are 0; setDefault turns start/stop output off and accepts
 * lengths 1 to 50.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Codabar (NW-7) settings.
 */
public class CodabarNw7
{
    public boolean startStopOutput;
    public int minLength;
    public int maxLength;

    public void setDefault()
    {
        startStopOutput = false;
        minLength = 1;
        maxLength = 50;
    }
}
