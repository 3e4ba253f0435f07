package com.fendelin.autoid.sdk.rfid;

import com.fendelin.autoid.sdk.rfid.interfaces.IRFIDResult;
import com.fendelin.autoid.sdk.rfid.util.RFIDCommand;
import com.fendelin.autoid.sdk.rfid.util.RFIDSuccessResult;

class DataConverter {

    /**
     * Shared static slot. Each conversion creates a client here and clears it again after sending
     * its command, one conversion at a time.
     */
    private static RFHMManagerWrapperClient mClient = null;

    /**
     * Get GTIN from SGTIN(TagID).
     *
     * @param sgtin SGTIN (TagID).
     * @return GTIN. Null if an error occurs.
     */
    public static synchronized String convertSGTINToGTIN(String sgtin) {
        // A failed construction is swallowed, so mClient stays as the last call cleared it and the
        // method returns null instead of throwing.
        createClient();
        if (mClient != null) {
            RFIDCommand command = RFIDCommand.buildCommandConvertSgtinToGtin(sgtin);
            IRFIDResult result = mClient.executeRFCommand(command.toString());
            // The result is already held, so the client can be dropped before the result is
            // inspected.
            releaseClient();
            // Only a success result is read for the "gtin" key. Any error result yields null.
            if (result.isSuccess()) {
                RFIDSuccessResult successResult = (RFIDSuccessResult) result;
                return successResult.getString("gtin");
            }
        }
        return null;
    }

    /**
     * Get internal code from the serialized data.
     *
     * @param serializedData Serialized data read from the user area of the tag.
     * @return Internal code. Null if an error occurs.
     */
    public static synchronized String convertUserBankDataToInternalCode(byte[] serializedData) {
        createClient();
        if (mClient != null) {
            RFIDCommand command = RFIDCommand.buildCommandConvertUserBankDataToCompanyUniqueCode(serializedData);
            IRFIDResult result = mClient.executeRFCommand(command.toString());
            releaseClient();
            if (result.isSuccess()) {
                RFIDSuccessResult successResult = (RFIDSuccessResult) result;
                return successResult.getString("companyUniqueCode");
            }
        }
        return null;
    }

    /**
     * Any exception from the wrapper is ignored here, including the IllegalStateException raised
     * when the service is missing.
     */
    private static void createClient() {
        try {
            mClient = new RFHMManagerWrapperClient();
        } catch (Exception e) {
        }
    }

    private static void releaseClient() {
        mClient = null;
    }

}
