/*
 * Checks DrawUtils.isColision for a slab centred on screen with the ground at 300. A cloud placed
 * at the lowest y and overlapping the slab by 10 pixels from either side reports size minus 10.
 * One pixel higher, or wholly to either side, it reports 0.
 */
package com.taldeno.slabbuilder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawUtilsTest {

    @Test
    public void colisionCountsOnlyAnOverlapBelowTheStackTop() {
        DrawUtils drawUtils = new DrawUtils(Robolectric.buildActivity(GameActivity.class).get());
        drawUtils.initRectangleDraw();
        int size = drawUtils.getCloudSize();
        int slabLeft = drawUtils.getDeviceWith() / 2 - size / 2;
        int ground = 300;
        // Ground minus the cloud height, plus one; one less than this counts as no overlap.
        int below = ground - drawUtils.getCloudHeight() + 1;

        assertEquals(size - 10, drawUtils.isColision(slabLeft + 10, below, size, ground));
        assertEquals(size - 10, drawUtils.isColision(slabLeft - 10, below, size, ground));
        assertEquals(0, drawUtils.isColision(slabLeft + 10, below - 1, size, ground));
        assertEquals(0, drawUtils.isColision(slabLeft - size - 1, below, size, ground));
        assertEquals(0, drawUtils.isColision(slabLeft + size + 1, below, size, ground));
    }
}
