/*
 * Holds the outcome of one scan: a result kind plus a list of decoded items, where the
 * single-value getters read only the first item. The normal constructor builds its own list from a
 * new DecodeData per given item, while the Parcel constructor and writeToParcel rebuild and write
 * the same two fields in the same order. Lookups outside the list return one shared empty
 * DecodeData instead of throwing.
 */
package com.fendelin.autoid.sdk.scan;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 読み取り結果クラス
 */
public class DecodeResult implements Serializable, Parcelable
{
    private final Result                    mDecodeResult;
    private final ArrayList<DecodeData>     mDecodeDataArray;
    /**
     * Static, so every DecodeResult hands out this same object for any missing position.
     */
    private static final DecodeData         mNullResult = new DecodeData();

    /**
     * コンストラクタ
     *
     * @param result        結果
     * @param decodeDatas   読み取りデータ（複数の場合）
     */
    public DecodeResult(Result result, ArrayList<DecodeData> decodeDatas)
    {
        mDecodeResult = result;
        mDecodeDataArray = new ArrayList<>();
        // A null list leaves mDecodeDataArray empty, so the getters below fall back to
        // mNullResult.
        if (decodeDatas != null)
        {
            for (int i = 0; i < decodeDatas.size(); i++)
            {
                DecodeData d = new DecodeData(decodeDatas.get(i));
                mDecodeDataArray.add(d);
            }
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    protected DecodeResult(Parcel in)
    {
        // Read order must match writeToParcel: result as a Serializable first, then the typed
        // list.
        mDecodeResult = (Result) in.readSerializable();
        mDecodeDataArray = in.createTypedArrayList(DecodeData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeSerializable(mDecodeResult);
        dest.writeTypedList(mDecodeDataArray);
    }

    public static final Creator<DecodeResult> CREATOR = new Creator<DecodeResult>() {
        @Override
        public DecodeResult createFromParcel(Parcel in) {
            return new DecodeResult(in);
        }

        @Override
        public DecodeResult[] newArray(int size) {
            return new DecodeResult[size];
        }
    };

    /**
     * 結果種別
     */
    public enum Result
    {
        /**
         * 成功
         */
        SUCCESS,
        /**
         * 警告
         */
        WARNING,
        /**
         * タイムアウト
         */
        TIMEOUT,
        /**
         * キャンセル
         */
        CANCELED,
        /**
         * 失敗
         */
        FAILED
    }

    /**
     * 結果種別取得
     *
     * @return 結果種別
     */
    public Result getResult()
    {
        return mDecodeResult;
    }

    /**
     * Returns the internal list itself, so a caller's changes alter this result.
     */
    protected ArrayList<DecodeData> getDecodeDataList()
    {
        return mDecodeDataArray;
    }

    protected DecodeData getDecodeData()
    {
        return getDecodeData(0);
    }

    protected int getDecodeDataCount()
    {
        return mDecodeDataArray.size();
    }

    protected DecodeData getDecodeData(int position)
    {
        // With two items, positions 0 and 1 return them, while -1 or 2 return mNullResult, so an
        // empty or failed result never raises IndexOutOfBoundsException.
        if ((position < 0) || (getDecodeDataCount() <= position))
        {
            // 失敗結果
            return mNullResult;
        }

        return mDecodeDataArray.get(position);
    }

    /**
     * コード種別を取得します
     *
     * @return コード種別
     */
    public String getCodeType()
    {
        // Uses item 0 only; later items are reachable through getDecodeData(int).
        return getDecodeData().getCodeType();
    }

    /**
     * Rawデータを取得します
     *
     * @return 読み取りデータ
     */
    public byte[] getRawData()
    {
        return getDecodeData().getRawData();
    }

    /**
     * Stringデータを取得します
     *
     * @return 読み取りデータ
     */
    public String getData()
    {
        return getDecodeData().getData();
    }
}
