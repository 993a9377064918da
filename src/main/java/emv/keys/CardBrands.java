package emv.keys;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.annotation.Nullable;

public class CardBrands {

    /**
     * A map which contains a brands and list of its subbrands.
     */
    public static final Map<String, List<String>> SUB_BRANDS_BY_BRAND;

    static {
        // Filled once at class load. Each sub-brand should appear under one brand only, because
        // findBrandOf returns the first match in hash order.
        SUB_BRANDS_BY_BRAND = new HashMap<>();
        SUB_BRANDS_BY_BRAND.put("VISA", Arrays.asList("VISADEBIT", "VISAELECTRON", "VPAY"));
        SUB_BRANDS_BY_BRAND.put("MASTER", Arrays.asList("MAESTRO", "MASTERDEBIT"));
        SUB_BRANDS_BY_BRAND.put("DINERS", Collections.singletonList("DISCOVER"));
        SUB_BRANDS_BY_BRAND.put("UNIONPAY", Collections.singletonList("UNIONPAY_GENERIC"));
    }

    /**
     * Returns null for sub-brands and unknown names. The returned lists have a fixed size.
     */
    @Nullable
    public static List<String> getSubBrands(final @NonNull String brand) {
        return SUB_BRANDS_BY_BRAND.get(brand);
    }

    /**
     * Detect a master brand by a given sub brand.
     *
     * @param subBrand a sub brand.
     * @return brand.
     */
    @NonNull
    public static String findBrandOf(final @NonNull String subBrand) {
        // found independent brand
        if (SUB_BRANDS_BY_BRAND.containsKey(subBrand)) {
            // A brand name maps to itself, so "VISA" gives "VISA", while "VPAY" gives "VISA"
            // through the loop.
            return subBrand;
        }

        // found brand only for given sub brand
        for (final String brand : SUB_BRANDS_BY_BRAND.keySet()) {
            final List<String> subBrands = SUB_BRANDS_BY_BRAND.get(brand);
            if (subBrands != null && subBrands.contains(subBrand)) {
                return brand;
            }
        }

        // An unknown name is returned unchanged, for example "AMEX" gives "AMEX", so the result is
        // never null.
        return subBrand;
    }
}
