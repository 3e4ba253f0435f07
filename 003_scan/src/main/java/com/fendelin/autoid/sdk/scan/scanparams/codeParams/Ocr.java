/*
 * Groups seven OCR parameter objects. Each is created once in the constructor and kept in a final
 * field. The nested enums supply the value sets those groups use; OcrDetection, for example, takes
 * its color inversion, rotation and background level from here. setDefault resets every group by
 * calling each one's own setDefault. Constructing an Ocr does not apply defaults, and OcrDetection
 * leaves its enum fields null until setDefault runs.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

import com.fendelin.autoid.sdk.scan.scanparams.ocr.OcrDateInput;
import com.fendelin.autoid.sdk.scan.scanparams.ocr.OcrDateOutput;
import com.fendelin.autoid.sdk.scan.scanparams.ocr.OcrDetection;
import com.fendelin.autoid.sdk.scan.scanparams.ocr.OcrMultiTarget;
import com.fendelin.autoid.sdk.scan.scanparams.ocr.OcrStringFormat;
import com.fendelin.autoid.sdk.scan.scanparams.ocr.OcrStringOutput;
import com.fendelin.autoid.sdk.scan.scanparams.ocr.OcrTarget;

public class Ocr
{
    /**
     * Final references mean a group can be reset through setDefault but never replaced. Code
     * holding one of these objects therefore keeps seeing the live settings.
     */
    public final OcrTarget ocrTarget;
    public final OcrDateInput ocrDateInput;
    public final OcrDateOutput ocrDateOutput;
    public final OcrDetection ocrDetection;
    public final OcrStringFormat ocrStringFormat;
    public final OcrStringOutput ocrStringOutput;
    public final OcrMultiTarget ocrMultiTarget;

    public Ocr()
    {
        ocrTarget = new OcrTarget();
        ocrDateInput = new OcrDateInput();
        ocrDateOutput = new OcrDateOutput();
        ocrDetection = new OcrDetection();
        ocrStringFormat = new OcrStringFormat();
        ocrStringOutput = new OcrStringOutput();
        ocrMultiTarget = new OcrMultiTarget();
    }

    public enum SubstringType
    {
        GENERAL_STRING, DATE, PASSPORT;
    }

    public enum SubstringArrangement
    {
        AUTO, VERTICALLY_ALIGNED, HORIZONTALLY_ALIGNED;
    }

    public enum YearMonthDateInputOrder
    {
        YEAR_MONTH_DATE, DATE_MONTH_YEAR, MONTH_DATE_YEAR, RESERVED;
    }

    public enum OneDigitMonthDate
    {
        DISABLE, ENABLE;
    }

    public enum YearFormat
    {
        YYYY, YYYY_OR_YY;
    }

    public enum YearJPN_Calendar
    {
        DISABLE, ENABLE_JPN_CALENDER_1, ENABLE_JPN_CALENDER_2;
    }

    public enum DateFormat
    {
        DATE_ON, DATE_OFF, DATE_ON_OFF;
    }

    public enum YearMonthDateOutputOrder
    {
        YYYYMMDD, YYYYMM, YYMMDD, YYMM, MMDDYYYY,
        MMYYYY, MMDDYY, MMYY, DDMMYYYY, DDMMYY;
    }

    public enum DateOutputSeparator
    {
        NONE, SLASH, PERIOD, HYPHEN, SPACE;
    }

    /**
     * Decoder declares its own ColorInversion with the same three constants, but the two are
     * separate types. A value of one cannot be assigned to a field of the other.
     */
    public enum ColorInversion
    {
        BLACK_ON_WHITE, WHITE_ON_BLACK, AUTO;
    }

    public enum StringRotation
    {
        ZERO_DEGREES, ONE_HUNDRED_EIGHTY_DEGREES, BOTH;
    }

    public enum BackgroundIrregularLevel
    {
        NONE, LIGHT, DARK;
    }

    public enum MonthInEnglish
    {
        DISABLE, CAPITAL_ONLY, CAPITAL_AND_SMALL;
    }

    public void setDefault()
    {
        ocrTarget.setDefault();
        ocrDateInput.setDefault();
        ocrDateOutput.setDefault();
        ocrDetection.setDefault();
        ocrStringFormat.setDefault();
        ocrStringOutput.setDefault();
        ocrMultiTarget.setDefault();
    }
}
