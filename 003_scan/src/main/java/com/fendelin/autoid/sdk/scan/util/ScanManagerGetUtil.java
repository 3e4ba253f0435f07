/*
 * Reads settings groups from the scanner service into objects the caller already holds. Every
 * public getter funnels into get, which asks the service for the group keyed by the object's
 * simple class name, receives JSON and has Gson write it over the caller's instance rather than a
 * new one. setService must be called with a bound service first. The result is only a success
 * flag, and any change is made to the object in place.
 */
package com.fendelin.autoid.sdk.scan.util;

import android.os.RemoteException;

import com.fendelin.autoid.sdk.rfid.params.DataFormat;
import com.fendelin.autoid.sdk.rfid.params.DataOutput;
import com.fendelin.autoid.sdk.scan.IScanManagerService;
import com.fendelin.autoid.sdk.scan.scanparams.CodeType;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonParseException;

/**
 * Reads settings groups from the scanner service into the caller's objects.
 */
public class ScanManagerGetUtil
{
    private IScanManagerService mService;

    public void setService(IScanManagerService service)
    {
        mService = service;
    }

    /**
     * Fills param in place from the group named by its class's simple name. False when param is
     * null, or the service has nothing for it or cannot be reached.
     */
    private <T> boolean get(T param)
    {
        // A null param has no class to name a group by, so this fails before the service is asked.
        if (param == null)
        {
            return false;
        }
        try
        {
            // The key is the runtime class's simple name, so a Code39 asks for Code39, and a
            // DataFormat asks for DataFormat whatever its package. A null mService throws
            // NullPointerException here, and the catch below does not handle it.
            String json = mService.getConfig(param.getClass().getSimpleName());
            // A null reply means the service has nothing for that name, and param is left
            // untouched.
            if (json == null)
            {
                return false;
            }
            // The InstanceCreator hands Gson the caller's object, so values land in param itself,
            // and fields missing from the JSON keep their current values. The adapter covers only
            // the top-level class, so nested objects such as a ScanParams trigger are replaced by
            // freshly built ones rather than filled in place.
            Gson gson = new GsonBuilder().registerTypeAdapter(param.getClass(), (InstanceCreator<T>) type -> param).create();
            // On success fromJson returns param itself; it returns null for a JSON null or empty
            // input, which counts as failure.
            return gson.fromJson(json, param.getClass()) != null;
        }
        catch (RemoteException | JsonParseException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each getter below only narrows the accepted type; all of them share get and its keying by
     * simple name.
     */
    public boolean getScanParams(ScanParams param)
    {
        return get(param);
    }

    public boolean getCodeType(CodeType param)
    {
        return get(param);
    }

    public boolean getCodeParamsUpcEanJan(UpcEanJan param)
    {
        return get(param);
    }

    public boolean getCodeParamsCode128(Code128 param)
    {
        return get(param);
    }

    public boolean getCodeParamsCode39(Code39 param)
    {
        return get(param);
    }

    public boolean getCodeParamsItf(Itf param)
    {
        return get(param);
    }

    public boolean getCodeParamsGs1Databar(Gs1Databar param)
    {
        return get(param);
    }

    public boolean getCodeParamsDatamatrix(Datamatrix param)
    {
        return get(param);
    }

    public boolean getCodeParamsQrCode(QrCode param)
    {
        return get(param);
    }

    public boolean getCodeParamsPdf417(Pdf417 param)
    {
        return get(param);
    }

    public boolean getCodeParamsIndustrial2Of5(Industrial2Of5 param)
    {
        return get(param);
    }

    public boolean getCodeParamsCodabarNw7(CodabarNw7 param)
    {
        return get(param);
    }

    public boolean getCodeParamsCoop2Of5(Coop2Of5 param)
    {
        return get(param);
    }

    public boolean getCodeParamsCode93(Code93 param)
    {
        return get(param);
    }

    public boolean getCodeParamsCompositeGs1_128(CompositeGs1_128 param)
    {
        return get(param);
    }

    public boolean getCodeParamsPostal(Postal param)
    {
        return get(param);
    }

    /**
     * The Ocr group comes back whole, including its nested date, string and detection settings, as
     * ocrRoundTrip checks.
     */
    public boolean getCodeParamsOcr(Ocr param)
    {
        return get(param);
    }

    /**
     * DataFormat and DataOutput come from the rfid params package but are keyed by simple name
     * like every other group.
     */
    public boolean getDataFormat(DataFormat param)
    {
        return get(param);
    }

    public boolean getDataOutput(DataOutput param)
    {
        return get(param);
    }

    public boolean getUserFeedback(UserFeedback param)
    {
        return get(param);
    }
}
