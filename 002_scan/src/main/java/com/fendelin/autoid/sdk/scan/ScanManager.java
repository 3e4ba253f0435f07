/*
 * Wraps a remote scanner service for client code: createScanManager builds an instance, initialize
 * opens a ScanManagerServiceConnection, and each time that connection reports a state change the
 * current service is stored in mService and handed to the get, set and check utilities. Every
 * config, listener and read method first checks isEnabled() and returns NOT_PERMIT or false while
 * no service is held. setConfig calls run the check utility first, keep its list of rejected
 * parameter names, and pass the parameters to the set utility only when that list is empty. Client
 * DataListeners are wrapped in binder stubs that re-post each decode result onto the Handler of
 * the thread that registered them. All public instance methods synchronize on the ScanManager
 * instance.
 */
package com.fendelin.autoid.sdk.scan;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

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
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Pdf417;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Postal;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.QrCode;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.UpcEanJan;
import com.fendelin.autoid.sdk.scan.util.IScanManagerConnection;
import com.fendelin.autoid.sdk.scan.util.ScanManagerCheckUtil;
import com.fendelin.autoid.sdk.scan.util.ScanManagerGetUtil;
import com.fendelin.autoid.sdk.scan.util.ScanManagerServiceConnection;
import com.fendelin.autoid.sdk.scan.util.ScanManagerSetUtil;
import com.fendelin.autoid.sdk.rfid.params.DataFormat;
import com.fendelin.autoid.sdk.rfid.params.DataOutput;
import com.fendelin.autoid.serialportmanager.SerialPortManagerClient.SdkStatus;

import java.util.ArrayList;

public class ScanManager {

    private static final String TAG = "ScanManager";

    /**
     * Created in initialize with ServiceConnectionHandler as its listener; releaseScanManager
     * releases its service and detaches that listener.
     */
    private IScanManagerConnection mConnect;
    /**
     * Null means no service is available; it is written only by
     * ServiceConnectionHandler.onStateChange, which runs outside the instance lock.
     */
    private IScanManagerService mService;
    /**
     * Holds one stub per registered client listener; stubs are matched to client listeners by
     * reference, not by equals().
     */
    private final ArrayList<ScanManagerServiceListenerStub> mServiceListenerArray = new ArrayList<>();
    /**
     * Replaced by each validating setConfig call with the check utility's result.
     * setConfig(CodeType) skips the check, so it leaves the list as the previous call set it.
     */
    private ArrayList<String> mSettingErrorParam = new ArrayList<>();

    /**
     * The three utilities get the same service reference through notifyStateChanged, so they
     * always act on whatever mService currently holds.
     */
    private final ScanManagerGetUtil mGetUtil = new ScanManagerGetUtil();
    private final ScanManagerSetUtil mSetUtil = new ScanManagerSetUtil();
    private final ScanManagerCheckUtil mCheckUtil = new ScanManagerCheckUtil();

    /**
     * Runs on each connection state change and re-reads the service, which may now be null, so
     * isEnabled() and the utilities follow the connection in both directions.
     */
    private class ServiceConnectionHandler implements IScanManagerConnection.OnStateChangeListener {

        @Override
        public void onStateChange() {
            mService = mConnect.getService();
            notifyStateChanged(mService);
        }
    }

    /**
     * True only after onStateChange has stored a non-null service. A non-null return from
     * createScanManager does not by itself show that this holds.
     */
    public boolean isEnabled() {
        return mService != null;
    }

    /**
     * Keeps the utilities in step with mService. Without this call they would keep using an old
     * service after a reconnect, or one that is gone after a disconnect.
     */
    private void notifyStateChanged(IScanManagerService service) {
        mGetUtil.setService(service);
        mSetUtil.setService(service);
        mCheckUtil.setService(service);
    }

    /**
     * Private so that instances come only from createScanManager, which also runs initialize.
     */
    private ScanManager() {
    }

    /**
     * Binder callback object handed to the service for one client listener. The no-argument
     * Handler binds to the Looper of the thread that builds the stub, which is the thread calling
     * addDataListener, so that thread must have a Looper or the constructor throws.
     */
    private class ScanManagerServiceListenerStub extends IScanManagerServiceDataListener.Stub {

        private final DataListener mClientListener;
        private final Handler mHandler;

        ScanManagerServiceListenerStub(DataListener listener) {
            mClientListener = listener;
            mHandler = new Handler();
        }

        /**
         * Reference comparison, so two equal but distinct listener objects count as different
         * registrations.
         */
        boolean isContain(DataListener listener) {
            return mClientListener == listener;
        }

        @Override
        public void onDataReceived(final DecodeResult decodeResult) {
            // A stub can wrap null, because addDataListener does not reject a null listener; such
            // a stub drops every result.
            if (mClientListener == null) {
                return;
            }

            // onDataReceived arrives on a binder thread; posting moves the client callback onto
            // the registering thread's Looper, so client code is never run on the binder thread.
            mHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            mClientListener.onDataReceived(decodeResult);
                        }
                    }
            );
        }
    }

    /**
     * ScanManager生成(スキャン設定、読み込み関連)
     *
     * @param context コンテキストオブジェクト
     * @return 成功: ScanManager, 失敗: null
     */
    public static ScanManager createScanManager(Context context) {

        // initialize fails only for a null context, so a null return here means the context was
        // null.
        ScanManager scanManager = new ScanManager();
        SdkStatus status = scanManager.initialize(context);

        if (status != SdkStatus.SUCCESS) {
            return null;
        } else {
            return scanManager;
        }
    }

    private SdkStatus initialize(Context context) {

        if (context == null) {
            return SdkStatus.FAIL;
        }

        // Each ScanManager owns its own connection object; nothing here shares it between
        // instances.
        mConnect = new ScanManagerServiceConnection();

        // The listener is attached before initialize() so that a state change raised while the
        // connection starts up is not missed.
        mConnect.setListener(new ServiceConnectionHandler());

        mConnect.initialize();

        return SdkStatus.SUCCESS;
    }

    /**
     * ScanManager終了時の処理(スキャン設定、読み込み関連)
     *
     */
    public synchronized void releaseScanManager() {

        // On a manager with no service this returns before anything else, so the connection is
        // neither released nor detached.
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return;
        }

        // Must run before releaseService, because unlockScanner needs mService to reach the
        // service.
        unlockScanner();            // スキャンロック状態をオペレーションシステムに戻す

        // mService is not cleared here; isEnabled() changes only if the connection reports a state
        // change before the listener is removed.
        mConnect.releaseService();
        mConnect.setListener(null);
    }

    /**
     * The get utility fills the caller's ScanParams in place; its boolean result maps to SUCCESS
     * or INVALID_PARAM.
     */
    public synchronized SdkStatus getConfig(ScanParams param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        if (mGetUtil.getScanParams(param)) {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    /**
     * Returns the list object itself rather than a copy, so the caller sees whatever the next
     * validating setConfig call stores.
     */
    protected synchronized ArrayList<String> getLastSetParamFailedList() {

        return mSettingErrorParam;
    }

    /**
     * Validation comes first and decides everything: if the check returns, say, two parameter
     * names, the status is INVALID_PARAM and nothing is sent to the service; an empty list lets
     * the set utility's own status through.
     */
    public synchronized SdkStatus setConfig(ScanParams param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        // Overwritten on every call that reaches here, so after a call that passes the check,
        // getLastSetParamFailedList returns that call's list, not the names from an earlier
        // failure.
        mSettingErrorParam = mCheckUtil.checkScanParams(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setScanParams(param);
        }

        return status;
    }

    /**
     * Same flow as the ScanParams getter: the object is filled in place and false becomes
     * INVALID_PARAM.
     */
    public synchronized SdkStatus getConfig(CodeType param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getCodeType(param);

        if (ret) {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }


    /**
     * Unlike the other setters, there is no check step here; the set utility's status is returned
     * as is and mSettingErrorParam is left untouched.
     */
    public synchronized SdkStatus setConfig(CodeType param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        status = mSetUtil.setCodeType(param);

        return status;
    }

    /**
     * Each symbology getter below follows this shape: gate on isEnabled(), let the matching get
     * utility method fill the object, then map true to SUCCESS and false to INVALID_PARAM.
     */
    public synchronized SdkStatus getConfig(UpcEanJan param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getCodeParamsUpcEanJan(param);

        if(ret)    {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    public synchronized SdkStatus getConfig(Code128 param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getCodeParamsCode128(param);

        if(ret)    {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    public synchronized SdkStatus getConfig(Code39 param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getCodeParamsCode39(param);

        if(ret)    {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    public synchronized SdkStatus getConfig(Itf param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getCodeParamsItf(param);

        if(ret)    {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    public synchronized SdkStatus getConfig(Gs1Databar param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getCodeParamsGs1Databar(param);

        if(ret)    {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    public synchronized SdkStatus getConfig(Datamatrix param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getCodeParamsDatamatrix(param);

        if(ret)    {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    public synchronized SdkStatus getConfig(QrCode param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getCodeParamsQrCode(param);

        if(ret)    {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    public synchronized SdkStatus getConfig(Pdf417 param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getCodeParamsPdf417(param);

        if(ret)    {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    public synchronized SdkStatus getConfig(Industrial2Of5 param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getCodeParamsIndustrial2Of5(param);

        if(ret)    {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    public synchronized SdkStatus getConfig(CodabarNw7 param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getCodeParamsCodabarNw7(param);

        if(ret)    {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    public synchronized SdkStatus getConfig(Coop2Of5 param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getCodeParamsCoop2Of5(param);

        if(ret)    {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    public synchronized SdkStatus getConfig(Code93 param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getCodeParamsCode93(param);

        if(ret)    {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    public synchronized SdkStatus getConfig(CompositeGs1_128 param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getCodeParamsCompositeGs1_128(param);

        if(ret)    {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    public synchronized SdkStatus getConfig(Postal param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getCodeParamsPostal(param);

        if(ret)    {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    /**
     * Each symbology setter below follows the check-then-set flow: the matching check method's
     * list replaces mSettingErrorParam, and only an empty list lets the matching set utility
     * method run.
     */
    public synchronized SdkStatus setConfig(UpcEanJan param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsUpcEanJan(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setCodeParamsUpcEanJan(param);
        }

        return status;
    }

    public synchronized SdkStatus setConfig(Code128 param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsCode128(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setCodeParamsCode128(param);
        }

        return status;
    }

    public synchronized SdkStatus setConfig(Code39 param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsCode39(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setCodeParamsCode39(param);
        }

        return status;
    }

    public synchronized SdkStatus setConfig(Itf param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsItf(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setCodeParamsItf(param);
        }

        return status;
    }

    public synchronized SdkStatus setConfig(Gs1Databar param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsGs1Databar(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setCodeParamsGs1Databar(param);
        }

        return status;
    }

    public synchronized SdkStatus setConfig(Datamatrix param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsDatamatrix(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setCodeParamsDatamatrix(param);
        }

        return status;
    }
    public synchronized SdkStatus setConfig(QrCode param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsQrCode(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setCodeParamsQrCode(param);
        }

        return status;
    }

    public synchronized SdkStatus setConfig(Pdf417 param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsPdf417(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setCodeParamsPdf417(param);
        }

        return status;
    }
    public synchronized SdkStatus setConfig(Industrial2Of5 param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsIndustrial2Of5(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setCodeParamsIndustrial2Of5(param);
        }

        return status;
    }

    public synchronized SdkStatus setConfig(CodabarNw7 param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsCodabarNw7(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setCodeParamsCodabarNw7(param);
        }

        return status;
    }
    public synchronized SdkStatus setConfig(Coop2Of5 param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsCoop2Of5(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setCodeParamsCoop2Of5(param);
        }

        return status;
    }
    public synchronized SdkStatus setConfig(Code93 param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsCode93(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setCodeParamsCode93(param);
        }

        return status;
    }

    public synchronized SdkStatus setConfig(CompositeGs1_128 param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsCompositeGs1_128(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setCodeParamsCompositeGs1_128(param);
        }

        return status;
    }

    public synchronized SdkStatus setConfig(Postal param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsPostal(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setCodeParamsPostal(param);
        }

        return status;
    }

    /**
     * DataFormat and DataOutput come from the rfid params package but go through the same get
     * utility flow as the scan settings.
     */
    public synchronized SdkStatus getConfig(DataFormat param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getDataFormat(param);

        if (ret) {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    /**
     * Validated by checkDataFormat; rejected names can be read back through
     * getLastSetParamFailedList.
     */
    public synchronized SdkStatus setConfig(DataFormat param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkDataFormat(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setDataFormat(param);
        }

        return status;
    }

    public synchronized SdkStatus getConfig(DataOutput param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getDataOutput(param);

        if (ret) {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.INVALID_PARAM;
        }

        return status;
    }

    /**
     * Same check-then-set flow as the other setters, using the DataOutput check and set methods.
     */
    public synchronized SdkStatus setConfig(DataOutput param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkDataOutput(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setDataOutput(param);
        }

        return status;
    }

    /**
     * Unlike the other getters, a false result from the get utility is reported as NOT_PERMIT
     * rather than INVALID_PARAM.
     */
    public synchronized SdkStatus getConfig(UserFeedback param) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        boolean ret = mGetUtil.getUserFeedback(param);

        if (ret) {
            status = SdkStatus.SUCCESS;
        } else {
            status = SdkStatus.NOT_PERMIT;
        }

        return status;
    }

    /**
     * Validated by checkUserFeedback before anything is sent; a non-empty list gives
     * INVALID_PARAM.
     */
    public synchronized SdkStatus setConfig(UserFeedback param) {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        mSettingErrorParam = mCheckUtil.checkUserFeedback(param);
        if (mSettingErrorParam.size() > 0) {
            status = SdkStatus.INVALID_PARAM;
        } else {
            status = mSetUtil.setUserFeedback(param);
        }

        return status;
    }

    /**
     * Linear search by reference over the registered stubs; returns -1 when none wraps the
     * listener. Callers hold the instance lock while using the index.
     */
    private int getListenerIndex(DataListener listener) {

        for (int i = 0; i < mServiceListenerArray.size(); i++) {
            if (mServiceListenerArray.get(i).isContain(listener)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Registering a listener that is already present returns ALREADY_EXIST without contacting the
     * service, so each client listener maps to at most one stub.
     */
    public synchronized SdkStatus addDataListener(DataListener listener) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        if (getListenerIndex(listener) >= 0) {
            status = SdkStatus.ALREADY_EXIST;
            return status;
        }

        // Built on the calling thread, which fixes where this listener's callbacks will run.
        final ScanManagerServiceListenerStub serviceListener = new ScanManagerServiceListenerStub(listener);
        try {
            // The stub is kept only when the service took it. A RemoteException keeps it out of
            // the list too.
            status = SdkStatus.fromInt(mService.addDataListener(serviceListener));
            if (status == SdkStatus.SUCCESS) {
                mServiceListenerArray.add(serviceListener);
            }
            // The count logged is after the optional add, so it stays the same when the service
            // refused the stub.
            Log.d(TAG, "addDataListener listener num = " + String.valueOf(mServiceListenerArray.size()));
        } catch (RemoteException e) {
            e.printStackTrace();
            status = SdkStatus.FAIL;
        }

        return status;
    }

    /**
     * A listener that was never added, or whose registration the service refused, is not in the
     * list and gives INVALID_PARAM.
     */
    public synchronized SdkStatus removeDataListener(DataListener listener) {
        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        int listenerIndex = getListenerIndex(listener);
        if (listenerIndex < 0) {
            Log.d(TAG, "Invalid param in removeDataListener.");
            status = SdkStatus.INVALID_PARAM;
            return status;
        }

        // Fetched before the remote call so the same stub object the service was given is passed
        // back to it.
        ScanManagerServiceListenerStub serviceListener = mServiceListenerArray.get(listenerIndex);

        try {
            status = SdkStatus.fromInt((mService.removeDataListener(serviceListener)));
            // The local entry is dropped whatever status the service returns; only a
            // RemoteException skips this line and leaves the stub listed, so removal can be tried
            // again.
            mServiceListenerArray.remove(listenerIndex);
            Log.d(TAG, "removeDataListener listener num = " + String.valueOf(mServiceListenerArray.size()));
        } catch (RemoteException e) {
            e.printStackTrace();
            status = SdkStatus.FAIL;
        }
        return status;
    }

    /**
     * Passes the service's int result through SdkStatus.fromInt, so the status values come from
     * the service; a binder failure becomes FAIL.
     */
    public synchronized SdkStatus startRead() {

        SdkStatus status;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            status = SdkStatus.NOT_PERMIT;
            return status;
        }

        try {
            status = SdkStatus.fromInt(mService.read());
        } catch (RemoteException e) {
            e.printStackTrace();
            status = SdkStatus.FAIL;
        }

        return status;
    }


    /**
     * Returns nothing, so a caller cannot tell a missing service or a binder failure from a cancel
     * the service accepted.
     */
    public synchronized void stopRead() {

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return;
        }

        try {
            mService.cancelRead();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when no service is held and when the remote call fails, so false does not
     * prove that reading has stopped.
     */
    public synchronized boolean isReading() {
        boolean ret = false;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return ret;
        }

        try {
            ret = mService.isReading();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Any non-negative result from lockTrigger counts as success: 0 gives true, -1 gives false.
     */
    public synchronized boolean lockScanner() {

        boolean ret;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            ret = false;
            return ret;
        }

        try {
            ret = mService.lockTrigger() >= 0;
        } catch (RemoteException e) {
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Uses the same non-negative rule as lockScanner; releaseScanManager calls this and ignores
     * the result.
     */
    public synchronized boolean unlockScanner() {

        boolean ret;

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            ret = false;
            return ret;
        }

        try {
            ret = mService.unlockTrigger() >= 0;
        } catch (RemoteException e) {
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Implemented by clients; onDataReceived runs on the Looper of the thread that called
     * addDataListener, via the stub's Handler.
     */
    public interface DataListener {
        void onDataReceived(DecodeResult param);
    }

}
