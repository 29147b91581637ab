/*
 * Stateless helpers for constant-acceleration motion, random integers, array maxima and screen
 * unit conversion. The motion formulas use g = 9.81 unless a Gravity variant is given its own
 * value. Results are floats derived from double constants. Each random call builds a new Random.
 */
package com.taldeno.slabbuilder;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Random;

/**
 * Class for utilities
 */
public class MathUtils {

    private final double NUMBER_PI = 3.14159265359;
    private final double G_GRAVITY = 9.81;
    private final double NUMBER_AUREO = 1.618;

    /**
     * method for circle area
     * @param radius of circle
     * @return the area
     */
    public float getCercleArea(float radius) {
        // Computes πr². For example, radius 2 gives about 12.566.
        return getNUMBER_PI() * (radius * radius);
    }

    /**
     * method for fall distance
     * @param time for calculate distance
     * @return the distance in meters
     */
    public float fallDistance(float velocitySpeed, float time) {
        // Computes v·t + g·t²/2 with a positive g, so distance grows downward. For example, v 0
        // and t 2 give 0 + 0.5·9.81·4 = 19.62.
        return velocitySpeed*time + ((1 / 2f) * getNUMBER_G() * time * time);
    }

    public float fallDistanceGravity(float velocitySpeed, float time, float gravity) {
        return velocitySpeed*time + ((1 / 2f) * gravity * time * time);
    }

    /**
     * method for fall speed
     * @param velocitySpeed for the vertical speed
     * @param time
     */
    public float fallVelocity(float velocitySpeed, float time) {
        return velocitySpeed + (getNUMBER_G() * time);
    }

    public float fallVelocityGravity(float velocitySpeed, float time, float gravity) {
        return velocitySpeed + (gravity * time);
    }

    public float fallTime(float velocitySpeed, float vf) {
        // Inverts fallVelocity as (vf − v)/g. For example, going from 0 to 19.62 takes 2.
        return (vf-velocitySpeed) / getNUMBER_G();
    }

    public float upVelocity(float velocitySpeed, float time) {
        return velocitySpeed + ( -getNUMBER_G() * time);
    }

    public float upVelocityGravity(float velocitySpeed, float time, float gravity) {
        return velocitySpeed + ( -gravity * time);
    }

    public float upDistance(float yIni, float velocitySpeed, float time) {
        // Same parabola with g subtracted, measured upward from yIni. For example, yIni 0, v 10
        // and t 1 give 10 − 4.905 = 5.095.
        return yIni + velocitySpeed*time + ((1 / 2f) * -getNUMBER_G() * time * time);
    }

    public float upDistanceGravity(float yIni, float velocitySpeed, float time, float gravity) {
        return yIni + velocitySpeed*time + ((1 / 2f) * -gravity * time * time);
    }

    public int getRandomNumber(int topBound) {
        Random generator = new Random();
        // Returns 0 to topBound − 1. Random.nextInt throws IllegalArgumentException when topBound
        // is not positive.
        return generator.nextInt(topBound);
    }

    public int getIntervalRandomNumber(int bottomBound, int topBound) {
        Random generator = new Random();
        // Both bounds are inclusive. For example, (1, 6) becomes nextInt(6) + 1, which gives 1 to
        // 6.
        return generator.nextInt((topBound - bottomBound) + 1) + bottomBound;
    }

    double getBiggestFromArray(double array[]) {
        // An empty array returns negative infinity.
        double biggest = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < array.length; i++) {
            if (array[i] >= biggest) {
                biggest = array[i];
            }
        }
        return biggest;
    }

    int getKeyBiggestFromArray(double array[]) {
        double biggest = Double.NEGATIVE_INFINITY;
        int key = 0;
        for (int i = 0; i < array.length; i++) {
            // Using >= makes the last index that holds the maximum win, so [3, 7, 7] gives 2. An
            // empty array gives 0.
            if (array[i] >= biggest) {
                biggest = array[i];
                key = i;
            }
        }
        return key;
    }

    ArrayList<Integer> getKeysBiggestFromArray(double array[]) {
        int key = getKeyBiggestFromArray(array);
        ArrayList<Integer> indexs = new ArrayList<>();
        // Requires a non-empty array, because key is 0 for an empty one and array[0] would throw.
        // For example, [3, 7, 7] yields [1, 2].
        double maxValue = array[key];
        for (int i = 0; i < array.length; i++) {
            if (array[i] == maxValue) {
                indexs.add(i);
            }
        }
        return indexs;
    }

    public float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi / 160. For example, 480 dpi gives a factor of 3, so 10 dp is 30 px.
        // convertPixelsToDp divides by the same factor.
        return dp * (metrics.densityDpi / 160f);
    }

    public float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / (metrics.densityDpi / 160f);
    }

    public int convertSpToPixels(float sp, Context context) {
        // Uses the framework's sp conversion, which applies the user's font scale, then truncates
        // toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public float getSquareArea(float side) {
        return side * side;
    }

    public float getNUMBER_PI() {
        return (float)NUMBER_PI;
    }

    public float getNUMBER_G() {
        return (float)G_GRAVITY;
    }

    public float getNUMBER_AUREO() {
        return (float)NUMBER_AUREO;
    }

}
