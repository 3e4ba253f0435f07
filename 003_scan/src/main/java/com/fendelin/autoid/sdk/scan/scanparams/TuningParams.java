package com.fendelin.autoid.sdk.scan.scanparams;

/**
 * Scanning settings of the tuned camera. They can be read, not set.
 */
public class TuningParams extends ScanParams
{
}
