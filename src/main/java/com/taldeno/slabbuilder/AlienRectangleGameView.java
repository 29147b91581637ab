/*
 * Runs a stacking game on a custom View: a cloud slides back and forth near the top, is sent down
 * toward a ground line, and each hit reported by DrawUtils adds a stack element, raises the score
 * and lowers the ground. While mMode is RUNNING, a Handler message every mMoveDelay ms calls
 * update(), which posts the next message, and then invalidates, so onDraw moves the cloud and
 * draws one frame. A separate Timer thread advances time, which tints the background. initNewGame
 * starts the loop, and endGame or destroyHandlers stops it.
 */
package com.taldeno.slabbuilder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Timer;
import java.util.TimerTask;

public class AlienRectangleGameView extends View {

    /**
     * Values 0 to 2 name game modes kept in mMode, and 3 to 7 name cloud phases kept in
     * cloudState.
     */
    public static final int PAUSE = 0;
    public static final int READY = 1;
    public static final int RUNNING = 2;
    public static final int NO_CLOUDING = 3;
    public static final int CLOUDING = 4;
    public static final int CLOUD_DOWN = 5;
    public static final int BREAKING_CLOUD_DOWN = 6;
    public static final int CLOUD_STOP = 7;

    private Timer timer = null;
    /**
     * Written by the Timer thread and read by onDraw on the UI thread, hence volatile.
     */
    private volatile int time = 0;

    private int mMode;

    private int cloudState;

    /**
     * Pixel coordinates of the cloud's left edge and top edge, and of the ground line; the cloud's
     * bottom is positionCloundY plus the cloud height.
     */
    private int positionCloundX = 0;
    private int positionCloundY = 0;
    private int positionGroundY = 0;
    private int levelStack = 1;

    private int scoreGame = 0;
    private boolean goLeftToRightCloud = false;

    /**
     * Fractions of device height, e.g. 384 px for the cloud and 1248 px for the ground on a 1920
     * px screen.
     */
    private float percentCloudY = 0.2f;
    private float percentGroundY = 0.65f;

    private long mLastMove;
    /**
     * Milliseconds between frame messages, so at most about 33 frames per second.
     */
    private long mMoveDelay = 30;

    private Context context;
    private Resources resources;

    private TextView scoreTextView = null;
    private TextView smallTextView = null;

    private MathUtils mathUtils = null;
    private DrawUtils drawUtils = null;

    private Handler mRedrawHandler = null;

    public AlienRectangleGameView(Context context, Activity activity, TextView scoreTextView, TextView smallTextView) {

        super(context);

        setFocusable(true);

        this.context = context;
        resources = context.getResources();

        this.scoreTextView = scoreTextView;

        this.smallTextView = smallTextView;

        mathUtils = new MathUtils();

        drawUtils = new DrawUtils(activity);
        drawUtils.initRectangleDraw();
        drawUtils.configLevel(2);

        mMode = PAUSE;

        cloudState = NO_CLOUDING; //start

        // At the right edge the cloud's right side already passes the width, so the first frame
        // turns it leftward.
        positionCloundX = drawUtils.getDeviceWith();
        positionCloundY = (int) (drawUtils.getDeviceHeight() * percentCloudY);
        positionGroundY = (int) (drawUtils.getDeviceHeight() * percentGroundY);

        positionTree1X = (int) (drawUtils.getDeviceWith() * 0.1);
        positionTree2X = (int) (drawUtils.getDeviceWith() * 0.8);

        mRedrawHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                update();
                invalidate();
                return true;
            }
        });
    }

    /**
     * Restarts the background clock and calls update() to post the first frame message.
     */
    public void initNewGame() {

        mMode = RUNNING;
        cloudState = CLOUDING;

        scoreGame = 0;

        smallTextView.setText("" + scoreGame);

        startTime();

        update();
    }


    /**
     * Removing pending message 0 before posting keeps a single frame message queued, so extra
     * calls don't speed up the loop; outside RUNNING nothing is posted and frames stop.
     */
    public void update() {
        if (mMode == RUNNING) {
            long now = System.currentTimeMillis();
            if (now - mLastMove > mMoveDelay) {
                mLastMove = now;
            }
            mRedrawHandler.removeMessages(0);
            mRedrawHandler.sendMessageDelayed(mRedrawHandler.obtainMessage(0), mMoveDelay);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // In PAUSE only the background is painted; the cloud, lines, stack and sun are drawn only
        // while RUNNING.
        if (mMode == RUNNING || mMode == PAUSE)
            drawUtils.drawGradientBackground(canvas, time);

        if (mMode == RUNNING) {

            if (cloudState == CLOUD_DOWN) {

                // isEndGame is given the cloud's bottom edge and the ground line, and only while
                // the cloud is falling.
                if (drawUtils.isEndGame(positionCloundY + drawUtils.getCloudHeight(), positionGroundY))
                    endGame();

            }

            if (cloudState == CLOUDING) {
                //bounce cloud
                if (positionCloundX + drawUtils.getCloudSize() >= drawUtils.getDeviceWith()) {
                    goLeftToRightCloud = false;
                } else if (positionCloundX <= 0) {
                    goLeftToRightCloud = true;
                }

                positionCloundX = goLeftToRightCloud ? positionCloundX + drawUtils.getCloudSpeed() : positionCloundX - drawUtils.getCloudSpeed();
            } else if (cloudState == CLOUD_DOWN || cloudState == BREAKING_CLOUD_DOWN) {
                // One speed step per frame while the bottom is at or above the ground line; once
                // past it, finishCloudDown puts the cloud back at the top in CLOUDING without
                // scoring.
                if (positionCloundY + drawUtils.getCloudHeight() <= positionGroundY) {
                    positionCloundY = positionCloundY + drawUtils.getCloudSpeed();
                } else {
                    finishCloudDown();
                }
            }

            // The collision test also runs while the cloud slides sideways.
            if (cloudState != BREAKING_CLOUD_DOWN) {
                // A nonzero result counts as a hit, and the value is passed on as the size of the
                // new stack element.
                int sizeOfElement = drawUtils.isColision(positionCloundX, positionCloundY, drawUtils.getCloudSize(), positionGroundY);
                if (sizeOfElement != 0) {
                    goBreakingCloundDown(sizeOfElement);
                }
            }

            drawUtils.drawCloud(canvas, positionCloundX, positionCloundY);
            drawUtils.drawLineCloud(canvas, positionCloundX, positionCloundY);
            drawUtils.drawLineGround(canvas, 0, positionGroundY, drawUtils.getDeviceWith());
            drawUtils.drawStack(canvas, levelStack, positionGroundY);
            drawUtils.drawSun(canvas);
        }

    }

    public void goCloudDown() {
        cloudState = CLOUD_DOWN;
    }

    /**
     * Moves the ground line down by one cloud height, then returns the cloud to its starting
     * height in CLOUDING.
     */
    public void goBreakingCloundDown(int sizeOfElement) {
        scoreGame = scoreGame + 1;
        levelStack = levelStack + 1;

        drawUtils.newElementArrayList(sizeOfElement);
        moveGroundDown();

        showScoreTransition();
        finishCloudDown();

    }

    public void showScoreTransition() {
        //changeScore
        smallTextView.setText("" + scoreGame); //update old text
        scoreTextView.setText("" + scoreGame); //update animated text
        startBiggerTextAnimation();
    }

    public void finishCloudDown() {

        positionCloundY = (int) (drawUtils.getDeviceHeight() * percentCloudY);
        cloudState = CLOUDING;
    }

    /**
     * Setting PAUSE stops update() from posting frames. The context must be a FragmentActivity or
     * the cast throws. The dialog appears after 500 ms through a Handler bound to the calling
     * thread's looper.
     */
    public void endGame() {
        cloudState = CLOUD_STOP;

        mMode = PAUSE;

        new SaveHelper(this.context).set1MoreGameEnd();

        destroyTime();

        final FragmentActivity activity = (FragmentActivity) this.context;

        final DialogFragment newFragment = FinishGameDialogFragment.newInstance(2, scoreGame, resources.getString(R.string.game_fail) + " " + scoreGame);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                newFragment.show(activity.getSupportFragmentManager(), "FinishGameDialogFragment");
            }
        }, 500);

    }


    /**
     * The big label grows from 24 sp to twice that over 700 ms while the small one is hidden, then
     * they swap back and the size resets; e.g. if 24 sp is 72 px, it grows to 144 px.
     */
    private void startBiggerTextAnimation() {

        //two textViews: the big score TextView is shown while the small one is hidden

        scoreTextView.setVisibility(View.VISIBLE);
        smallTextView.setVisibility(View.INVISIBLE);

        float normalSize = mathUtils.convertSpToPixels(24, context);
        float bigSize = 2 * normalSize;


        ValueAnimator valueAnimator = ValueAnimator.ofFloat(normalSize, bigSize);

        valueAnimator.setDuration(700);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) animation.getAnimatedValue());
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //replace textViews
                scoreTextView.setVisibility(View.INVISIBLE);
                smallTextView.setVisibility(View.VISIBLE);
                scoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mathUtils.convertSpToPixels(24, context));
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        valueAnimator.start();

    }

    private void moveGroundDown() {
        // Y grows downward, so e.g. 1248 plus a 100 px cloud height gives 1348, a line lower on
        // screen.
        positionGroundY = positionGroundY + drawUtils.getCloudHeight();
    }

    /**
     * Stops both the frame loop and the clock; repeated calls change nothing further.
     */
    public void destroyHandlers() {

        if (mRedrawHandler != null)
            mRedrawHandler.removeCallbacksAndMessages(null);

        destroyTime();
    }

    /**
     * Cancelling any running Timer first leaves one task advancing time. It ticks after 100 ms,
     * then every 200 ms, adding 5 and wrapping at 2550: 2545 becomes 2550, then 0. A cycle from 0
     * takes 510 ticks, about 102 s.
     */
    public void startTime() {
        time = mathUtils.getRandomNumber(2000);

        destroyTime();

        timer = new Timer();

        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                time = time + 5;
                if (time >= 255 * 10)
                    time = 0;
            }
        }, 100, 200);
    }

    /**
     * A cancelled Timer can't be reused, so the field is nulled and startTime builds a new one.
     */
    public void destroyTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private int positionTree1X = 0;
    private int positionTree2X = 0;
}
