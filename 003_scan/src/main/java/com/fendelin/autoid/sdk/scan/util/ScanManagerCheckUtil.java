/*
 * Validates settings groups before they go to the scanner service, without calling the service.
 * Every public check builds a fresh list and appends the dotted field path of each broken rule, so
 * one call reports every failure rather than stopping at the first; a group with no rules returns
 * an empty list. Sign and length rules share checkNotNegative and checkLength, while the OCR alert
 * defers to ExecuteActionUtil, so an accepted alert is one that class will play. ScanManagerTest
 * expects these names back from getLastSetParamFailedList, for example minLength for a Code39
 * range of 30 to 20.
 */
package com.fendelin.autoid.sdk.scan.util;

import com.fendelin.autoid.sdk.rfid.params.DataFormat;
import com.fendelin.autoid.sdk.rfid.params.DataOutput;
import com.fendelin.autoid.sdk.scan.IScanManagerService;
import com.fendelin.autoid.sdk.scan.scanparams.ScanParams;
import com.fendelin.autoid.sdk.scan.scanparams.UserFeedback;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.CodabarNw7;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code128;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code39;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code93;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.CompositeGs1_128;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Coop2Of5;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Datamatrix;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Gs1Databar;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Industrial2Of5;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Itf;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Ocr;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Pdf417;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Postal;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.QrCode;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.UpcEanJan;
import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.OcrAlert;

import java.util.ArrayList;

/**
 * Checks settings before they are sent. Each check returns the names of the fields that break a
 * rule; an empty list means the settings pass.
 */
public class ScanManagerCheckUtil
{
    /** Config groups 0 to 4: 1D, 2D matrix, composite/GS1-128, postal/OCR, camera/light. */
    private static final int MAX_CONFIG_GROUP_ID = 4;

    private IScanManagerService mService;

    public void setService(IScanManagerService service)
    {
        mService = service;
    }

    /** Counts, times and lengths are not negative. */
    private static void checkNotNegative(ArrayList<String> failed, String name, int value)
    {
        if (value < 0)
        {
            failed.add(name);
        }
    }

    /**
     * Shared by every symbology that has a length range. Both bounds must be non-negative and the
     * minimum must not exceed the maximum; equal bounds pass, so 5 to 5 returns an empty list. The
     * three rules run independently, so one pair can name a field twice: minLength -1 with
     * maxLength -2 yields minLength, maxLength, minLength.
     */
    private static ArrayList<String> checkLength(int minLength, int maxLength)
    {
        ArrayList<String> failed = new ArrayList<>();
        checkNotNegative(failed, "minLength", minLength);
        checkNotNegative(failed, "maxLength", maxLength);
        if (minLength > maxLength)
        {
            failed.add("minLength");
        }
        return failed;
    }

    /**
     * The field reads assume that param and its trigger, decoder and collection objects are
     * non-null; a null there throws NullPointerException instead of being reported. Every field is
     * tested, so a scannerTimeout of -1 and a checkCount of -3 give both names, in the order of
     * these lines.
     */
    public ArrayList<String> checkScanParams(ScanParams param)
    {
        ArrayList<String> failed = new ArrayList<>();
        checkNotNegative(failed, "trigger.scannerTimeout", param.trigger.scannerTimeout);
        checkNotNegative(failed, "trigger.scannerRendencyTimeout", param.trigger.scannerRendencyTimeout);
        checkNotNegative(failed, "decoder.checkCount", param.decoder.checkCount);
        checkNotNegative(failed, "collection.codeCountAccumulate", param.collection.codeCountAccumulate);
        checkNotNegative(failed, "collection.codeCountReadAtOnce", param.collection.codeCountReadAtOnce);
        checkNotNegative(failed, "collection.codeCountAccumulateAtOnce", param.collection.codeCountAccumulateAtOnce);
        checkNotNegative(failed, "collection.searchTimeout", param.collection.searchTimeout);
        return failed;
    }

    /**
     * UPC/EAN/JAN has only boolean switches, so nothing can be rejected and the list is always
     * empty.
     */
    public ArrayList<String> checkCodeParamsUpcEanJan(UpcEanJan param)
    {
        return new ArrayList<>();
    }

    /**
     * Delegates to checkLength, as the other range-bearing symbologies below do, so the failure
     * names are the bare minLength and maxLength without a group prefix.
     */
    public ArrayList<String> checkCodeParamsCode128(Code128 param)
    {
        return checkLength(param.minLength, param.maxLength);
    }

    /**
     * ruleBreaksAreNamedAndNotSent shows min 30 with max 20 producing exactly [minLength] here.
     */
    public ArrayList<String> checkCodeParamsCode39(Code39 param)
    {
        return checkLength(param.minLength, param.maxLength);
    }

    public ArrayList<String> checkCodeParamsItf(Itf param)
    {
        return checkLength(param.minLength, param.maxLength);
    }

    /**
     * Only variant switches, so the list is always empty.
     */
    public ArrayList<String> checkCodeParamsGs1Databar(Gs1Databar param)
    {
        return new ArrayList<>();
    }

    public ArrayList<String> checkCodeParamsDatamatrix(Datamatrix param)
    {
        return checkLength(param.minLength, param.maxLength);
    }

    /**
     * The Micro QR switch has no rule; the list is always empty.
     */
    public ArrayList<String> checkCodeParamsQrCode(QrCode param)
    {
        return new ArrayList<>();
    }

    public ArrayList<String> checkCodeParamsPdf417(Pdf417 param)
    {
        return checkLength(param.minLength, param.maxLength);
    }

    public ArrayList<String> checkCodeParamsIndustrial2Of5(Industrial2Of5 param)
    {
        return checkLength(param.minLength, param.maxLength);
    }

    public ArrayList<String> checkCodeParamsCodabarNw7(CodabarNw7 param)
    {
        return checkLength(param.minLength, param.maxLength);
    }

    public ArrayList<String> checkCodeParamsCoop2Of5(Coop2Of5 param)
    {
        return checkLength(param.minLength, param.maxLength);
    }

    public ArrayList<String> checkCodeParamsCode93(Code93 param)
    {
        return checkLength(param.minLength, param.maxLength);
    }

    /**
     * No rule is applied to this group; the list is always empty.
     */
    public ArrayList<String> checkCodeParamsCompositeGs1_128(CompositeGs1_128 param)
    {
        return new ArrayList<>();
    }

    /**
     * The postal switch has no rule; the list is always empty.
     */
    public ArrayList<String> checkCodeParamsPostal(Postal param)
    {
        return new ArrayList<>();
    }

    /**
     * The success boundary may equal the failure boundary but not exceed it: success 7 with
     * failure 6 fails and names only the success field. param.ocrDetection and its confidenceLevel
     * must be non-null.
     */
    public ArrayList<String> checkCodeParamsOcr(Ocr param)
    {
        ArrayList<String> failed = new ArrayList<>();
        if (param.ocrDetection.confidenceLevel.successAlertBoundary
                > param.ocrDetection.confidenceLevel.alertFailureBoundary)
        {
            failed.add("ocrDetection.confidenceLevel.successAlertBoundary");
        }
        return failed;
    }

    /**
     * No DataFormat field is checked, so the list is always empty.
     */
    public ArrayList<String> checkDataFormat(DataFormat param)
    {
        return new ArrayList<>();
    }

    /**
     * Only the keystroke delay is checked: -1 gives keyStrokeOutput.keyEventDelay and 0 passes.
     * param.keyStrokeOutput must be non-null.
     */
    public ArrayList<String> checkDataOutput(DataOutput param)
    {
        ArrayList<String> failed = new ArrayList<>();
        checkNotNegative(failed, "keyStrokeOutput.keyEventDelay", param.keyStrokeOutput.keyEventDelay);
        return failed;
    }

    /** The OCR alert's tone and pattern must be ones ExecuteActionUtil can play. */
    public ArrayList<String> checkUserFeedback(UserFeedback param)
    {
        ArrayList<String> failed = new ArrayList<>();
        // Only the OCR alert is checked, and ocrAlert and its pattern must be non-null. Tone and
        // pattern are judged separately, so both names can be reported;
        // ruleBreaksAreNamedAndNotSent shows tone 17 giving [ocrAlert.soundTone].
        OcrAlert alert = param.ocrAlert;
        if (!ExecuteActionUtil.isValidTone(alert.soundTone))
        {
            failed.add("ocrAlert.soundTone");
        }
        // The pattern is reported under one name, because isValidPattern gives one verdict for all
        // three numbers together.
        if (!ExecuteActionUtil.isValidPattern(alert.pattern.onPeriod, alert.pattern.offPeriod, alert.pattern.repeatCount))
        {
            failed.add("ocrAlert.pattern");
        }
        return failed;
    }

    /**
     * Accepts 0 through MAX_CONFIG_GROUP_ID inclusive: 4 passes, while 5 and -1 give [groupId].
     * ScanManagerTest expects changeConfigGroupId(5) to leave the group at 0.
     */
    public ArrayList<String> checkConfigGroupId(int groupId)
    {
        ArrayList<String> failed = new ArrayList<>();
        if (groupId < 0 || MAX_CONFIG_GROUP_ID < groupId)
        {
            failed.add("groupId");
        }
        return failed;
    }
}
