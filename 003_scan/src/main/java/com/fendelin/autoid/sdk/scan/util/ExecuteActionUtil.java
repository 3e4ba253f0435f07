package com.fendelin.autoid.sdk.scan.util;

import android.os.RemoteException;
import android.text.TextUtils;

import com.fendelin.autoid.sdk.scan.IScanManagerService;
import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.FeedbackParams;

/**
 * This util class is prepared for operating
 * the LED or buzzer
 */
public class ExecuteActionUtil
{
    /**
     * Action ids passed to executeActionAsync. The cancel actions send an empty parameter string.
     */
    public static final int ACTION_ID_BUZZER = 0;
    public static final int ACTION_ID_CANCEL_BUZZER = 1;
    public static final int ACTION_ID_LED = 2;
    public static final int ACTION_ID_CANCEL_LED = 3;

    /**
     * Limits are checked before the service is called. Periods must be 0 to 5000 inclusive,
     * repeats 1 to 10, and tones 1 to 16.
     */
    private static final int MaxPeriod = 5000;
    private static final int MinRepeat = 1;
    private static final int MaxRepeat = 10;
    private static final int MinTone = 1;
    private static final int MaxTone = 16;

    private static final String TAG = "ExecuteActionUtil";

    private IScanManagerService mService;

    /**
     * This method sets the bind result of a service.
     * @param service IScanManagerService object
     */
    public void setService(IScanManagerService service)
    {
        this.mService = service;
    }

    /**
     * Joins the values with commas in array order. For example, {3, 100, 200, 2} becomes
     * "3,100,200,2".
     */
    private static String convertParams(Integer[] list)
    {
        return TextUtils.join(",", list);
    }

    /**
     * Starts buzzer alert.
     * @param tone Kind of sound tone
     * @param onTime ON time for buzzer sound
     * @param offTime OFF time for stopping buzzer sound
     * @param count The times of buzzer should be repeated
     * @return true: success register to start buzzer alert, false: otherwise
     */
    public boolean startBuzzer(
            int tone,
            int onTime,
            int offTime,
            int count
    )
    {
        if (!isValidTone(tone))
        {
            return false;
        }
        if (!isValidPattern(onTime, offTime, count))
        {
            return false;
        }
        // The parameter string is ordered tone, onTime, offTime, count.
        Integer[] params = new Integer[]{tone, onTime, offTime, count};
        // setService must be called first. A null mService throws NullPointerException, which is
        // not caught here.
        try
        {
            mService.executeActionAsync(ACTION_ID_BUZZER, convertParams(params));
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private static boolean isValidPeriod(int value)
    {
        // Zero is accepted, so an on or off time of 0 passes.
        return 0 <= value && value <= MaxPeriod;
    }

    static boolean isValidPattern(int onTime, int offTime, int count)
    {
        if (!isValidPeriod(onTime))
        {
            return false;
        }
        if (!isValidPeriod(offTime))
        {
            return false;
        }
        if (count < MinRepeat || MaxRepeat < count)
        {
            return false;
        }
        return true;
    }

    static boolean isValidTone(int tone)
    {
        return MinTone <= tone && tone <= MaxTone;
    }

    /**
     * Stops buzzer alert.
     */
    public void stopBuzzer()
    {
        // A RemoteException is only printed, so the caller cannot tell whether the cancel reached
        // the service.
        try
        {
            mService.executeActionAsync(ACTION_ID_CANCEL_BUZZER, "");
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Starts LED alert.
     * This method does not control vibration.
     * @param color LED color
     * @param onTime Lighting time duration
     * @param offTime Stopping time duration
     * @param count The Times the flashing should be repeated
     * @return true: success register to start LED alert, false: otherwise
     */
    public boolean startLed(
            FeedbackParams.Led color,
            int onTime,
            int offTime,
            int count
    )
    {
        // Invalid timing is rejected before the null color check. Both checks return false without
        // calling the service.
        if (!isValidPattern(onTime, offTime, count))
        {
            return false;
        }
        if (color == null)
        {
            return false;
        }
        // The color is sent as its ordinal, so reordering FeedbackParams.Led changes the value sent.
        Integer[] params = new Integer[]{color.ordinal(), onTime, offTime, count};
        try
        {
            mService.executeActionAsync(ACTION_ID_LED, convertParams(params));
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Stops LED alert.
     */
    public void stopLed()
    {
        try
        {
            mService.executeActionAsync(ACTION_ID_CANCEL_LED, "");
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }
}
