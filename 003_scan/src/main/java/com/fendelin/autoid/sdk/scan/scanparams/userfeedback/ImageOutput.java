package com.fendelin.autoid.sdk.scan.scanparams.userfeedback;

/**
 * The setting of image output after scan
 */
public class ImageOutput
{
    /**
     * enables to change the image save setting
     */
    public Save save;

    /**
     * enables to change the save image size.
     */
    public SaveSize saveSize;

    /**
     * enables to specify the distance which represents distance from the camera to the code to decode
     */
    public Distance distance;

    public enum Save
    {
        DISABLE, SAVE_AFTER_SCAN_SUCCESS;
    }

    public enum SaveSize
    {
        SIZE_VGA, SIZE_1_MEGA_PIX, SIZE_2_MEGA_PIX, SIZE_5_MEGA_PIX, SIZE_8_MEGA_PIX;
    }

    /**
     * getValue() is not the ordinal. For example, MIDDLE has ordinal 1 but value 2, so the two
     * must not be used in place of each other.
     */
    public enum Distance
    {
        NEAR(1), MIDDLE(2), FAR(3);

        public int getValue()
        {
            return value;
        }

        /**
         * Not final, so code in this package can change it.
         */
        int value;

        Distance(int value)
        {
            this.value = value;
        }
    }

    /**
     * set the default value to each parameter
     */
    public void setDefault()
    {
        save = Save.DISABLE;
        saveSize = SaveSize.SIZE_VGA;
        distance = Distance.MIDDLE;
    }
}
