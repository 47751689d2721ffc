package com.bridetra.platform.ui.payment;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class PrizeListHelperTest {
    private final PrizeListHelper helper = PrizeListHelper.getInstance();

    @Test
    public void picksTheClosestLabelAndTheEarlierOnATie() {
        // 90 is 10 from "100" and 40 from "50", so the closest is index 2.
        assertEquals(2, helper.findClosestIndex(Arrays.asList("10", "50", "100"), 90));
        assertEquals(0, helper.findClosestIndex(Arrays.asList("10", "50", "100"), 12));
        // 20 is 10 from both labels, and the tie goes to the earlier index.
        assertEquals(0, helper.findClosestIndex(Arrays.asList("10", "30"), 20));
        // An empty list gives 0, not a "not found" value.
        assertEquals(0, helper.findClosestIndex(Collections.emptyList(), 20));
    }

    /** Amounts ending in five round half-up to the cent as written, not as their binary value. */
    @Test
    public void amountsRoundHalfUpToTheCent() {
        assertEquals(2.68, DecimalMath.roundTo(2.675, 2, 4), 0);
        assertEquals(1.01, DecimalMath.roundTo(1.005, 2, 4), 0);
    }
}
