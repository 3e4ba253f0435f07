/*
 * Sends settings groups to the scanner service as JSON. Every typed setter funnels through
 * setConfig, which wraps the object with UpdateParamBuilder, into setConfigs, which serializes the
 * list with Gson, makes one binder call and turns the returned code into an SdkStatus. No rule
 * checking happens here, and setService must be called with a bound service before any setter.
 */
package com.fendelin.autoid.sdk.scan.util;

import android.os.RemoteException;

import com.fendelin.autoid.sdk.rfid.params.DataFormat;
import com.fendelin.autoid.sdk.rfid.params.DataOutput;
import com.fendelin.autoid.sdk.scan.IScanManagerService;
import com.fendelin.autoid.sdk.scan.UpdateParamBuilder;
import com.fendelin.autoid.sdk.scan.scanparams.CodeType;
import com.fendelin.autoid.sdk.scan.scanparams.ScanParams;
import com.fendelin.autoid.sdk.scan.scanparams.UpdateParam;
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
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Pdf417;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Postal;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.QrCode;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.UpcEanJan;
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
        // A null mService throws NullPointerException, which this catch does not cover; only a
        // failed binder call becomes FAIL. refusedSettingsRollBack in ScanManagerTest shows a
        // refused batch leaving the earlier Code39 settings in place.
        try
        {
            // The whole list becomes one JSON array in a single call, and the integer the service
            // returns is mapped by SdkStatus.fromInt.
            return SdkStatus.fromInt(mService.setConfigs(new Gson().toJson(params)));
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    /**
     * The setters below send one group each through setConfigs.
     */
    private SdkStatus setConfig(Object param)
    {
        // UpdateParamBuilder wraps the single object into the list form setConfigs takes, so one
        // group travels the same path as a batch.
        return setConfigs(new UpdateParamBuilder().setParam(param).build());
    }

    /**
     * The setters below differ only in parameter type; each sends one group through setConfig.
     */
    public SdkStatus setScanParams(ScanParams param)
    {
        return setConfig(param);
    }

    public SdkStatus setCodeType(CodeType param)
    {
        return setConfig(param);
    }

    public SdkStatus setCodeParamsUpcEanJan(UpcEanJan param)
    {
        return setConfig(param);
    }

    public SdkStatus setCodeParamsCode128(Code128 param)
    {
        return setConfig(param);
    }

    public SdkStatus setCodeParamsCode39(Code39 param)
    {
        return setConfig(param);
    }

    public SdkStatus setCodeParamsItf(Itf param)
    {
        return setConfig(param);
    }

    public SdkStatus setCodeParamsGs1Databar(Gs1Databar param)
    {
        return setConfig(param);
    }

    public SdkStatus setCodeParamsDatamatrix(Datamatrix param)
    {
        return setConfig(param);
    }

    public SdkStatus setCodeParamsQrCode(QrCode param)
    {
        return setConfig(param);
    }

    public SdkStatus setCodeParamsPdf417(Pdf417 param)
    {
        return setConfig(param);
    }

    public SdkStatus setCodeParamsIndustrial2Of5(Industrial2Of5 param)
    {
        return setConfig(param);
    }

    public SdkStatus setCodeParamsCodabarNw7(CodabarNw7 param)
    {
        return setConfig(param);
    }

    public SdkStatus setCodeParamsCoop2Of5(Coop2Of5 param)
    {
        return setConfig(param);
    }

    public SdkStatus setCodeParamsCode93(Code93 param)
    {
        return setConfig(param);
    }

    public SdkStatus setCodeParamsCompositeGs1_128(CompositeGs1_128 param)
    {
        return setConfig(param);
    }

    public SdkStatus setCodeParamsPostal(Postal param)
    {
        return setConfig(param);
    }

    /**
     * DataFormat and DataOutput come from the rfid params package but are sent the same way as the
     * scan groups.
     */
    public SdkStatus setDataFormat(DataFormat param)
    {
        return setConfig(param);
    }

    public SdkStatus setDataOutput(DataOutput param)
    {
        return setConfig(param);
    }

    public SdkStatus setUserFeedback(UserFeedback param)
    {
        return setConfig(param);
    }
}
