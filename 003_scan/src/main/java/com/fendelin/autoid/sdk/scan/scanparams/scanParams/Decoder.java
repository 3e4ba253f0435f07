package com.fendelin.autoid.sdk.scan.scanparams.scanParams;

/**
 * There is no constructor, so checkCount is 0 and the enum fields are null until setDefault runs.
 */
public class Decoder
{
    public ColorInversion colorInversion;
    public MirrorInversion mirrorInversion;
    public boolean illuminationLed;
    public ScanningLevel scanningLevel;
    public FilterSetting filterSetting;
    public int checkCount;

    public enum ColorInversion
    {
        BLACK_ON_WHITE, WHITE_ON_BLACK, AUTO;
    }

    public enum MirrorInversion
    {
        DISABLE, INVERSION, rsv;
    }

    public enum ScanningLevel
    {
        NORMAL, HARD;
    }

    public enum FilterSetting
    {
        DISABLE, EXPAND_BLACK_WEAK, SHRINK_BLACK_WEAK, NOISE_REDUCE_WEAK,
        EXPAND_BLACK_STRONG, SHRINK_BLACK_STRONG, NOISE_REDUCE_STRONG;
    }

    public void setDefault()
    {
        colorInversion = ColorInversion.AUTO;
        mirrorInversion = MirrorInversion.DISABLE;
        illuminationLed = true;
        scanningLevel = ScanningLevel.NORMAL;
        filterSetting = FilterSetting.DISABLE;
        checkCount = 1;
    }
}
