/*
 * A plain holder with no setDefault, so a new instance is all zeros; ScanManagerCheckUtil passes
 * its three values to ExecuteActionUtil.isValidPattern.
 */
package com.fendelin.autoid.sdk.scan.scanparams.userfeedback;

/**
 * On and off time (ms) of an alert and how many times it repeats.
 */
public class FeedbackPattern
{
    public int onPeriod;
    public int offPeriod;
    public int repeatCount;
}
