package com.fendelin.autoid.sdk.scan.util;

import android.os.RemoteException;

import com.fendelin.autoid.sdk.scan.IScanManagerService;
import com.fendelin.autoid.sdk.scan.scanparams.UpdateParam;
import com.fendelin.autoid.serialportmanager.SerialPortManagerClient.SdkStatus;
import com.google.gson.Gson;

import java.util.List;

/**
 * Sends settings groups to the scanner service.
 */
public class ScanManagerSetUtil
{
    private IScanManagerService mService;

    public void setService(IScanManagerService service)
    {
        mService = service;
    }

    /**
     * Sends every group in one call, as a JSON list; the service applies all of them or none.
     */
    public SdkStatus setConfigs(List<UpdateParam> params)
    {
        try
        {
            return SdkStatus.fromInt(mService.setConfigs(new Gson().toJson(params)));
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }
}
