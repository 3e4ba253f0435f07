/*
 * Serializes one settings object with Gson at construction.
 */
package com.fendelin.autoid.sdk.scan.scanparams;

import com.google.gson.Gson;

/**
 * One settings group as the service takes it: the param class's simple name and the param as JSON.
 */
public class UpdateParam
{
    public final String name;
    public final String json;

    public UpdateParam(Object param)
    {
        // Classes with the same simple name in different packages get the same name.
        name = param.getClass().getSimpleName();
        json = new Gson().toJson(param);
    }
}
