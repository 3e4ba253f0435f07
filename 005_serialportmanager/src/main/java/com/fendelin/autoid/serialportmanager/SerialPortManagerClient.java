package com.fendelin.autoid.serialportmanager;

import android.os.Handler;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import java.security.InvalidParameterException;

public class SerialPortManagerClient {
    private static final String TAG = SerialPortManagerClient.class.getName();

    private static final String REMOTE_SERVICE_NAME = "com.fendelin.autoid.serialportmanager.SerialPortManager";

    private final ISerialPortManager mManager;
    @SuppressWarnings("WeakerAccess")
    public static SerialPortManagerClient getInstance() {
        // Every call builds a new client and repeats the service lookup. It throws
        // IllegalStateException if the service is absent.
        return new SerialPortManagerClient();
    }

    private SerialPortManagerClient() {
        // ServiceManager returns null when no service is registered under this name, and
        // asInterface then returns null, so a missing service fails here rather than on the first
        // call.
        mManager = ISerialPortManager.Stub.asInterface(ServiceManager.getService(REMOTE_SERVICE_NAME));
        if (mManager == null) {
            Log.e(TAG, "SerialPortManager is not found");
            throw new IllegalStateException("Failed to find service by name [" + REMOTE_SERVICE_NAME + "]");
        }
    }

    /**
     * SDKのステータスを表す列挙型
     *
     * @see #toInt()
     * @see #toInt(SdkStatus)
     * @see #fromInt(int)
     */
    public enum SdkStatus {
        /**
         * 成功を表す値
         */
        SUCCESS,
        /**
         * 失敗を表す値
         */
        FAIL,
        /**
         * 不正なパラメータであることを表す値
         */
        INVALID_PARAM,
        /**
         * すでに同じ設定があることを表す値
         */
        ALREADY_EXIST,
        /**
         * 実行する権利がないことを表す値
         */
        NOT_PERMIT,
        /**
         * サポートしていないことを表す値
         */
        NOT_SUPPORT;

        /**
         * 自分のenumの値に相当するintを返す
         * @return int 列挙型の値に対応するint値
         */
        public int toInt() {
            return toInt(this);
        }

        /**
         * 列挙型の値に対応するIntを返す
         *
         * @param status 変換する列挙型 {@link SdkStatus}
         * @return 0 からArray.Length-1 までの正数
         * @see #toInt()
         * @see #fromInt(int)
         */
        public static int toInt(SdkStatus status) {
            // The int sent across the service boundary is the declaration index. Reordering or
            // inserting constants changes the meaning of every value already in use.
            return status.ordinal();
        }

        /**
         * int値に対応する列挙型を返す
         *
         * @param val 0 からArray.Length-1 までの正数　それ以外の場合は FAIL
         * @return int値に対応する列挙型
         * @see #toInt()
         * @see #toInt(SdkStatus)
         */
        public static SdkStatus fromInt(int val) {
            // Any index outside 0..5, such as -1 or 6, maps to FAIL, so an unknown service result
            // is treated as failure.
            return (val < 0 || SdkStatus.values().length <= val)
                    ? SdkStatus.FAIL
                    : SdkStatus.values()[val];
        }
    }

    /**
     * シリアルポートイベントを表す列挙型
     *
     * @see #toInt()
     * @see #toInt(SerialEvent)
     * @see #fromInt(int)
     */
    public enum SerialEvent {
        /**
         * 読み取り時のイベント
         */
        EVENT_TYPE_READ,
        /**
         * 読み取り時のエラーイベント
         */
        EVENT_TYPE_READ_ERROR,
        /**
         * 書き込み時のイベント
         */
        EVENT_TYPE_WRITE,
        /**
         * 書き込み時のエラーイベント
         */
        EVENT_TYPE_WRITE_ERROR,
        /**
         * リーダ接続解除時のイベント
         */
        EVENT_TYPE_DISCONNECT,
        /**
         * Nullイベント
         */
        EVENT_TYPE_NONE;

        /**
         * 自分のenumの値に相当するintを返す
         * @return int 列挙型の値に対応するint値
         */
        public int toInt() {
            return toInt(this);
        }

        /**
         * 列挙型の値に対応するIntを返す
         *
         * @param status 変換する列挙型 {@link SerialEvent}
         * @return 0 からArray.Length-1 までの正数
         * @see #toInt()
         * @see #fromInt(int)
         */
        public static int toInt(SerialEvent status) {
            return status.ordinal();
        }

        /**
         * int値に対応する列挙型を返す
         *
         * @param val 0 からArray.Length-1 までの正数　それ以外の場合は EVENT_TYPE_NONE
         * @return int値に対応する列挙型
         * @see #toInt()
         * @see #toInt(SerialEvent)
         */
        public static SerialEvent fromInt(int val) {
            // An unknown event index maps to EVENT_TYPE_NONE rather than throwing.
            return (val < 0 || SerialEvent.values().length <= val)
                    ? SerialEvent.EVENT_TYPE_NONE
                    : SerialEvent.values()[val];
        }
    }

    /**
     * 16進数文字列の妥当性チェック
     * @param s 文字列
     * @return 成功すればtrue
     */
    static boolean isInteger16(String s) {
        if (s.length() == 0) {
            return false;
        }

        try {
            // Values beyond the int range, such as "FFFFFFFF", overflow here and are rejected.
            Integer.parseInt(s, 16);
        } catch (NumberFormatException e) {
            return false;
        }

        return true;
    }

    /**
     * 16進数文字列をプリミティブ型のbyte配列に変更する
     * @param arg 16進数文字列
     * @return プリミティブ型のbyte配列
     * @throws InvalidParameterException 16進数文字列への変換に失敗した場合の例外
     */
    private static byte[] hexStringToByteArray(String arg) throws InvalidParameterException {
        // An empty payload reaches the listener as null, not as an empty array.
        if (arg.length() == 0) {
            return null;
        }

        // Tokens must be separated by exactly one space. "0A  FF" yields an empty token, which
        // fails the check below and throws.
        final String[] sData = arg.split(" ");
        final byte[] bData = new byte[sData.length];
        for (int i = 0; i < sData.length; i++) {
            if (!isInteger16(sData[i])) {
                throw new InvalidParameterException();
            }
            // Only the low 8 bits are kept. "0A FF" gives {10, -1}, and "1FF" also gives -1. "-1"
            // parses too, giving -1.
            bData[i] = (byte) Integer.parseInt(sData[i], 16);
        }
        return bData;
    }

    /**
     * シリアルポートをオープンする
     *
     * @return 処理結果
     *
     * @throws RemoteException SerialPortManagerが見つからない場合の例外
     *
     * @see #close()
     * @see #isOpened()
     */
    public SdkStatus open()
            throws RemoteException {
        if (mManager == null) {
            throw new RemoteException("SerialPortManager is not found");
        }

        int ret = mManager.open();
        return SdkStatus.fromInt(ret);
    }

    /**
     * シリアルポートがオープンされているかのチェック
     *
     * @return オープンされていればtrue
     *
     * @throws RemoteException SerialPortManagerが見つからない場合の例外
     *
     * @see #open()
     * @see #close()
     */
    public boolean isOpened()
            throws RemoteException {
        if (mManager == null) {
            throw new RemoteException("SerialPortManager is not found");
        }

        return mManager.isOpened();
    }

    /**
     * シリアルポートをクローズする
     *
     * @throws RemoteException SerialPortManagerが見つからない場合の例外
     *
     * @see #open()
     * @see #isOpened()
     */
    public void close()
            throws RemoteException {
        if (mManager == null) {
            throw new RemoteException("SerialPortManager is not found");
        }

        // 先にSetSerialPortListener(null)をコールし、登録リスナを破棄
        mManager.setSerialPortListener(null);
        // プラットフォーム側をクローズ
        mManager.close();
    }

    /**
     * シリアルポートへのWriteを行う
     *
     * @param bytes 送信データ
     * @return true 送信に成功/false 送信に失敗
     *
     * @throws RemoteException SerialPortManagerが見つからない場合の例外
     */
    public boolean sendData(byte[] bytes)
            throws RemoteException {
        if (mManager == null) {
            throw new RemoteException("SerialPortManager is not found");
        }

        return mManager.sendData(bytes);
    }

    /**
     * シリアルポート関連のイベントを受け取るリスナにコールバックを登録する
     * @param listener コールバック登録
     *
     * @throws RemoteException SerialPortManagerが見つからない場合の例外
     *
     * @see SerialPortListener
     */
    public void setSerialPortListener(SerialPortListener listener)
            throws RemoteException {
        if (mManager == null) {
            throw new RemoteException("SerialPortManager is not found");
        }

        // A null listener still gets a stub, whose callbacks are then ignored.
        SerialPortListenerStub serviceListener = new SerialPortListenerStub(listener);

        // Each call registers a new stub with the service.
        mManager.setSerialPortListener(serviceListener);
    }

    /**
     * シリアルポートに関するコールバック受け取りリスナ
     */
    public interface SerialPortListener {
        /**
         * シリアルポートからのイベントを表すコールバック
         * @param event 起因事象
         * @param data イベント関連データ
         */
        void onReceive(SerialEvent event, byte[] data);
    }

    /**
     * {@link SerialPortListener}の実装クラス
     * 本クラスは AIDL サービス経由でリモート側に登録される
     * Handler経由でリスナを呼び出す
     */
    public class SerialPortListenerStub extends ISerialPortListener.Stub {
        private final SerialPortListener mClientListener;
        private final Handler mHandler;

        SerialPortListenerStub(SerialPortListener listener) {
            mClientListener = listener;
            // The Handler binds to the Looper of the thread that calls setSerialPortListener. That
            // thread must have a Looper, and the listener always runs on it.
            mHandler = new Handler();
        }

        @Override
        public void onReceive(final int type, final String data) {
            if (mClientListener == null) {
                return;
            }
            // onReceive arrives on a binder thread, so the callback is posted to the registering
            // thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mClientListener == null) {
                        return;
                    }
                    // A malformed payload throws InvalidParameterException on the handler thread,
                    // not in the service.
                    mClientListener.onReceive(SerialEvent.fromInt(type), hexStringToByteArray(data));
                }
            });
        }
    }
}
