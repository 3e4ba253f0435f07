package com.fendelin.autoid.sdk.scan.scanparams.scanParams;

public class Decoder {

    /**
     * Tipo di tecnologia di acquisizione immagine interna
     */
    public enum CameraType {
        SCAN_CAMERA, SCAN_COLOR_CAMERA, COLOR_CAMERA_NARROW, COLOR_CAMERA_WIDE, TUNED
    }

    /**
     * Tipo di tecnologia di acquisizione immagine interna
     */
    public CameraType cameraType;

    /**
     * Impostazione di elaborazione del barcode 
     */
    public enum ColorInversion {
        /**
         * solo barcode standard in bianco e nero.
         */
        BLACK_ON_WHITE,
        
        /**
         * solo barcode con moduli bianchi su sfondo nero.
         */
        WHITE_ON_BLACK,
        
        /**
         * barcode standard e con moduli bianchi
         */
        AUTO 
    }

    /**
     * Inversione colore
     */
    public ColorInversion colorInversion;   
    
    /**
     * Mirror inversion
     */
    public enum MirrorInversion {
        /**
         * Constants keep their declared order. Inserting or moving one shifts the ordinal() of
         * those after it.
         */
        DISABLE, INVERSION, rsv 
    }
    
    /**
     * Mirror inversion
     */
    public MirrorInversion mirrorInversion;
    
    /**
     * Illuminazione led
     */
    public enum IlluminationLed { DISABLE, PARTIAL, ALL }
    
    /**
     * Illuminazione led
     */
    public IlluminationLed illuminationLed;
    
    /**
     * Se si deve impostare la modalità hard nel caso di uno scarso livello di contrasto
     */
    public enum ScanningLevel { NORMAL, HARD } 
    
    /**
     * Se si deve impostare la modalità hard nel caso di uno scarso livello di contrasto
     */
    public ScanningLevel scanningLevel;
    
    /**
     * Impostazione del filtro immagine
     * @hide
     */
    public enum FilterSetting {
        /**
         * Three filter effects, each with a weak and a strong variant, come after DISABLE.
         * Reordering any constant here changes its ordinal().
         */
        DISABLE,
        EXPAND_BLACK_WEAK,
        SHRINK_BLACK_WEAK,
        NOISE_REDUCE_WEAK,
        EXPAND_BLACK_STRONG,
        SHRINK_BLACK_STRONG,
        NOISE_REDUCE_STRONG
    }
    
    /**
     * Impostazione del filtro immagine
     * @hide
     */
    public FilterSetting filterSetting;
    
    /**
     * Conteggio di controllo per la lettura
     * @hide 
     */
    public int checkCount;
    
    /**
     * Sets every field, including the hidden ones. Until it is called, each enum field is null and
     * checkCount is 0, so call this before reading or changing single values.
     */
    public void setDefault(){
        this.cameraType = CameraType.SCAN_CAMERA;
        this.colorInversion = ColorInversion.BLACK_ON_WHITE;
        this.mirrorInversion = MirrorInversion.DISABLE;
        // The default lights all LEDs, uses normal scanning and decodes only dark-on-light codes.
        this.illuminationLed = IlluminationLed.ALL;
        this.scanningLevel = ScanningLevel.NORMAL;
        this.filterSetting = FilterSetting.DISABLE;
        this.checkCount = 1;
    }
}
