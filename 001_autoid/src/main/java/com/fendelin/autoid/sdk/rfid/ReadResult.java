/*
 * Holds one read or inventory outcome built by RFIDReader, with Gson names for each field. The
 * status is always set; a status-only result keeps every other field at its default.
 */
package com.fendelin.autoid.sdk.rfid;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.fendelin.autoid.sdk.rfid.params.MemoryBank;

public class ReadResult {
    @SerializedName("status")
    private final Status mStatus;
    @SerializedName("memoryBank")
    private MemoryBank mMemoryBank = MemoryBank.EPC;
    @SerializedName("bankData")
    private byte[] mBankData = null;
    /**
     * -1 means the reply carried no offset.
     */
    @SerializedName("bankOffset")
    private int mBankOffset = -1;
    @SerializedName("pc")
    private String mPC = null;
    @SerializedName("tagID")
    private String mTagID = null;
    @SerializedName("crc")
    private String mCRC = null;
    /**
     * Already scaled by RFIDReader: a raw value of -655 arrives as -65.5.
     */
    @SerializedName("rssi")
    private float mRssi = 0;
    @SerializedName("singleReadData")
    private String mSingleReadData = null;

    /**
     * tagID receives the reply's epc value.
     */
    ReadResult(Status status, byte[] bankData, MemoryBank memoryBank, int bankOffset, String tagID, String pc, float rssi, String crc, String singleReadData) {
        this.mStatus = status;
        this.mBankData = bankData;
        this.mMemoryBank = memoryBank;
        this.mBankOffset = bankOffset;
        this.mTagID = tagID;
        this.mPC = pc;
        this.mCRC = crc;
        this.mRssi = rssi;
        this.mSingleReadData = singleReadData;
    }

    ReadResult(Status status) {
        this.mStatus = status;
    }

    @NonNull
    public Status getStatus() {
        return this.mStatus;
    }

    public MemoryBank getMemoryBank() {
        return this.mMemoryBank;
    }

    public byte[] getBankData() {
        return this.mBankData;
    }

    public int getBankOffset() {
        return this.mBankOffset;
    }

    public String getPC() {
        return this.mPC;
    }

    public String getTagID() {
        return this.mTagID;
    }

    public String getCRC() {
        return this.mCRC;
    }

    public float getRSSI() {
        return this.mRssi;
    }

    public String getSingleReadData() {
        return this.mSingleReadData;
    }
}
