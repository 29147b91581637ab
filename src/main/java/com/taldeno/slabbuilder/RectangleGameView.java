/*
 * Custom view that runs a stacking game. A block (the "cloud") sweeps left and right near the top,
 * and after goCloudDown it falls toward a ground line. A hit reported by drawUtils.isColision
 * scores a point and lowers the ground, while drawUtils.isEndGame decides when the game ends. A
 * Handler posts a tick every mMoveDelay ms and each tick calls invalidate; onDraw both advances
 * the game state and paints it through DrawUtils, so motion speed is tied to frames. A separate
 * Timer thread cycles the time value that drives the background, and endGame stops both loops,
 * counts the game in SaveHelper and opens the result dialog.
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

public class RectangleGameView extends View {

    /**
     * Values for mMode; only RUNNING advances the game and the frame loop.
     */
    public static final int PAUSE = 0;
    public static final int READY = 1;
    public static final int RUNNING = 2;
    /**
     * Values for cloudState: sweeping (CLOUDING), falling (CLOUD_DOWN), falling without collision
     * checks (BREAKING_CLOUD_DOWN) or frozen after the end (CLOUD_STOP).
     */
    public static final int NO_CLOUDING = 3;
    public static final int CLOUDING = 4;
    public static final int CLOUD_DOWN = 5;
    public static final int BREAKING_CLOUD_DOWN = 6;
    public static final int CLOUD_STOP = 7;

    private Timer timer = null;

    /**
     * Written by the Timer thread and read on the UI thread in onDraw; volatile makes each new
     * value visible to drawing.
     */
    private volatile int time = 0;

    private Resources resources;

    private Context context;

    /**
     * Top-left corner of the block in pixels. X starts at the screen width, and Y resets to
     * percentCloudY of the height after every drop.
     */
    private int positionCloundX = 0;
    private int positionCloundY = 0;

    /**
     * Y of the ground line. It starts at percentGroundY of the height and moves down by one block
     * height for every scored block.
     */
    private int positionGroundY = 0;
    private int levelStack = 1;

    private int positionTree1X = 0;
    private int positionTree2X = 0;

    private int scoreGame = 0;

    private int mMode;
    private int cloudState;

    private boolean goLeftToRightCloud = false;

    private float percentCloudY = 0.2f;
    private float percentGroundY = 0.65f;


    private long mLastMove;
    /**
     * Frame interval in milliseconds for the redraw handler; 30 ms gives at most about 33 frames
     * per second.
     */
    private long mMoveDelay = 30;

    private TextView scoreTextView = null;
    private TextView smallTextView = null;

    private MathUtils mathUtils = null;
    private DrawUtils drawUtils = null;

    /**
     * Sets up drawing for level 1 and places the block and the ground from the device size, but
     * stays in PAUSE until initNewGame. Example: on a screen 2000 px tall the block starts at y
     * 400 and the ground at y 1300. The handler callback is the frame loop: each message runs
     * update, which schedules the next tick, and then invalidate.
     */
    public RectangleGameView(Context context, Activity activity, TextView scoreTextView, TextView smallTextView) {
        super(context);
        setFocusable(true);

        this.context = context;
        this.resources = context.getResources();

        this.scoreTextView = scoreTextView;
        this.smallTextView = smallTextView;

        mathUtils = new MathUtils();

        drawUtils = new DrawUtils(activity);
        drawUtils.initRectangleDraw();
        drawUtils.configLevel(1);

        mMode = PAUSE;
        cloudState = NO_CLOUDING;

        positionCloundX = drawUtils.getDeviceWith();
        positionCloundY = (int)(drawUtils.getDeviceHeight() * percentCloudY);

        positionGroundY = (int)(drawUtils.getDeviceHeight() * percentGroundY);

        positionTree1X = (int)(drawUtils.getDeviceWith() * 0.1);
        positionTree2X = (int)(drawUtils.getDeviceWith() * 0.8);


        mRedrawHandler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message m) {
                update();
                invalidate();
                return true;

            }
        });
    }

    /**
     * Switching to RUNNING before calling update matters, because update only schedules ticks in
     * that mode.
     */
    public void initNewGame(){
        mMode = RUNNING;
        cloudState = CLOUDING;
        scoreGame = 0;
        smallTextView.setText(""+scoreGame);
        startTime();
        update();
    }

    private Handler mRedrawHandler = null;

    /**
     * Removing any pending message 0 before posting keeps a single tick queued, so repeated calls
     * do not speed up the loop. Once mMode leaves RUNNING, no further tick is posted and the game
     * stops advancing.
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
        // draw to canvas here

        if(mMode == RUNNING || mMode == PAUSE){
            drawUtils.drawGradientBackground(canvas, time);
        }

        if(mMode == RUNNING) {

            // The end test compares the block's bottom edge with the ground line, and it runs
            // before the block moves in this frame.
            if(cloudState == CLOUD_DOWN){
                if(drawUtils.isEndGame(positionCloundY +  drawUtils.getCloudHeight(), positionGroundY)){
                    endGame();
                }
            }

            if(cloudState == CLOUDING) {
                // Direction reverses at either edge, and the block starts at the right edge, so
                // its first move is to the left. Example: width 1080, size 200 and x 900 give 1100
                // >= 1080, so the block turns left.
                if (positionCloundX + drawUtils.getCloudSize() >= drawUtils.getDeviceWith()) {
                    goLeftToRightCloud = false;
                } else if (positionCloundX  <= 0) {
                    goLeftToRightCloud = true;
                }

                positionCloundX = goLeftToRightCloud ? positionCloundX + drawUtils.getCloudSpeed() : positionCloundX - drawUtils.getCloudSpeed();

            }else if(cloudState == CLOUD_DOWN || cloudState == BREAKING_CLOUD_DOWN){
                // The block falls by the cloud speed each frame until its bottom passes the
                // ground. It then returns to the top without scoring.
                if (positionCloundY + drawUtils.getCloudHeight() <= positionGroundY) {
                    positionCloundY += drawUtils.getCloudSpeed();
                } else {
                    finishCloudDown();
                }
            }

            // isColision returns 0 when there is no hit; any other value is passed on as the size
            // of the new stack element, and the hit scores and resets the block within the same
            // frame.
            if(cloudState != BREAKING_CLOUD_DOWN) {
                int sizeOfElement = drawUtils.isColision(positionCloundX, positionCloundY, drawUtils.getCloudSize(), positionGroundY);
                if (sizeOfElement != 0) {
                    goBreakingCloundDown(sizeOfElement);
                }
            }

            // Cloud
            drawUtils.drawCloud(canvas, positionCloundX, positionCloundY);

            //Line Cloud
            drawUtils.drawLineCloud(canvas, positionCloundX, positionCloundY);

            //Line of the ground
            drawUtils.drawLineGround(canvas, 0, positionGroundY, drawUtils.getDeviceWith());

            //Stacked floor
            drawUtils.drawStack(canvas, levelStack,  positionGroundY);

            drawUtils.drawSun(canvas);

        }

    }

    public void goCloudDown(){
        cloudState = CLOUD_DOWN;
    }

    /**
     * Scoring path: a point and a stack level are added, the ground shifts down by one block
     * height, the score animates, and the block goes back to the top in CLOUDING.
     */
    public void goBreakingCloundDown(int sizeOfElement){
        scoreGame++;
        levelStack++;
        drawUtils.newElementArrayList(sizeOfElement);
        moveGroundDown();
        showScoreTransition();
        finishCloudDown();
    }

    public void showScoreTransition(){
        this.smallTextView.setText(""+scoreGame);
        this.scoreTextView.setText(""+scoreGame);
        startBiggerTextAnimation();
    }

    public void finishCloudDown(){
        positionCloundY = (int)(drawUtils.getDeviceHeight() * percentCloudY);
        cloudState = CLOUDING;
    }


    /**
     * Switching to PAUSE stops update from posting further ticks, and the timer is cancelled. The
     * context must be a FragmentActivity or the cast throws. The dialog is posted 500 ms later
     * through a Handler on the current thread, which is the UI thread because this runs from
     * onDraw.
     */
    public void endGame(){
        cloudState = CLOUD_STOP;
        mMode = PAUSE;

        SaveHelper saveHelper = new SaveHelper(context);
        saveHelper.set1MoreGameEnd();
        destroyTime();


        final FragmentActivity activity = (FragmentActivity) context;
        final DialogFragment newFragment = FinishGameDialogFragment.newInstance(0, scoreGame, resources.getString(R.string.game_fail) + " " + scoreGame);
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                newFragment.show(activity.getSupportFragmentManager(), "FinishGameDialogFragment");
            }
        }, 500);
    }


    /**
     * Swaps the small score view for the large one and grows its text from 24 sp to double that
     * size over 700 ms. At the end it restores the small view and resets the large view's size for
     * the next run.
     */
    private void startBiggerTextAnimation(){
        this.scoreTextView.setVisibility(View.VISIBLE);
        this.smallTextView.setVisibility(View.INVISIBLE);
        float sourceTextSize = mathUtils.convertSpToPixels(24f, context);
        float destinationTextSize = sourceTextSize * 2;
        ValueAnimator animator = ValueAnimator.ofFloat(sourceTextSize, destinationTextSize);
        animator.setDuration(700);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedValue = (float) valueAnimator.getAnimatedValue();
                scoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, animatedValue);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                scoreTextView.setVisibility(View.INVISIBLE);
                smallTextView.setVisibility(View.VISIBLE);
                scoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mathUtils.convertSpToPixels(24f, context));
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }


    private void moveGroundDown(){
        // Each stacked block makes the next drop one block height longer.
        positionGroundY += drawUtils.getCloudHeight();
    }


    /**
     * Stops all pending frame ticks and the background timer; the view does not advance again
     * until initNewGame.
     */
    public void destroyHandlers(){
        if(mRedrawHandler!=null){
            mRedrawHandler.removeCallbacksAndMessages(null);
        }
        destroyTime();
    }

    /**
     * Starts the background cycle from a random value. Any existing timer is cancelled first, so
     * only one thread updates time. After 100 ms, time rises by 5 every 200 ms and wraps to 0 once
     * it reaches 2550, so a full cycle from 0 takes 510 steps, about 102 seconds.
     */
    public void startTime(){


        time = mathUtils.getRandomNumber(2000);

        destroyTime();

        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                time += 5;
                if(time>=2550){
                    time = 0;
                }
            }
        }, 100, 200);
    }

    public void destroyTime(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }
}
