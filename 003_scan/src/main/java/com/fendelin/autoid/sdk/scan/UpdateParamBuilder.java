/*
 * Gathers settings groups, in call order, into one list.
 */
package com.fendelin.autoid.sdk.scan;

import com.fendelin.autoid.sdk.scan.scanparams.UpdateParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects settings groups for one {@code setConfigs} call.
 */
public class UpdateParamBuilder
{
    private final List<UpdateParam> mParams = new ArrayList<>();

    /**
     * Adds the param as one group, named by its class's simple name.
     */
    public UpdateParamBuilder setParam(Object param)
    {
        // The param is turned into JSON now, so later changes to it are not sent.
        mParams.add(new UpdateParam(param));
        return this;
    }

    /**
     * Returns the held list, not a copy.
     */
    public List<UpdateParam> build()
    {
        return mParams;
    }
}
