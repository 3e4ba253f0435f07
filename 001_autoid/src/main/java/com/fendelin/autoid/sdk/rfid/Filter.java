package com.fendelin.autoid.sdk.rfid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.fendelin.autoid.sdk.rfid.params.FilterType;
import com.fendelin.autoid.sdk.rfid.params.MemoryBank;

/**
 * Class of Filter.
 */
public class Filter {

    /**
     * Gson serialized names. Renaming a Java field leaves its JSON key unchanged.
     */
    @SerializedName("filterType")
    @NonNull
    public final FilterType filterType;        //!< Filter type.

    /**
     * The factories set only the fields of the chosen filter type. The rest keep these defaults.
     */
    @SerializedName("memoryBank")
    public MemoryBank memoryBank = MemoryBank.EPC;    //!< Memory bank of the data filter.

    @SerializedName("offset")
    public long offset = 0;                //!< Offset data of the data filter.

    @SerializedName("size")
    public int size = 0;                    //!< Size data of the data filter.

    @SerializedName("mask")
    public byte[] mask = null;                //!< Mask data of the data filter.

    @SerializedName("gtin")
    public String gtin = null;                //!< GTIN data of the GTIN filter.

    @SerializedName("internalCode")
    public String internalCode = null;                //!< Internal code of the internal code filter.

    @SerializedName("tagID")
    public String tagID = null;                //!< TagID of the TagID filter.

    @SerializedName("dataFilters")
    public Filter[] dataFilters = null;            //!< Data filters of the logical conjunction/disjunction filter.

    /**
     * Private, so filters are built only through the factories, which fix the type.
     */
    private Filter(@NonNull FilterType filterType) {
        this.filterType = filterType;
    }

    @NonNull
    public FilterType getFilterType() {
        return filterType;
    }

    /**
     * Create a data filter.
     * <p>
     * This will return null if the memory bank\(Parameter\) is reserved.
     * </p>
     *
     * @param memoryBank Memory bank.
     * @param offset     Bit offset of the data to be matched.
     * @param size       Bit length of the mask to be matched.
     * @param mask       Mask data of the data filter.
     * @return Data filter.
     */
    @Nullable
    public static Filter createDataFilter(@NonNull MemoryBank memoryBank, long offset, int size, @Nullable byte[] mask) {
        // RESERVED is rejected at creation rather than later, so callers must handle the null.
        if (memoryBank == MemoryBank.RESERVED) {
            return null;
        }

        Filter filter = new Filter(FilterType.DATA);
        filter.memoryBank = memoryBank;
        // offset and size count bits, not bytes. For example, offset 32 and size 16 match two
        // bytes starting after the fourth byte.
        filter.offset = offset;
        filter.size = size;
        filter.mask = mask;

        return filter;
    }

    /**
     * Create a TagID filter.
     *
     * @param tagID TagID.
     * @return TagID filter.
     */
    @NonNull
    public static Filter createTagIDFilter(@NonNull String tagID) {
        Filter filter = new Filter(FilterType.TAG_ID);
        filter.tagID = tagID;

        return filter;
    }

    /**
     * Create a GTIN filter.
     *
     * @param gtin GTIN.
     * @return GTIN filter.
     */
    @NonNull
    public static Filter createGTINFilter(@NonNull String gtin) {
        Filter filter = new Filter(FilterType.GTIN);
        filter.gtin = gtin;

        return filter;
    }

    /**
     * Create an internal code filter.
     *
     * @param internalCode Internal code.
     * @return Internal code filter.
     */
    @NonNull
    public static Filter createInternalCodeFilter(@NonNull String internalCode) {
        Filter filter = new Filter(FilterType.INTERNAL_CODE);
        filter.internalCode = internalCode;

        return filter;
    }

    /**
     * Accepts 1 to 8 filters, all of type DATA. AND/OR filters therefore cannot nest, and TagID,
     * GTIN or internal code filters cannot be combined.
     */
    private static boolean checkValidFilters(@NonNull Filter[] filters) {
        if (filters.length > 8 || filters.length == 0) {
            return false;
        }

        for (int i = 0; i < filters.length; i++) {
            // check valid filter type
            if (filters[i].getFilterType() != FilterType.DATA) {
                return false;
            }
        }

        return true;
    }

    @Nullable
    static Filter createAndFilter(@NonNull Filter[] filters) {
        if (!checkValidFilters(filters)) {
            return null;
        }

        Filter filter = new Filter(FilterType.AND);
        // The array is stored as given, not copied, so later changes to it change this filter.
        filter.dataFilters = filters;

        return filter;
    }

    @Nullable
    static Filter createOrFilter(@NonNull Filter[] filters) {
        if (!checkValidFilters(filters)) {
            return null;
        }

        Filter filter = new Filter(FilterType.OR);
        filter.dataFilters = filters;

        return filter;
    }
}
