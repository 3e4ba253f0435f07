/*
 * Groups five date-reading options, each an enum nested in Ocr. setDefault selects year-month-date
 * order and four-digit years, and sets the other three options to DISABLE. Until setDefault runs
 * or a read from the service fills the object, every field is null.
 */
package com.fendelin.autoid.sdk.scan.scanparams.ocr;

import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Ocr;

/**
 * How a date is read.
 */
public class OcrDateInput
{
    public Ocr.YearMonthDateInputOrder yearMonthDateInputOrder;
    public Ocr.OneDigitMonthDate oneDigitMonthDate;
    public Ocr.YearFormat yearFormat;
    public Ocr.YearJPN_Calendar yearJpnCalendar;
    public Ocr.MonthInEnglish monthInEnglish;

    public void setDefault()
    {
        yearMonthDateInputOrder = Ocr.YearMonthDateInputOrder.YEAR_MONTH_DATE;
        oneDigitMonthDate = Ocr.OneDigitMonthDate.DISABLE;
        yearFormat = Ocr.YearFormat.YYYY;
        yearJpnCalendar = Ocr.YearJPN_Calendar.DISABLE;
        monthInEnglish = Ocr.MonthInEnglish.DISABLE;
    }
}
