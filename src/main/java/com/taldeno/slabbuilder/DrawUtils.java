/*
 * Holds screen-scaled sizes, paints and drawables for a block-stacking scene, and draws its parts
 * onto a Canvas: a cross-fading gradient sky, a sun, the ground, a block hanging from a line, and
 * the stack of placed blocks. The constructor reads the display size once and turns percentages of
 * it into pixel sizes. configLevel must run before drawing so that the level-dependent colours and
 * the ten gradient shaders are set. Each placed block's width is appended to a list, and the
 * list's last entry is the width that is drawn and tested by isColision. The rectangle routines
 * reuse a few ShapeDrawable helpers by resetting their bounds and colour on each call.
 */
package com.taldeno.slabbuilder;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Display;

import java.util.ArrayList;

public class DrawUtils {
    /**
     * Full display width in pixels, set in the constructor. deviceHalfWith is its integer half,
     * the horizontal centre on which stack levels are centred.
     */
    private int deviceWith = 0;
    private int deviceHalfWith = 0;
    private int deviceHeight = 0;

    private Paint paintWhite = null;
    private Paint paintBlack = null;
    private Paint paintRed = null;
    private Paint paintCyan = null;
    private Paint paintGround = null;
    private Paint paintBlue = null;
    private Paint paintYellowClear = null;
    private Paint paintTree = null;
    private Paint paintViolet = null;
    private Paint paintWhiteTransparent = null;
    private Paint paintGrayTransparent = null;

    private Paint paintFrontHouse = null;
    private Paint paintBackHouse = null;
    private Paint paintSunSmall = null;
    private Paint paintSunBig = null;
    private Paint paintWindows = null;
    private Paint paintGradient1 = null;
    private Paint paintGradient2 = null;
    private Paint paintGradient3 = null;
    private Paint paintGradient4 = null;
    private Paint paintGradient5 = null;
    private Paint paintGradient6 = null;
    private Paint paintGradient7 = null;
    private Paint paintGradient8 = null;
    private Paint paintGradient9 = null;
    private Paint paintGradient10 = null;
    private Shader shader1;
    private Shader shader2;
    private Shader shader3;
    private Shader shader4;
    private Shader shader5;
    private Shader shader6;
    private Shader shader7;
    private Shader shader8;
    private Shader shader9;
    private Shader shader10;

    /**
     * Pixel widths of the stacked levels, with one entry added per call to newElementArrayList.
     * Entry i is level i counting up from the base, and the last entry is what getCloudSize
     * returns. savedCercleStackLevels plays the same role for getCloudCercleSize.
     */
    private ArrayList<Integer> savedStackLevels = null;
    private ArrayList<Integer> savedCercleStackLevels = null;

    private ShapeDrawable helperStack = null;
    private ShapeDrawable helperCloud = null;
    private ShapeDrawable bodyGround = null;
    private ShapeDrawable helperDoor = null;

    /**
     * Pixel height of one block, shared by clouds, stack levels, the ground offset and the sun
     * radii.
     */
    private int cloudHeight;
    private int cercleCloudHeight;
    private int lineCloudHeight;
    private int cloudSpeed;
    private int doorWidth;
    private int windowHeight;
    private int treeHeight;

    /**
     * Multiples of the window height: 5, 10 and 15 times. With windowHeight 10 they are 50, 100
     * and 150.
     */
    private int minInterval1Window;
    private int minInterval2Window;
    private int minInterval3Window;

    DrawUtils(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Both screen sizes are read once here, and every proportional helper below depends on
        // them.
        deviceWith = size.x;
        deviceHalfWith = deviceWith / 2;
        deviceHeight = size.y;

        paintWhite = new Paint();
        paintWhite.setColor(Color.WHITE);

        paintWhiteTransparent = new Paint();
        paintWhiteTransparent.setColor(Color.WHITE);
        paintWhiteTransparent.setAlpha(125);

        paintGrayTransparent = new Paint();
        paintGrayTransparent.setColor(Color.GRAY);
        paintGrayTransparent.setAlpha(30);

        paintBlack = new Paint();
        paintBlack.setColor(Color.BLACK);

        paintRed = new Paint();
        paintRed.setColor(Color.parseColor("#E41010"));

        paintCyan = new Paint();
        paintCyan.setColor(Color.CYAN);

        paintViolet = new Paint();
        paintViolet.setColor(Color.parseColor("#6722C7"));

        paintBlue = new Paint();
        paintBlue.setColor(Color.parseColor("#000099"));

        paintYellowClear = new Paint();
        paintYellowClear.setColor(Color.parseColor("#fefeb4"));

        paintFrontHouse = new Paint();
        paintBackHouse = new Paint();
        paintSunSmall = new Paint();
        paintSunBig = new Paint();
        paintWindows = new Paint();
        paintTree = new Paint();
        paintGround = new Paint();

        paintGradient1 = new Paint();
        paintGradient2 = new Paint();
        paintGradient3 = new Paint();
        paintGradient4 = new Paint();
        paintGradient5 = new Paint();
        paintGradient6 = new Paint();
        paintGradient7 = new Paint();
        paintGradient8 = new Paint();
        paintGradient9 = new Paint();
        paintGradient10 = new Paint();

        savedStackLevels = new ArrayList<>();
        savedCercleStackLevels = new ArrayList<>();

        // deviceWith and deviceHeight must already be set, because the proportional helpers read
        // them. On a 1080 x 1920 screen, cloudHeight is 3 * 1920 / 100 = 57 and cloudSpeed is 3 *
        // 1080 / 100 = 32. doorWidth and windowHeight are both 1 * 1080 / 100 = 10, and both are
        // taken from the width.
        cloudHeight = getProportionalHeight(3);
        cercleCloudHeight = getProportionalHeight(3);
        lineCloudHeight = getProportionalHeight(1) / 2;
        cloudSpeed = getProportionalWidth(3);
        doorWidth = getProportionalWidth(1);
        windowHeight = getProportionalWidth(1);
        treeHeight = getProportionalHeight(2);

        // This must follow the windowHeight assignment above; otherwise getWindowHeight would
        // still return 0 and all three intervals would be 0.
        minInterval1Window = getWindowHeight() * 5;
        minInterval2Window = getWindowHeight() * 10;
        minInterval3Window = getWindowHeight() * 15;

        helperStack = new ShapeDrawable(new RectShape());
        helperCloud = new ShapeDrawable(new RectShape());
        bodyGround = new ShapeDrawable(new RectShape());
        helperDoor = new ShapeDrawable(new RectShape());
    }

    /**
     * Sets the level-dependent colours and rebuilds all ten vertical gradients. Each gradient runs
     * from the top of the screen to its full height and is mirrored beyond that. Level 1 and level
     * 2 have their own sets, and any other value, including 0 or a negative, takes the default
     * set. The shader fields are only assigned here, so this must run before
     * drawGradientBackground.
     */
    public void configLevel(int level) {
        switch (level) {
            case 1:
                paintFrontHouse.setColor(Color.parseColor("#ffffff"));
                paintBackHouse.setColor(Color.parseColor("#9a9b9f"));
                paintSunSmall.setColor(Color.parseColor("#e10076"));
                paintSunBig.setColor(Color.parseColor("#f4b256"));
                paintWindows.setColor(Color.parseColor("#000099"));
                paintTree.setColor(Color.parseColor("#72a551"));
                paintGround.setColor(Color.parseColor("#663300"));
                //gradients
                shader1 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#8b6974"), Color.parseColor("#9dc49b"), Shader.TileMode.MIRROR);
                shader2 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#8b6974"), Color.parseColor("#9dc49b"), Shader.TileMode.MIRROR);
                shader3 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#ad838f"), Color.parseColor("#fef6e8"), Shader.TileMode.MIRROR);
                shader4 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#d66028"), Color.parseColor("#63a3bd"), Shader.TileMode.MIRROR);
                shader5 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#b5a9ab"), Color.parseColor("#fffc8a"), Shader.TileMode.MIRROR);
                shader6 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#c2c8d6"), Color.parseColor("#e77575"), Shader.TileMode.MIRROR);
                shader7 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#e96391"), Color.parseColor("#7e5ea7"), Shader.TileMode.MIRROR);
                shader8 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#ffb59c"), Color.parseColor("#faede3"), Shader.TileMode.MIRROR);
                shader9 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#84dcde"), Color.parseColor("#f8ae9e"), Shader.TileMode.MIRROR);
                shader10 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#012d7d"), Color.parseColor("#fffcee"), Shader.TileMode.MIRROR);

                break;
            case 2:
                paintFrontHouse.setColor(Color.parseColor("#f5febb"));
                paintBackHouse.setColor(Color.parseColor("#c0ebb5"));
                paintSunSmall.setColor(Color.parseColor("#d57f62"));
                paintSunBig.setColor(Color.parseColor("#a2f813"));
                paintWindows.setColor(Color.parseColor("#7f7fca"));
                paintTree.setColor(Color.parseColor("#56e50b"));
                paintGround.setColor(Color.parseColor("#35067f"));
                //gradients
                shader1 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#a33c5f"), Color.parseColor("#d4fecf"), Shader.TileMode.MIRROR);
                shader2 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#bad9f5"), Color.parseColor("#8ffee3"), Shader.TileMode.MIRROR);
                shader3 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#f48eaf"), Color.parseColor("#869cc1"), Shader.TileMode.MIRROR);
                shader4 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#eb2615"), Color.parseColor("#2ddfff"), Shader.TileMode.MIRROR);
                shader5 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#fbecef"), Color.parseColor("#8089a0"), Shader.TileMode.MIRROR);
                shader6 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#fffceb"), Color.parseColor("#c75c62"), Shader.TileMode.MIRROR);
                shader7 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#c42db5"), Color.parseColor("#7e22eb"), Shader.TileMode.MIRROR);
                shader8 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#80fcd4"), Color.parseColor("#8fb9ce"), Shader.TileMode.MIRROR);
                shader9 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#8ee0dc"), Color.parseColor("#95f4d7"), Shader.TileMode.MIRROR);
                shader10 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#790c78"), Color.parseColor("#8089b3"), Shader.TileMode.MIRROR);
                break;
            default:
                paintFrontHouse.setColor(Color.parseColor("#c0c1c5"));
                paintBackHouse.setColor(Color.parseColor("#9a9b9f"));
                paintSunSmall.setColor(Color.parseColor("#e10076"));
                paintSunBig.setColor(Color.parseColor("#f4b256"));
                paintWindows.setColor(Color.parseColor("#000099"));
                paintTree.setColor(Color.parseColor("#72a551"));
                paintGround.setColor(Color.parseColor("#663300"));
                //gradients
                shader1 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#8b6974"), Color.parseColor("#9dc49b"), Shader.TileMode.MIRROR);
                shader2 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#8b6974"), Color.parseColor("#9dc49b"), Shader.TileMode.MIRROR);
                shader3 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#ad838f"), Color.parseColor("#fef6e8"), Shader.TileMode.MIRROR);
                shader4 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#d66028"), Color.parseColor("#63a3bd"), Shader.TileMode.MIRROR);
                shader5 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#b5a9ab"), Color.parseColor("#fffc8a"), Shader.TileMode.MIRROR);
                shader6 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#c2c8d6"), Color.parseColor("#e77575"), Shader.TileMode.MIRROR);
                shader7 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#e96391"), Color.parseColor("#7e5ea7"), Shader.TileMode.MIRROR);
                shader8 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#ffb59c"), Color.parseColor("#faede3"), Shader.TileMode.MIRROR);
                shader9 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#84dcde"), Color.parseColor("#f8ae9e"), Shader.TileMode.MIRROR);
                shader10 = new LinearGradient(0, 0, 0, deviceHeight, Color.parseColor("#012d7d"), Color.parseColor("#fffcee"), Shader.TileMode.MIRROR);
        }
    }

    /**
     * Appends a level width of 30% of the screen width, for example 324 px on a 1080 px screen.
     * The list grows by one entry per call.
     */
    public void initRectangleDraw() {
        newElementArrayList(getProportionalWidth(30));
    }

    /**
     * Appends to the circle list at 12% of the width, for example 12 * 1080 / 100 = 129 px.
     */
    public void initCercleDraw() {
        newCercleElementArrayList(getProportionalWidth(12));
    }

    public int getDeviceWith() {
        return deviceWith;
    }

    public int getDeviceHeight() {
        return deviceHeight;
    }

    /**
     * Returns the most recently appended level width. If nothing has been added yet, get(-1)
     * throws IndexOutOfBoundsException.
     */
    public int getCloudSize() {
        return savedStackLevels.get(savedStackLevels.size() - 1);
    }

    public int getCloudCercleSize() {
        return savedCercleStackLevels.get(savedCercleStackLevels.size() - 1);
    }

    public int getCloudHeight() {
        return cloudHeight;
    }

    public int getCloudSpeed() {
        return cloudSpeed;
    }

    public int getWindowHeight() {
        return windowHeight;
    }

    /**
     * Door height is derived as twice the door width, for example 20 px when doorWidth is 10.
     */
    public int getDoorHeight() {
        return doorWidth * 2;
    }

    public int getDoorWidth() {
        return doorWidth;
    }

    public int getMinInterval1Window() {
        return minInterval1Window;
    }

    public int getMinInterval2Window() {
        return minInterval2Window;
    }

    public int getMinInterval3Window() {
        return minInterval3Window;
    }

    /**
     * No check is made on the value, so zero, negative and repeated widths are all stored as
     * given.
     */
    public void newElementArrayList(int sizeOfElement) {
        savedStackLevels.add(sizeOfElement);
    }

    public void newCercleElementArrayList(int sizeOfElement) {
        savedCercleStackLevels.add(sizeOfElement);
    }

    public Paint getPaintBlackColour() {
        return paintBlack;
    }

    public Paint getPaintGrayTransparentColour() {
        return paintGrayTransparent;
    }

    public Paint getPaintBlueColour() {
        return paintBlue;
    }

    public Paint getPaintSunSmall() {
        return paintSunSmall;
    }

    public Paint getPaintSunBig() {
        return paintSunBig;
    }

    public Paint getPaintYellowClear() {
        return paintYellowClear;
    }

    public ShapeDrawable getHelperStack() {
        return helperStack;
    }

    // Cross-fades between consecutive gradients, 255 steps per transition
    void drawGradientBackground(Canvas canvas, int positionY) {
        // Each 255-wide band of positionY fades gradient k+1 in over gradient k. The incoming
        // gradient gets an alpha equal to the offset into the band and is drawn first. The
        // outgoing one gets 255 minus that offset and is drawn on top. For positionY 300 the band
        // is 256 to 510, so gradient3 gets alpha 45 and gradient2 gets 210.
        if (positionY <= 255) {
            paintGradient2.setShader(shader2);
            paintGradient2.setAlpha(positionY);
            paintGradient1.setShader(shader1);
            paintGradient1.setAlpha(255 - positionY);
            canvas.drawPaint(paintGradient2);
            canvas.drawPaint(paintGradient1);
        } else if (positionY > 255 && positionY <= 510) {
            paintGradient3.setShader(shader3);
            paintGradient3.setAlpha(positionY - 255);
            paintGradient2.setShader(shader2);
            paintGradient2.setAlpha(510 - positionY);
            canvas.drawPaint(paintGradient3);
            canvas.drawPaint(paintGradient2);
        } else if (positionY > 510 && positionY <= 765) {
            paintGradient4.setShader(shader4);
            paintGradient4.setAlpha(positionY - 510);
            paintGradient3.setShader(shader3);
            paintGradient3.setAlpha(765 - positionY);
            canvas.drawPaint(paintGradient4);
            canvas.drawPaint(paintGradient3);
        } else if (positionY > 765 && positionY <= 1020) {
            paintGradient5.setShader(shader5);
            paintGradient5.setAlpha(positionY - 765);
            paintGradient4.setShader(shader4);
            paintGradient4.setAlpha(1020 - positionY);
            canvas.drawPaint(paintGradient5);
            canvas.drawPaint(paintGradient4);
        } else if (positionY > 1020 && positionY <= 1275) {
            paintGradient6.setShader(shader6);
            paintGradient6.setAlpha(positionY - 1020);
            paintGradient5.setShader(shader5);
            paintGradient5.setAlpha(1275 - positionY);
            canvas.drawPaint(paintGradient6);
            canvas.drawPaint(paintGradient5);
        } else if (positionY > 1275 && positionY <= 1530) {
            paintGradient7.setShader(shader7);
            paintGradient7.setAlpha(positionY - 1275);
            paintGradient6.setShader(shader6);
            paintGradient6.setAlpha(1530 - positionY);
            canvas.drawPaint(paintGradient7);
            canvas.drawPaint(paintGradient6);
        } else if (positionY > 1530 && positionY <= 1785) {
            paintGradient8.setShader(shader8);
            paintGradient8.setAlpha(positionY - 1530);
            paintGradient7.setShader(shader7);
            paintGradient7.setAlpha(1785 - positionY);
            canvas.drawPaint(paintGradient8);
            canvas.drawPaint(paintGradient7);
        } else if (positionY > 1785 && positionY <= 2040) {
            paintGradient9.setShader(shader9);
            paintGradient9.setAlpha(positionY - 1785);
            paintGradient8.setShader(shader8);
            paintGradient8.setAlpha(2040 - positionY);
            canvas.drawPaint(paintGradient9);
            canvas.drawPaint(paintGradient8);
        } else if (positionY > 2040 && positionY <= 2295) {
            paintGradient10.setShader(shader10);
            paintGradient10.setAlpha(positionY - 2040);
            paintGradient9.setShader(shader9);
            paintGradient9.setAlpha(2295 - positionY);
            canvas.drawPaint(paintGradient10);
            canvas.drawPaint(paintGradient9);
        } else if (positionY > 2295 && positionY <= 2550) {
            paintGradient1.setShader(shader1);
            paintGradient1.setAlpha(positionY - 2295);
            paintGradient10.setShader(shader10);
            paintGradient10.setAlpha(2550 - positionY);
            canvas.drawPaint(paintGradient1);
            canvas.drawPaint(paintGradient10);
        }

    }

    void drawLineGround(Canvas c, int left, int top, int right) {
        // The top is raised by one cloud height, and the rectangle reaches the bottom of the
        // screen.
        bodyGround.setBounds(left, top - cloudHeight, right, deviceHeight);
        // The colour is copied from paintGround on every draw, so a later configLevel call takes
        // effect without rebuilding the drawable.
        bodyGround.getPaint().setColor(paintGround.getColor());
        bodyGround.draw(c);
    }

    /**
     * Draws a block in the front-house colour with its top-left corner at (left, top). Its width
     * is the current level width and its height is one block height.
     */
    void drawCloud(Canvas c, int left, int top) {
        helperCloud.setBounds(left, top, left + getCloudSize(), top + getCloudHeight());
        helperCloud.getPaint().setColor(paintFrontHouse.getColor());
        helperCloud.draw(c);
    }

    void drawLineCloud(Canvas c, int l, int t) {
        // getCloudSize() / 2 is integer division done before the float conversion, so an odd width
        // of 325 puts the centre at l + 162. The line runs from the screen top (y 0) down to t.
        float cloudCenter = l + getCloudSize() / 2;
        c.drawLine(cloudCenter, 0, cloudCenter, t, this.getPaintBlackColour());
    }

    /**
     * Draws the first index levels, each centred on the screen's horizontal middle and stacked
     * upward. Level i spans from initialHeight - cloudHeight*(i+2) to initialHeight -
     * cloudHeight*(i+1). With initialHeight 1800 and cloudHeight 57, level 0 spans 1686 to 1743
     * and level 1 spans 1629 to 1686. index must not exceed the list size, or get(i) throws.
     */
    void drawStack(Canvas c, int index, int initialHeight) {
        for (int i = 0; i < index; i++) {
            // Halving each side separately drops a pixel for odd widths: 325 gives 162 on each
            // side, 324 px in total.
            int left = deviceHalfWith - savedStackLevels.get(i) / 2;
            int right = deviceHalfWith + savedStackLevels.get(i) / 2;
            helperStack.setBounds(left, initialHeight - cloudHeight - (cloudHeight * (i + 1)), right, initialHeight - cloudHeight - (cloudHeight * i));
            helperStack.getPaint().setColor(paintFrontHouse.getColor());
            helperStack.draw(c);
        }
    }

    /**
     * Both circles are centred on the canvas origin, so only the quarter inside the top-left
     * corner shows. The big circle (radius 4 block heights) is drawn first so the small one
     * (radius 2) stays visible over it.
     */
    void drawSun(Canvas canvas) {
        canvas.drawCircle(0, 0, cloudHeight * 4, this.getPaintSunBig());
        canvas.drawCircle(0, 0, cloudHeight * 2, this.getPaintSunSmall());
    }

    /**
     * Measures the overlap between a falling block at newHouseLeft, whose width comes from
     * getCloudSize, and a block below it. The lower block is taken as centred on the screen, with
     * width newHouseWidth and its top at initialHeight - cloudHeight. The result is 0 when the two
     * do not overlap sideways, or when newHouseTop is not yet below that top (y grows downward).
     * Otherwise it is the current width minus the horizontal offset between the two left edges.
     */
    int isColision(int newHouseLeft, int newHouseTop, int newHouseWidth, int initialHeight) {
        int newHouseRight = getCloudSize() + newHouseLeft;
        int lastHouseLeft = deviceHalfWith - newHouseWidth / 2;
        int lastHouseRight = deviceHalfWith + newHouseWidth / 2;
        int lastHouseTop = initialHeight - cloudHeight;
        if (newHouseRight < lastHouseLeft || newHouseLeft > lastHouseRight || newHouseTop <= lastHouseTop) {
            return 0;
        } else {
            // Example on a 1080 px screen with current width 324, newHouseWidth 324 and
            // newHouseLeft 400: the lower block's edges are 378 and 702, the offset is 22, and the
            // result is 302.
            return getCloudSize() - Math.abs(lastHouseLeft - newHouseLeft);
        }
    }

    /**
     * Multiplying before dividing keeps the integer result precise: 30 * 1080 / 100 = 324, whereas
     * 30 / 100 * 1080 would give 0. The product proportion * deviceWith must fit in an int.
     */
    int getProportionalWidth(int proportion) {
        return proportion * deviceWith / 100;
    }

    /**
     * This is the inverse of getProportionalWidth and rounds down: on a 1080 px screen, 324 px
     * gives 30 and so does 325.
     */
    public int getPercentageFromWidth(int width) {
        return width * 100 / deviceWith;
    }

    int getProportionalHeight(int proportion) {
        return proportion * deviceHeight / 100;
    }

    public int getBlackColour() {
        return Color.BLACK;
    }

    /**
     * True only when the cloud's bottom is strictly below the ground line.
     */
    boolean isEndGame(int cloudBottom, int groundY) {
        return cloudBottom > groundY;
    }
}
