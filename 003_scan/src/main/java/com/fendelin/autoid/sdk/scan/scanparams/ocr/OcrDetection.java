/*
 * Holds OCR detection settings, using enum types nested in Ocr, plus a nested confidence-level
 * pair. The constructor only creates the confidence level, so the other fields stay null or false
 * until setDefault fills every field and resets the confidence level too.
 */
package com.fendelin.autoid.sdk.scan.scanparams.ocr;

import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Ocr;

public class OcrDetection
{
    public Ocr.ColorInversion colorInversion;
    public Ocr.StringRotation stringRotation;
    public boolean heightVariation;
    public boolean noMarginAtTopOrBottom;
    public boolean charactersCrossingOverLines;
    public boolean horizontallyContactingCharacters;
    public boolean verticallyContactingCharacters;
    public Ocr.BackgroundIrregularLevel backgroundIrregularLevel;
    public String validCamera;

    public OcrConfidenceLevel confidenceLevel;

    public OcrDetection()
    {
        // The confidence level is created here rather than in setDefault, so one instance persists
        // across resets.
        confidenceLevel = new OcrConfidenceLevel();
    }

    public void setDefault()
    {
        colorInversion = Ocr.ColorInversion.AUTO;
        stringRotation = Ocr.StringRotation.ZERO_DEGREES;
        heightVariation = false;
        backgroundIrregularLevel = Ocr.BackgroundIrregularLevel.NONE;
        noMarginAtTopOrBottom = true;
        charactersCrossingOverLines = false;
        horizontallyContactingCharacters = true;
        verticallyContactingCharacters = false;
        validCamera = "1234";
        confidenceLevel.setDefault();
    }

    /**
     * This is an inner, non-static class, so each instance is bound to an OcrDetection, as the
     * constructor creates it.
     */
    public class OcrConfidenceLevel
    {
        public int successAlertBoundary;
        public int alertFailureBoundary;

        public void setDefault()
        {
            successAlertBoundary = 1;
            alertFailureBoundary = 4;
        }
    }
}
