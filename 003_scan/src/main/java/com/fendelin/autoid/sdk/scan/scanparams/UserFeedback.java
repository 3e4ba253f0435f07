/*
 * Holds the two feedback groups, created once and reset in place by setDefault.
 */
package com.fendelin.autoid.sdk.scan.scanparams;

import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.ImageOutput;
import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.OcrAlert;

/**
 * Feedback after a scan: the OCR alert and the image output.
 */
public class UserFeedback
{
    /**
     * Final, so the groups are never null or replaced.
     */
    public final OcrAlert ocrAlert = new OcrAlert();
    public final ImageOutput imageOutput = new ImageOutput();

    public void setDefault()
    {
        ocrAlert.setDefault();
        imageOutput.setDefault();
    }
}
