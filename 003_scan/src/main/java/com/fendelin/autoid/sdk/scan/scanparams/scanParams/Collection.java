package com.fendelin.autoid.sdk.scan.scanparams.scanParams;

public class Collection {
    
    /**
     * Metodo acquisizione
     */
    public enum Method { ACCUMULATE, READ_AT_ONCE }
    
    /**
     * Metodo di acquisizione, accumulate o read at once
     */
    public Method method;
    
    /**
     * Numero di letture per accumulate
     */
    public int codeCountAccumulate;
    
    /**
     * Numero di letture per read a once
     */
    public int codeCountReadAtOnce;
    
    /**
     * Numero massimo di letture per accumulate
     */
    public int codeCountAccumulateAtOnce;
    
    /**
     * Timeout di ricerca
     */
    public int searchTimeout;
    
    /**
     * In caso di valore true, anche un codice già letto viene restituto ogni volta
     */
    public boolean outputEveryTime;
    
    /**
     * In caso di valore true, un codice identico già letto viene scartato
     */
    public boolean rejectSameCode;
    
    /**
     * Resets every field. Until it is called, method is null and the counts are 0. The defaults
     * take one code per read, cap accumulation at 50 and drop repeated codes.
     */
    public void setDefault(){
        method = Method.ACCUMULATE;
        codeCountAccumulate = 1;
        codeCountReadAtOnce = 1;
        codeCountAccumulateAtOnce = 50;
        searchTimeout = 200;
        // With outputEveryTime false and rejectSameCode true, a code already read is not reported
        // again.
        outputEveryTime = false;
        rejectSameCode = true;
    }
}
