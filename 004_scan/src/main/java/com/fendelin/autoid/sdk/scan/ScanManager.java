package com.fendelin.autoid.sdk.scan;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.fendelin.autoid.sdk.scan.scanparams.CodeType;
import com.fendelin.autoid.sdk.scan.scanparams.ScanParams;
import com.fendelin.autoid.sdk.scan.scanparams.TuningParams;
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
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Ocr;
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
import java.util.List;

/**
 * Class to manipulate scanning function.
 */
public class ScanManager {
  private static final String TAG = "ScanManager";
  /**
   * This allows at most one rollback per top-level setConfig call: the counter check passes at 0
   * and fails at 1.
   */
  private static final int SET_CONFIG_TRY_LIMIT = 1;

  private IScanManagerConnection mConnect;
  /**
   * Assigned only in ServiceConnectionHandler. A non-null value is what makes the manager usable
   * (see isEnabled).
   */
  private IScanManagerService mService;
  /**
   * Shared by all setConfig overloads. It is 1 only while the nested rollback call runs, and goes
   * back to 0 when a call that reached setConfigs returns.
   */
  private int mSetConfigTryCount = 0;
  /**
   * Holds one stub per registered DataListener, in registration order. Only synchronized methods
   * of this class touch it.
   */
  private final ArrayList<ScanManagerServiceListenerStub> mServiceListenerArray = new ArrayList<>();
  /**
   * Holds the result of the last local parameter check. It is an empty list until the first check
   * runs.
   */
  private ArrayList<String> mSettingErrorParam = new ArrayList<>();

  private final ScanManagerGetUtil mGetUtil;
  private final ScanManagerSetUtil mSetUtil;
  private final ScanManagerCheckUtil mCheckUtil;

  /** Inner class to switch service from ServiceConnectionHandler. */
  private class ServiceConnectionHandler implements IScanManagerConnection.OnStateChangeListener {
    /**
     * Called by the connection whenever its service changes. It is registered in initialize and
     * cleared in releaseScanManager.
     */
    @Override
    public void onStateChange() {
      // The connection is the only source of mService, so isEnabled and every service call follow
      // what is read here.
      mService = mConnect.getService();
      // Each util must get the same reference so that get, set and check all use one binding;
      // otherwise they keep the previous one.
      notifyStateChanged(mService);
    }
  }

  /**
   * Return to indicate whether this service is enabled or not.
   *
   * @return false マネージャーが有効化されていない場合(起動前や解放後など)
   */
  public boolean isEnabled() {
    // True only after the connection has handed over a service. createScanManager can return a
    // manager for which this is still false, and every other public method then returns
    // NOT_PERMIT, false, 0 or nothing.
    return mService != null;
  }

  /** Inform class to switch service to util class. */
  private void notifyStateChanged(IScanManagerService service) {
    mGetUtil.setService(service);
    mSetUtil.setService(service);
    mCheckUtil.setService(service);
  }

  /**
   * Interface which is obligated to be called when data decoding is finished.<br>
   *
   * The method will be called when the Scan function of this service is used and data received process is completed.<br>
   * The arguments of callback will involve string that represent the data decoded and code type which a barcode is classified.<br>
   *
   * Please make sure that the operation of each method in this onDataReceived should be completed in a short time.<br>
   * Because data received process will be blocked while each method will be done.<br>
   * If the operation in the process takes long time in the method, stack up issue may happen and this interface may become unstable or malfunction.<br>
   * The order of received data is not always maintained. If those are necessary, please do process the data in arranged sequence in particular method.<br>
   */
  public interface DataListener {
    /**
     * This method will be called when decoding completed succeeded.
     * @param decodeResult the decoded result
     */
    void onDataReceived(DecodeResult decodeResult);
  }

  /** Stub class to connect to service. */
  private class ScanManagerServiceListenerStub extends IScanManagerServiceDataListener.Stub {
    private final DataListener mClientListener;
    private final Handler mHandler;

    ScanManagerServiceListenerStub(DataListener listener) {
      mClientListener = listener;
      // Handler() binds to the Looper of the thread that builds this stub, which is the thread
      // calling addDataListener. That thread must have a Looper, or the constructor throws.
      mHandler = new Handler();
    }

    /**
     * Return to indicate this class and specified class is same or not.
     *
     * @param listener listener指定されたリスナーと同一のクラスかどうか
     * @return true : 同一のクラス<br>false : 異なるクラス
     */
    boolean isContain(DataListener listener) {
      // This compares by identity, not equals, so two equal listener objects count as different
      // registrations.
      return mClientListener == listener;
    }

    /** Notify that data is received ,and call specific code decoded data listener method. */
    @Override
    public void onDataReceived(final DecodeResult decodeResult) {
      // A stub built from a null listener can still be registered; it drops every result.
      if (mClientListener == null) {
        return;
      }

      // onDataReceived is invoked from the binder side. Posting moves the client call onto the
      // Handler's thread and returns at once, so a slow client does not hold up delivery here.
      // Posted results run in the order this stub posted them.
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          mClientListener.onDataReceived(decodeResult);
        }
      });
    }
  }

  /**
   * Constructor of this service class.
   */
  private ScanManager() {
    // The constructor is private: instances come only from createScanManager, which also runs
    // initialize.
    mGetUtil = new ScanManagerGetUtil();
    mSetUtil = new ScanManagerSetUtil();
    mCheckUtil = new ScanManagerCheckUtil();
  }

  /**
   * Create scan manager instance.
   *
   * @param context Object that points implement instance of {@link Context}.
   * @return Return instance of scan manager service and if there is any failure on service just return null.
   */
  public static ScanManager createScanManager(Context context) {
    ScanManager scanManager = new ScanManager();
    // initialize fails only for a null context, so null is returned only then. A non-null manager
    // does not mean a service is bound yet.
    SdkStatus status = scanManager.initialize(context);
    if (status != SdkStatus.SUCCESS) {
      return null;
    }

    return scanManager;
  }

  /**
   * Initialize scan manager.
   *
   * @param context Object with context information.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#FAIL} 失敗
   */
  private SdkStatus initialize(Context context) {
    SdkStatus ret = SdkStatus.FAIL;
    if (context == null) {
      return ret;
    }

    // The listener is set before initialize so that a state change raised by initialize itself
    // still reaches this manager.
    mConnect = new ScanManagerServiceConnection();
    mConnect.setListener(new ServiceConnectionHandler());
    mConnect.initialize();

    // SUCCESS is returned without checking that a service was obtained; isEnabled reports that.
    ret = SdkStatus.SUCCESS;
    return ret;
  }

  /**
   * Deinitialize the scanner service and remove the subscript.
   * <b>When this service is finished, be sure to call it.</b>
   * <p>Please call back {@link #addDataListener(DataListener)} and release after stopping reading.</p>
   */
  public synchronized void releaseScanManager() {
    // When no service is bound, nothing is released and the connection listener stays set.
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return;
    }

    // unlockScanner calls the bound service, so it has to come before releaseService.
    unlockScanner();
    mConnect.releaseService();
    // Clearing the listener stops later state changes from reaching this manager's utils. Entries
    // in mServiceListenerArray are not removed here.
    mConnect.setListener(null);
  }

  /**
   * Get scanning parameters from this service.
   *
   * @param param {@link ScanParams} to set the parameters to be acquired.<br>
   *              Pass the scanning parameters you want to acquire by instantiate in advance.<br>
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum<br>
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM} 失敗(ScanParamsがnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT} 機能権限がない場合<br>
   */
  public synchronized SdkStatus getConfig(ScanParams param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    // The util fills param in place, and a false result maps to INVALID_PARAM. param is passed on
    // without a null check here.
    return mGetUtil.getScanParams(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  protected synchronized ArrayList<String> getLastSetParamFailedList() {
    // This returns the field itself, not a copy. Each checked setter and changeConfigGroupId
    // replace it, while setConfig(CodeType) and setConfig(TuningParams) leave it as it was. After
    // a rollback it holds the check result of the restored backup, not of the caller's param.
    return mSettingErrorParam;
  }

  /**
   * Set scanning parameters on this service.
   *
   * @param param {@link ScanParams} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties ScanParams passed in args can be obtained from {@link ScanManager#getConfig(ScanParams)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(ScanParams param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    // Local validation runs before anything is sent. A non-empty result rejects the call without
    // contacting the service, and the result stays readable through getLastSetParamFailedList.
    mSettingErrorParam = mCheckUtil.checkScanParams(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current ScanParams
    ScanParams bkParam = new ScanParams();
    // The snapshot is taken before the write so that a rejected update can be undone. getConfig
    // fills bkParam in place.
    this.getConfig(bkParam);
    
    // The builder turns the whole object into the UpdateParam list that setConfigs hands to the
    // set util in one call.
    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      // A rejection from the service triggers one rollback to the snapshot read above. The counter
      // is shared by every setConfig overload. With SET_CONFIG_TRY_LIMIT = 1, the top-level call
      // (count 0) may roll back, but the nested call (count 1) cannot, since 1 < 1 is false, so
      // recursion stops after one level.
      mSetConfigTryCount++;
      // The nested call re-enters this synchronized method on the same thread, which Java monitors
      // allow. It checks the backup, overwrites mSettingErrorParam with that result, and its own
      // status is discarded: the caller still gets the original INVALID_PARAM.
      this.setConfig(bkParam);
    }
    // This reset runs on every path that reaches setConfigs, including after a rollback, so the
    // next top-level call starts again at 0. The nested call also resets it before control returns
    // here.
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set scanning tuning parameters on this service. Setting tuning parameters is not supported.
   *
   * @param param {@link TuningParams} that holds the parameters to be set.<br>
   *              The specified properties TuningParams passed in args can be obtained from {@link ScanManager#getConfig(TuningParams)} .
   * @return {@link SdkStatus#INVALID_PARAM}常に(設定未対応)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(TuningParams param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    // Once enabled, every call ends in INVALID_PARAM whether or not param is null. Nothing reaches
    // the service, and mSettingErrorParam is left unchanged.
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    // Tuning parameters are always rejected
    return SdkStatus.INVALID_PARAM;
  }

  /**
   * Get scanning tuning parameters on this service.
   *
   * @param param {@link TuningParams} to set the parameters to be acquired.<br>
   *              Pass the scanning parameters you want to acquire by instantiate in advance.<br>
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum<br>
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM} 失敗(TuningParamsがnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT} 機能権限がない場合<br>
   */
  public synchronized SdkStatus getConfig(TuningParams param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    // Same util method as for ScanParams, chosen by the overload for TuningParams. A false result
    // maps to INVALID_PARAM.
    return mGetUtil.getScanParams(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Get CodeType parameters from this service.
   * @param param {@link CodeType} to set the parameters to be acquired.<br>
   *              <br> Pass the scanning parameters you want to acquire by instantiate in advance.<br>
   *             When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(CodeType param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeType(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Set CodeType parameters on this service.
   *
   * @param param {@link CodeType} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties ScanParams passed in args can be obtained from {@link ScanManager#getConfig(CodeType)}
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(CodeType param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    // Unlike the other setters, no local check runs for CodeType. mSettingErrorParam therefore
    // keeps the result of the last call that did run a check.
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current CodeType parameters
    CodeType bkParam = new CodeType();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    // Any value the service rejects comes back as INVALID_PARAM and triggers the rollback below.
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The nested call again skips local
      // checks.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Get parameters for UPC / EAN / JAN specified from this service.<br>
   *
   * @param param {@link UpcEanJan}  to set the parameters to be acquired.
   *              Pass the UPC / EAN / JAN scanning parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(UpcEanJanがnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(UpcEanJan param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeParamsUpcEanJan(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Get Code 128 parameters from this service.<br>
   *
   * @param param {@link Code128} to set the parameters to be acquired.
   *              Pass the Code128 scanning parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(Code128がnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(Code128 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeParamsCode128(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Get Code39 parameters from this service.<br>
   *
   * @param param {@link Code39} to set the parameters to be acquired.
   *              Pass the Code39 scanning parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(Code39がnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(Code39 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeParamsCode39(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Get ITF parameters from this service.<br>
   *
   * @param param {@link Itf} to set the parameters to be acquired.
   *              Pass the ITF scanning parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ITFがnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(Itf param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeParamsItf(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Get GS1 DataBar parameters from this service.<br>
   *
   * @param param {@link Gs1Databar} to set the parameters to be acquired.
   *              Pass the GS1 Data bar scanning parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(GS1 DataBarがnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(Gs1Databar param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeParamsGs1Databar(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Get Datamatrix parameters from this service.<br>
   *
   * @param param {@link Datamatrix} to set the parameters to be acquired.
   *              Pass the Datamatrix scanning parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(Datamatrixがnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(Datamatrix param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeParamsDatamatrix(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Get QR Code parameters from this service.<br>
   *
   * @param param {@link QrCode} to set the parameters to be acquired.
   *              Pass the QR Code scanning parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(QrCodeがnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(QrCode param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeParamsQrCode(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Get PDF417 parameters from this service.<br>
   *
   * @param param {@link Pdf417} to set the parameters to be acquired.
   *              Pass the PDF417 scanning parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(PDF417がnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(Pdf417 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeParamsPdf417(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Get Industrial 2 of 5 parameters from this service.<br>
   *
   * @param param {@link Industrial2Of5} to set the parameters to be acquired.
   *              Pass the Industrial 2 of 5 scanning parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(Industrial 2 of 5がnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(Industrial2Of5 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeParamsIndustrial2Of5(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Get Codabar(NW-7) parameters from this service.<br>
   *
   * @param param {@link CodabarNw7} to set the parameters to be acquired.
   *              Pass the Codabar(NW-7) scanning parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(Codabar(NW-7)がnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(CodabarNw7 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeParamsCodabarNw7(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Get Coop2of5 parameters from this service.<br>
   *
   * @param param {@link Coop2Of5} to set the parameters to be acquired.
   *              Pass the Coop2of5 scanning parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(Coop2of5がnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(Coop2Of5 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeParamsCoop2Of5(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Get Code93 parameters from this service.<br>
   *
   * @param param {@link Code93} to set the parameters to be acquired.
   *              Pass the Code93 scanning parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(Code93がnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(Code93 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeParamsCode93(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Get Composite/GS1-128 parameters from this service.<br>
   *
   * @param param {@link CompositeGs1_128} to set the parameters to be acquired.
   *              Pass the Composite/GS1-128 scanning parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(Composite/GS1-128がnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(CompositeGs1_128 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeParamsCompositeGs1_128(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Get Postal parameters from this service.<br>
   *
   * @param param {@link Postal} to set the parameters to be acquired.
   *              Pass the Postal scanning parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(Postalがnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(Postal param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeParamsPostal(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Get OCR parameters from this service.<br>
   *
   * @param param {@link Ocr} to set the parameters to be acquired.
   *              Pass the OCR scanning parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(OCRがnullや異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(Ocr param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getCodeParamsOcr(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Set UPC/EAN/JAN parameters on this service.<br>
   *
   * @param param {@link UpcEanJan} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties UpcEanJan passed in args can be obtained from {@link ScanManager#getConfig(UpcEanJan)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(UpcEanJan param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkCodeParamsUpcEanJan(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current UPC/EAN/JAN parameters
    UpcEanJan bkParam = new UpcEanJan();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set Code128 parameters on this service.<br>
   *
   * @param param {@link Code128} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties Code128 passed in args can be obtained from {@link ScanManager#getConfig(Code128)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(Code128 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkCodeParamsCode128(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current Code128 parameters
    Code128 bkParam = new Code128();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set Code39 parameters on this service.<br>
   *
   * @param param {@link Code39} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties Code39 passed in args can be obtained from {@link ScanManager#getConfig(Code39)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(Code39 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkCodeParamsCode39(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current Code39 parameters
    Code39 bkParam = new Code39();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set ITF parameters on this service.<br>
   *
   * @param param {@link Itf} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties Itf passed in args can be obtained from {@link ScanManager#getConfig(Itf)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(Itf param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkCodeParamsItf(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current ITF parameters
    Itf bkParam = new Itf();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set GS1 DataBar parameters on this service.<br>
   *
   * @param param {@link Gs1Databar} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties Gs1Databar passed in args can be obtained from {@link ScanManager#getConfig(Gs1Databar)}.
   */
  public synchronized SdkStatus setConfig(Gs1Databar param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkCodeParamsGs1Databar(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current GS1 DataBar parameters
    Gs1Databar bkParam = new Gs1Databar();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set Datamatrix parameters on this service.<br>
   *
   * @param param {@link Datamatrix} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties Datamatrix passed in args can be obtained from {@link ScanManager#getConfig(Datamatrix)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(Datamatrix param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkCodeParamsDatamatrix(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current Datamatrix parameters
    Datamatrix bkParam = new Datamatrix();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set QR Code parameters on this service.<br>
   *
   * @param param {@link QrCode} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties QrCode passed in args can be obtained from {@link ScanManager#getConfig(QrCode)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(QrCode param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkCodeParamsQrCode(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current QrCode parameters
    QrCode bkParam = new QrCode();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set PDF417 parameters on this service.<br>
   *
   * @param param {@link Pdf417} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties Pdf417 passed in args can be obtained from {@link ScanManager#getConfig(Pdf417)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(Pdf417 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkCodeParamsPdf417(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current PDF417 parameters
    Pdf417 bkParam = new Pdf417();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set Industrial 2 of 5 parameters on this service.<br>
   *
   * @param param {@link Industrial2Of5} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties Industrial2of5 passed in args can be obtained from {@link ScanManager#getConfig(Industrial2Of5)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(Industrial2Of5 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkCodeParamsIndustrial2Of5(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current Industrial2of5 parameters
    Industrial2Of5 bkParam = new Industrial2Of5();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set Codabar(NW-7) parameters on this service.<br>
   *
   * @param param {@link CodabarNw7} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties CodabarNw7 passed in args can be obtained from {@link ScanManager#getConfig(CodabarNw7)}.
   *  @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(CodabarNw7 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkCodeParamsCodabarNw7(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current CodabarNw7 parameters
    CodabarNw7 bkParam = new CodabarNw7();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set Coop2of5 parameters on this service.<br>
   *
   * @param param {@link Coop2Of5} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties Coop2of5 passed in args can be obtained from {@link ScanManager#getConfig(Coop2Of5)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(Coop2Of5 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkCodeParamsCoop2Of5(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current Coop2of5 parameters
    Coop2Of5 bkParam = new Coop2Of5();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set Code93 parameters on this service.<br>
   *
   * @param param {@link Code93} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties Code93 passed in args can be obtained from {@link ScanManager#getConfig(Code93)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(Code93 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkCodeParamsCode93(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current Code93 parameters
    Code93 bkParam = new Code93();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set Composite/GS1-128 parameters on this service.<br>
   *
   * @param param {@link CompositeGs1_128} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties CompositeGS1_128 passed in args can be obtained from {@link ScanManager#getConfig(CompositeGs1_128)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(CompositeGs1_128 param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkCodeParamsCompositeGs1_128(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current CompositeGS1_128 parameters
    CompositeGs1_128 bkParam = new CompositeGs1_128();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set Postal parameters on this service.<br>
   *
   * @param param {@link Postal} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties Postal passed in args can be obtained from {@link ScanManager#getConfig(Postal)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(Postal param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkCodeParamsPostal(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current Postal parameters
    Postal bkParam = new Postal();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set OCR parameters on this service.<br>
   *
   * @param param {@link Ocr} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties Ocr passed in args can be obtained from {@link ScanManager#getConfig(Ocr)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(Ocr param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkCodeParamsOcr(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current OCR parameters
    Ocr bkParam = new Ocr();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Get data format parameters from this service.<br>
   *
   * @param param {@link DataFormat} to set the parameters to be acquired.
   *              Pass the data format parameters you want to acquire by instantiate in advance.
   *              If not necessary parameters to be acquired, set the value to 0 if it's int, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   */
  public synchronized SdkStatus getConfig(DataFormat param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getDataFormat(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Set data format parameters on this service.<br>
   *
   * @param param {@link DataFormat} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties DataFormat passed in args can be obtained from {@link ScanManager#getConfig(DataFormat)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(DataFormat param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkDataFormat(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current DataFormat parameters
    DataFormat bkParam = new DataFormat();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Get data output parameters from this service.<br>
   *
   * @param param {@link DataOutput} to set the parameters to be acquired.
   *              Pass the data output parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、パラメーターが不正)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(DataOutput param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    return mGetUtil.getDataOutput(param) ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
  }

  /**
   * Set data output parameters on this service.<br>
   *
   * @param param {@link DataOutput} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties DataOutput passed in args can be obtained from {@link ScanManager#getConfig(DataOutput)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、異常のパラメーター)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(DataOutput param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkDataOutput(param);
    if(mSettingErrorParam.size() > 0 ){
      return SdkStatus.INVALID_PARAM;
    }
    // Backup current DataOutput parameters
    DataOutput bkParam = new DataOutput();
    this.getConfig(bkParam);

    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam, as in setConfig(ScanParams). The caller still receives the
      // first write's INVALID_PARAM.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Get User Feedback parameters from this service.<br>
   *
   * @param param {@link UserFeedback} to set the parameters to be acquired.
   *              Pass the User Feedback parameters you want to acquire by instantiate in advance.
   *              If not necessary parameter to be acquired, set the value to 0 if it's integer, or set empty to string and enum.
   *              When this method is called, the specified parameters in args will be rewritten by current parameters obtained.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#NOT_PERMIT}失敗、機能権限がない<br>
   */
  public synchronized SdkStatus getConfig(UserFeedback param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    // Unlike the other getters, a failed read maps to NOT_PERMIT rather than INVALID_PARAM, so by
    // status alone it looks the same as a disabled manager.
    return mGetUtil.getUserFeedback(param) ? SdkStatus.SUCCESS : SdkStatus.NOT_PERMIT;
  }

  /**
   * Set User Feedback parameters on this service.<br>
   *
   * @param param {@link UserFeedback} that holds the parameters to be set.<br>
   *              If it's integer, set the value to 0, or set empty to string and enum if its not necessary parameter to be set.
   *              The specified properties UserFeedback passed in args can be obtained from {@link ScanManager#getConfig(UserFeedback)}.
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗 ({@link UserFeedback}がnull、パラメーター不正)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  public synchronized SdkStatus setConfig(UserFeedback param) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    if (param == null) {
      return SdkStatus.INVALID_PARAM;
    }
    mSettingErrorParam = mCheckUtil.checkUserFeedback(param);
    if (mSettingErrorParam.size() > 0) {
      return SdkStatus.INVALID_PARAM;
    }
    // Snapshot for the rollback below, using the same scheme as setConfig(ScanParams).
    UserFeedback bkParam = new UserFeedback();
    this.getConfig(bkParam);
    UpdateParamBuilder builder = new UpdateParamBuilder().setParam(param);
    SdkStatus ret = this.setConfigs(builder.build());
    // runtime error
    if (ret == SdkStatus.INVALID_PARAM && mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
      mSetConfigTryCount++;
      // Single rollback to bkParam. The caller still receives the INVALID_PARAM from the first
      // write.
      this.setConfig(bkParam);
    }
    mSetConfigTryCount = 0;
    return ret;
  }

  /**
   * Set required parameter configuration to this service.
   *
   * @param param {@link List<UpdateParam>} を指定<br>
   *              {@link UpdateParamBuilder}を使用して設定。<br>
   *              指定したパラメーターは、
   *              {@link ScanManager#getConfig(ScanParams)}を使用して取得可能。
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#INVALID_PARAM}失敗(ScanParamsがnull、パラメーターが異常な值)<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br>
   */
  private synchronized SdkStatus setConfigs(List<UpdateParam> param) {
    // Every setter with a write step funnels through here. The util's result is the status those
    // setters return, whether or not a rollback follows.
    return mSetUtil.setConfigs(param);
  }

  /**
   * Return the index of the registered stub that wraps the listener.
   *
   * @param listener 比較対象のコールバック{@link ScanManager.DataListener}
   * @return index in the listener array, or -1 if not registered
   */
  private int getListenerIndex(DataListener listener) {
    // Linear search by identity through isContain, returning -1 when absent. A null listener
    // matches a stub that was registered with null.
    for (int index = 0; index < mServiceListenerArray.size(); index++) {
      if (mServiceListenerArray.get(index).isContain(listener)) {
        return index;
      }
    }

    return -1;
  }

  /**
   * Register callback to notify data decoding is done.<br>
   * If you set multiple callbacks, the methods in each callback will be called in order of callback registration.
   *
   * @param listener Callback returned when {@link ScanManager#addDataListener(ScanManager.DataListener)} call is successful {@link ScanManager.DataListener}<br>
   * <p>Please create an instance of DataListener in Activity and register the method to be notified when decoding completion notification.<br>
   * </p>
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br> {@link SdkStatus#ALREADY_EXIST}同じインスタンスがすでに設定済<br> {@link SdkStatus#FAIL}失敗
   */
  public synchronized SdkStatus addDataListener(DataListener listener) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    // Duplicates are rejected by identity before a new stub and its Handler are made.
    if (getListenerIndex(listener) >= 0) {
      return SdkStatus.ALREADY_EXIST;
    }

    // Building the stub here fixes the calling thread as the one that later runs this listener's
    // callbacks. A null listener is not rejected.
    ScanManagerServiceListenerStub serviceListener = new ScanManagerServiceListenerStub(listener);
    try {
      SdkStatus ret = SdkStatus.fromInt(mService.addDataListener(serviceListener));
      // The stub is kept locally only when the service took it. A RemoteException leaves it out
      // too, and FAIL is returned in that case.
      if (ret == SdkStatus.SUCCESS) {
        mServiceListenerArray.add(serviceListener);
      }
      Log.d(TAG, "addDataListener listener num = " + String.valueOf(mServiceListenerArray.size()));
      return ret;
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    return SdkStatus.FAIL;
  }

  /**
   * Erase the callback registered in this service.<br>
   *
   * @param listener 登録するコールバック{@link ScanManager.DataListener}<br>
   *                 {@link ScanManager#addDataListener(ScanManager.DataListener)} コール時に戻り値のインスタンスを使用。
   *
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br> {@link SdkStatus#INVALID_PARAM}被指定のリスナーが未設定状況<br> {@link SdkStatus#FAIL}失敗
   */
  public synchronized SdkStatus removeDataListener(DataListener listener) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }
    int i = getListenerIndex(listener);
    if (i < 0) {
      Log.d(TAG, "Invalid param in removeDataListener.");
      return SdkStatus.INVALID_PARAM;
    }

    // The service knows the stub, not the client listener, so the stored stub instance is what
    // must be passed back.
    ScanManagerServiceListenerStub cb = mServiceListenerArray.get(i);
    try {
      SdkStatus ret = SdkStatus.fromInt(mService.removeDataListener(cb));
      // The entry is removed locally whatever status the service returned. On RemoteException it
      // stays, and a later call can try again.
      mServiceListenerArray.remove(i);
      Log.d(TAG, "removeDataListener listener num = " + String.valueOf(mServiceListenerArray.size()));
      return ret;
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    return SdkStatus.FAIL;
  }

  /**
   * Start Scanning.<br>
   * Please note that end of decoding is informed by calling back specified by
   * {@link DataListener#onDataReceived(DecodeResult)}. <br>
   *
   * @return {@link SdkStatus#SUCCESS} 成功<br> {@link SdkStatus#NOT_PERMIT}機能権限がない<br> {@link SdkStatus#FAIL}失敗
   */
  public synchronized SdkStatus startRead() {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    try {
      // The end of decoding is reported only through DataListener; this status covers only the
      // start request.
      return SdkStatus.fromInt(mService.read());
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    return SdkStatus.FAIL;
  }

  /**
   * Cancel Scanning.<br>
   */
  public synchronized void stopRead() {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return;
    }

    try {
      // Errors are logged and dropped, so the caller gets no status.
      mService.cancelRead();
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  /**
   * Return to indicate whether this service can scan is running or not.
   *
   * @return true スキャニングなど読取動作中である場合
   */
  public synchronized boolean isReading() {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return false;
    }

    // false is also the answer when the remote call throws, just as when the manager is disabled.
    boolean isReading = false;
    try {
      isReading = mService.isReading();
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    return isReading;
  }

  /**
   * Lock operation of Scan function.
   * Instruct the service that lock the scanner to receive the "Scan" button (lockTrigger) press event.
   * When the library locks the button, even if the state of SCAN function is READING , it will not be unlocked.
   */
  public synchronized boolean lockScanner() {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return false;
    }

    boolean isSuccess = false;
    try {
      // Any non-negative code from the service counts as success.
      isSuccess = mService.lockTrigger() >= 0;
    } catch (RemoteException e) {
      e.printStackTrace();
    }

    return isSuccess;
  }

  /**
   * Unlock operation of Scan function.
   * Instruct the service unlock the scanner to receive the "Scan" button (unlockTrigger) press event.
   * When reception of "Scan" button is not locked, this method is called, the trigger key event will be ignored and the library which uses scanner cannot perform the ability to read scanning.
   */
  public synchronized boolean unlockScanner() {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return false;
    }

    boolean isSuccess = false;
    try {
      // Any non-negative code counts as success. releaseScanManager also calls this before
      // releasing the service.
      isSuccess = mService.unlockTrigger() >= 0;
    } catch (RemoteException e) {
      e.printStackTrace();
    }

    return isSuccess;
  }

  /**
   * Get group ID of scanning parameters that currently set on this service.<br>
   *
   * @return The group ID of scanning parameters that currently set on this service.
   */
  public synchronized int getConfigGroupId() {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return 0;
    }

    // 0 is returned when disabled or on any exception, so it cannot be told apart from a service
    // that reports group 0.
    int ret = 0;
    try {
      ret = mService.getConfigGroupId();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ret;
  }

  /**
   * Change the group ID of the scanning parameters that set in this service.<br>
   *
   * @param groupId The group ID of the scanning parameters.<br>
   *    <ul>
   *     <li> 一次元</li>
   *     <li> マトリックス二次元</li>
   *     <li>複合/GS1-128</li>
   *     <li>住所印字/郵便番号/OCR</li>
   *     <li>カメラ読取/光量調整</li>
   *    </ul>
   *
   * @return SdkStatus
   * {@link SdkStatus#SUCCESS} 成功<br>
   * {@link SdkStatus#NOT_PERMIT} 機能権限がない場合<br>
   * {@link SdkStatus#INVALID_PARAM} パラメーター範囲エラー<br>
   * {@link SdkStatus#FAIL} 失敗<br>
   */
  public synchronized SdkStatus changeConfigGroupId(int groupId) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    // The range check runs locally first. An out-of-range id never reaches the service, and the
    // failures stay readable through getLastSetParamFailedList.
    mSettingErrorParam = mCheckUtil.checkConfigGroupId(groupId);

    if (mSettingErrorParam.size() > 0) {
      return SdkStatus.INVALID_PARAM;
    }

    try {
      return SdkStatus.fromInt(mService.changeConfigGroupId(groupId));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return SdkStatus.FAIL;
  }

  /**
   *\~japanese 前回の取得がないものが測定されている場合、新しい測定結果を返す<br>
   *             　　- 1度コードが読取られた場合、再度同じコードを読むまで読み取った結果は出力されない<br>
   *             　　- 「通常」はコード保持するリアルタイム値を返す<br>
   *             　　- 「継続」は毎回リアルタイム値を保持し、時系列更新を行う<br>
   *
   *  \~english Return new measurement results for measurement data without previous acquired results. <br>
   *             　　- Once code is read, will not output the same code again until the read process completed.
   *             　　- In normal case, it returns realtime value which holds code. <br>
   *             　　- In continuous case, it holds realtime value in every reading process, and update the time series of the result. <br>
   *
   *  \~chinese 如果测定到了上次获取不到的代码，则返回新的测定结果。<br>
   *             ・觉出现一次的代码将认为是已读取过的数据，再次读到这个代码时也不会对其执行输出处理。<br>
   *             ・"通常"返回一般实时数据用于"Get Collect Data"。<br>
   *             ・"连续"返回实时数据用于"读取连续"方式的输出，并以时序备份。<br>
   *
   * @return {@link SdkStatus#SUCCESS} 成功
   * {@link SdkStatus#NOT_PERMIT} 機能権限がない
   * {@link SdkStatus#FAIL} 失敗
   */
  public synchronized SdkStatus clearCollectedCodes() {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    try {
      // Any exception, not only RemoteException, maps to FAIL.
      return SdkStatus.fromInt(mService.clearCollectedCodes());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return SdkStatus.FAIL;
  }
  
  /**
   * \~japanese キーイベントに変換されたデータを送出<br>
   *             　　- 入力を受け付けるテキストBoxに対して使用<br>
   *             　　- テキストBoxの応答設定が、フォーカス時に「ソフトキーボードの表示」をしている場合、ソフトキーボードは表示されない<br>
   *
   * \~english Submit data converted to key events<br>
   *　　　- Use for text box that accept inputs<br>
   *　　　- If the "Display Soft Keyboard" of a text box is set when focused, no soft keyboard is being displayed<br>
   *
   * \~chinese 追加KeyEvent 发送<Id>  的数据<br>
   *              该数据为可接受输入的文本框数据 (ex.Edittext)<br>
   *             ・焦点中的文本框等为"软键盘输出"时，采用Bid （自动ID）<br>
   *                 文本框等为"键盘输出"时，采用焦点位置输出文本数据<br>
   *
   *  @param text 送信したい文字列data
   *  @param keyCode 送信するキーコード
   *  @param metaState 送信するキーの状態
   *
   * @return {@link SdkStatus#SUCCESS} 成功<br>
   *         {@link SdkStatus#NOT_PERMIT} 機能権限がない<br>
   *         {@link SdkStatus#INVALID_PARAM} パラメーターが不正<br>
   *         {@link SdkStatus#FAIL} 失敗<br>
   */
  public synchronized SdkStatus sendData(String text, int keyCode, int metaState) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    try {
      // text, keyCode and metaState go to the service unchecked. INVALID_PARAM can only come from
      // the service's return code, and any exception maps to FAIL.
      return SdkStatus.fromInt(mService.sendData(text, keyCode, metaState));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return SdkStatus.FAIL;
  }

  /**
   * \~japanese キーイベントに変換されたデータを送出<br>
   *             　　- 入力を受け付けるテキストBoxに対して使用<br>
   *             　　- テキストボックス内の編集確定（Doneボタン押下：Extraキーに設定されたMetakeyによる）<br>
   *             　　- テキストBoxの応答設定が、フォーカス時に「ソフトキーボードの表示」をしている場合、ソフトキーボードは表示されない<br>
   *
   *  \~english Submit data converted to key events<br>
   *　　　- Use for text box that accept inputs<br>
   *　　　- Edit of text box is finalized(Done button pressed), with the use of "Meta keys set to Extra Key"<br>
   *　　　- If the "Display Soft Keyboard" setting of a text box is set when focused, no soft keyboard is being displayed<br>
   *
   *  \~chinese 追加KeyEvent 发送<Id>  的数据<br>
   *              该数据为可接受输入的文本框数据 (ex.Edittext)<br>
   *             ・焦点中的文本框等为"软键盘输出"时, 采用Bid （自动ID）<br>
   *               	 文本框等为"键盘输出"时, 采用焦点位置输出文本数据<br>
   *             ・该API开放EditorActionListener<br>
   *             ・该API与[发送数据 (ActionId, MetaState.)] 相同，也实现各自的功能隔离目的<br>
   *
   *  @param text 送信したい文字列data
   *
   * @return {@link SdkStatus#SUCCESS} 成功<br>
   *         {@link SdkStatus#NOT_PERMIT} 機能権限がない<br>
   *         {@link SdkStatus#INVALID_PARAM} パラメーターが不正<br>
   *         {@link SdkStatus#FAIL} 失敗<br>
   */
  public synchronized SdkStatus sendDataWithEditorAction(String text) {
    if (!isEnabled()) {
      Log.d(TAG, "ScanManager is not available.");
      return SdkStatus.NOT_PERMIT;
    }

    try {
      // text goes to the service unchecked. INVALID_PARAM can only come from the service's return
      // code, and any exception maps to FAIL.
      return SdkStatus.fromInt(mService.sendDataWithEditorAction(text));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return SdkStatus.FAIL;
  }


}
