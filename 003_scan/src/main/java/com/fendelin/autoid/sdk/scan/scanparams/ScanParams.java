/*
 * Groups trigger, decoder, target and collection settings; setDefault resets each in place.
 */
package com.fendelin.autoid.sdk.scan.scanparams;

import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Collection;
import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Decoder;
import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Target;
import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Trigger;

/**
 * Scanning settings. The groups are created here and reset in place by setDefault.
 */
public class ScanParams
{
    /**
     * Final fields keep each group the same object, so references taken from it stay valid after
     * setDefault and no group is ever null.
     */
    public final Trigger trigger = new Trigger();
    public final Decoder decoder = new Decoder();
    public final Target target = new Target();
    public final Collection collection = new Collection();

    public void setDefault()
    {
        trigger.setDefault();
        decoder.setDefault();
        target.setDefault();
        collection.setDefault();
    }
}
