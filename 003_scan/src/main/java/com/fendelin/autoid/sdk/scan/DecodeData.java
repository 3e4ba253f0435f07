/*
 * Holds one decoded code as code type, raw bytes and text, and carries it between processes as a
 * Parcelable or through Java serialization.
 */
package com.fendelin.autoid.sdk.scan;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One decoded code of a {@link DecodeResult}: its code type, raw bytes and text. An empty entry has
 * all three null.
 */
public class DecodeData implements Serializable, Parcelable
{
    String codeType;
    byte[] rawData;
    String data;

    public DecodeData()
    {
    }

    public DecodeData(DecodeData other)
    {
        codeType = other.codeType;
        // Clones the bytes so the copy never shares its array with other; the strings are
        // immutable and can be shared.
        rawData = other.rawData == null ? null : other.rawData.clone();
        data = other.data;
    }

    protected DecodeData(Parcel in)
    {
        // Read order must match writeToParcel.
        codeType = in.readString();
        rawData = in.createByteArray();
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(codeType);
        // A null array survives the trip, since createByteArray gives null back for it.
        dest.writeByteArray(rawData);
        dest.writeString(data);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild DecodeData from a parcel.
     */
    public static final Creator<DecodeData> CREATOR = new Creator<DecodeData>() {
        @Override
        public DecodeData createFromParcel(Parcel in) {
            return new DecodeData(in);
        }

        @Override
        public DecodeData[] newArray(int size) {
            return new DecodeData[size];
        }
    };

    public String getCodeType()
    {
        return codeType;
    }

    public byte[] getRawData()
    {
        // Returns the held array itself, so changes by the caller show in this object.
        return rawData;
    }

    public String getData()
    {
        return data;
    }
}
