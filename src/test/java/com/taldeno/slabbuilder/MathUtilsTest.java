/*
 * Pins the distances MathUtils returns to worked values in which the gravity term is halved, such
 * as 0.5 × 9.81 × 2² = 19.62 in the first check.
 */
package com.taldeno.slabbuilder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilsTest {

    @Test
    public void distancesKeepHalfTheGravityTerm() {
        MathUtils mathUtils = new MathUtils();
        assertEquals(19.62f, mathUtils.fallDistance(0, 2), 0.001f);
        assertEquals(22f, mathUtils.fallDistanceGravity(1, 2, 10), 0.001f);
        assertEquals(19.62f, mathUtils.upDistance(0, 19.62f, 2), 0.001f);
        assertEquals(0f, mathUtils.upDistanceGravity(1, 0, 1, 2), 0.001f);
    }
}
