package com.fendelin.autoid.sdk.scan.scanparams.scanParams;

public class Trigger {

    /**
     * Each mode carries a fixed int from 0 to 3, read through getValue(). Unlike ordinal(), it
     * does not change if the constants are reordered.
     */
    public enum TriggerMode {

        /**
         * Metodo di trigger normale (Viene letto un solo barcode)
         */
        NORMAL(0),
        
        /**
         * Quando viene decodificato un barcode o c'è un timeout la videocamera
         * viene disattivata.
         */
        AUTO_OFF(1),
        
        /**
         * L'immagine viene letta quando si rilascia il trigger
         */
        TRIGGER_AT_RELEASE(2),
        
        /**
         * Il trigger si attiva e determina in continuo il barcode
         */
        HANDS_FREE(3);
        
        int value;

        private TriggerMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

    }

    /**
     * Modalità di trigger
     */
    public TriggerMode triggerMode;

    /**
     * timeout trigger prima che la videocamera si disattivi
     */
    public int scannerTimeout;

    /**
     * Tempo di freeze necessario per la lettura
     */
    public int scannerRendencyTimeout;
    
    /**
     * Defaults to NORMAL, which reads a single barcode. The two timeouts are plain ints with no
     * unit stated here.
     */
    public void setDefault(){
        this.triggerMode = TriggerMode.NORMAL;
        this.scannerTimeout = 25;
        this.scannerRendencyTimeout = 3;
    }
}
