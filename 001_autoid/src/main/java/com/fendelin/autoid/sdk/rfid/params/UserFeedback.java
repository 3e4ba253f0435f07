/*
 * Pairs the success and error feedback settings, and setDefault applies the matching preset to
 * each.
 */
package com.fendelin.autoid.sdk.rfid.params;

public class UserFeedback {
    public final FeedbackParams success = new FeedbackParams();
    public final FeedbackParams error = new FeedbackParams();
    public UserFeedback() {}
    public void setDefault(){
        this.success.setDefaultSuccessParams();
        this.error.setDefaultErrorParams();
    }
}
