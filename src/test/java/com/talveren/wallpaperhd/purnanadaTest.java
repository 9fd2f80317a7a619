/*
 * Checks how purnanada parses a comma-separated ad spec into its eight fields, including trimming,
 * lowercasing, the lower bound on stepCount and the result for a malformed spec.
 */
package com.talveren.wallpaperhd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class purnanadaTest {

    static String fields(purnanada spec) {
        // Joins the fields in spec order, so a whole parse is compared as one string.
        return spec.impressionLimit + "," + spec.showDelay + "," + spec.clickLimit + "," + spec.afterCount + ","
                + spec.stepCount + "," + spec.maxCount + "," + spec.networkType + "," + spec.adUnitId;
    }

    @Test
    public void parsesFullSpecTrimmedWithLowercaseNetwork() {
        assertEquals("3,2000,4,1,2,9,admob,ca-app/Unit",
                fields(new purnanada(" 3, 2000,4,1,2,9, AdMob ,ca-app/Unit")));
    }

    @Test
    public void sontBelowOneBecomesOne() {
        assertEquals(1, new purnanada("3,0,4,1,0,9,unity,g#p").stepCount);
    }

    @Test
    public void shortOrNonNumericSpecGivesZeros() {
        // The last two places are empty, so networkType and adUnitId come out as empty strings; a
        // null would print as "null".
        assertEquals("0,0,0,0,0,0,,", fields(new purnanada("3,0,4,1,2,9,admob")));
        assertEquals("0,0,0,0,0,0,,", fields(new purnanada("x,0,4,1,2,9,admob,unit")));
        assertEquals("0,0,0,0,0,0,,", fields(new purnanada("")));
    }
}
