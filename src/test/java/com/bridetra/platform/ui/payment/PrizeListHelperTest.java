package com.bridetra.platform.ui.payment;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class PrizeListHelperTest {
    private final PrizeListHelper helper = PrizeListHelper.getInstance();

    @Test
    public void picksTheClosestLabelAndTheEarlierOnATie() {
        assertEquals(2, helper.findClosestIndex(Arrays.asList("10", "50", "100"), 90));
        assertEquals(0, helper.findClosestIndex(Arrays.asList("10", "50", "100"), 12));
        assertEquals(0, helper.findClosestIndex(Arrays.asList("10", "30"), 20));
        assertEquals(0, helper.findClosestIndex(Collections.emptyList(), 20));
    }
}
