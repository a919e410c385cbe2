/*
 * Moves one fish per frame, using the same route and touch rules as Fish. The one difference is
 * that the removal margin on the left is a third of the width instead of a quarter. The id
 * constructor draws a random route and a start edge from FishScreen settings. A per-frame
 * updatefish call then applies either the route or the touch motion and afterwards checks the
 * bounds. touchfish switches nearby fish into touch motion, and counter cycles a per-id frame
 * count. The screen dimensions are captured when the class initializes, and the step size is a
 * static field shared by all instances.
 */
package com.talsabex.fishocean.lwp;

import android.content.Context;

import java.util.Random;

public class Fish2 {
    /**
     * Multiplier on FishScreen.screendpi, applied when each fish is constructed.
     */
    public static float value=1f;
    public long time;
    public float h;
    public float w;
    public float angle=0, disx,disy;
    public int heading;
    Random random = new Random();
    /**
     * Shared by all Fish2 instances, and overwritten by each id constructor.
     */
    static float screenvalue;
    /**
     * Captured once when Fish2 initializes. The fractions below are fixed from that width, for
     * example 540, 360, 270 and 216 for a width of 1080.
     */
    static  float width = FishScreen.width;
    static  float height = FishScreen.height;
    static  float halfWidth = width / 2;
    static  float thirdWidth = width / 3;
    static  float quarterWidth = width / 4;
    static float fifthWidth = width / 5;
    public int choice,turn;
    public int id,life;public static Context context;
    public float pos;  boolean touch;public int counter;
    /**
     * Only assigns the context to Fish's static field. It sets no id, route, step or position on
     * this instance.
     */
    public Fish2(Context context)
    {
        Fish.context =context;
    }

   /**
    * Sets the timestamp, a route from 0 to 9, the shared step, and the live state, and then picks
    * the start edge.
    */
   public Fish2(int id,boolean flag)
   {

        this.id = id;
        time = System.currentTimeMillis();
        choice = random.nextInt(5);
        turn = random.nextInt(10);
        screenvalue=value*FishScreen.screendpi;
        life = LIFE.live;
        touch=false;

       position();

    }



    /**
     * "both" flips a coin between a start a quarter width off the left edge, heading 0, and a
     * start at the right edge, heading 1. Any other setting besides "left" uses the right-edge
     * start. nextInt throws if the height is not positive.
     */
    private void position() {
        if(FishScreen.fishdirection.equals("both")) {
            int num = random.nextInt(2);
            switch (num) {
                case 0:
                    heading = 0;
                    w = -width/4;
                    h = random.nextInt(FishScreen.height);
                    break;

                case 1:
                    heading = 1;
                    w = FishScreen.width;
                    h = random.nextInt(FishScreen.height);
                    break;
            }
        }
        else if(FishScreen.fishdirection.equals("left"))
        {
            heading=0;
            w = -FishScreen.width/4;
            h = random.nextInt(FishScreen.height);
        }
        else
        {
            heading=1;
            w = FishScreen.width;
            h = random.nextInt(FishScreen.height);
        }
    }

    /**
     * The move comes before the bounds check, so a fish that crosses a margin is marked dead in
     * that same call.
     */
    public void updatefish()
    {
        if(touch)
        {
            touchcall();
        }
        else
        nottouchcall();
        life();
    }

    /**
     * Triple-speed escape. A nonzero angle keeps its sign and grows by 0.2 per frame up to ±15,
     * with h shifting one step each frame in the matching direction.
     */
    private void touchcall() {
        if(heading==0)
        {
            if(angle>0)
            {
                w+=screenvalue*3;
                h+=screenvalue;
                angle+=0.2f;
                if(angle>=15)
                {
                    angle=15;
                }
            }
            else
            if(angle<0)
            {
                w+=screenvalue*3;
                h-=screenvalue;
                angle-=0.2f;
                if(angle<-15)
                {
                    angle=-15;
                }
            }
            else
            if(w>thirdWidth && w<=halfWidth)
            {
                w+=screenvalue;
                h+=screenvalue;
                if(angle<15)
                angle+=0.2f;
                else
                    angle=15;
            }
            else{
                w += screenvalue*3;

            }
        }
        else if(heading==1)
        {
            if(angle>0)
            {
                w-=screenvalue*3;
                h-=screenvalue;
                angle+=0.2f;

                if(angle>=15)
                {
                    angle=15;
                }
            }
            else
            if(angle<0)
            {
                w-=screenvalue*3;
                h+=screenvalue;
                angle-=0.2f;

                if(angle<-15)
                {
                    angle=-15;
                }
            }
            else {
                w -= screenvalue*3;

            }

        }

    }

    /**
     * Heading 0 runs left(). Every other value runs right().
     */
    private void nottouchcall() {

        if(heading==0) {
            left();
        }
        else  {
            right();
        }

    }

    /**
     * Routes for fish moving toward smaller w, with zone edges counted from the right:
     * width-quarterWidth, width-thirdWidth and width-halfWidth.
     */
    private void right() {
        switch (turn) {

            case 0:
                w -= screenvalue*1.2f;
                break;

            // Width 1080: the fish creeps above 810. It rises and tilts up from 810 to 540, and
            // sinks and tilts down from 540 to 3. At or below 3 it dives at angle -15.
            case 1:
                if (w > width-quarterWidth) {
                    w -= screenvalue/2;

                }
                else
                if(w<=width-quarterWidth && w>=width-halfWidth) {
                    w -= screenvalue/3;
                    h -= screenvalue / 2;
                    if (angle < 15)
                        angle += 0.2f;
                    else
                        angle = 15;
                }
                else
                if(w<=halfWidth && w >3)
                {
                    w -= screenvalue/3;
                    h += screenvalue / 2;
                    if (angle > -15)
                        angle -= 0.2f;
                    else
                        angle = -15;
                }
                else
                {
                    w -= screenvalue;
                    h += screenvalue;
                    angle=-15;
                }
                break;

            // It runs at double speed through the first third, slows to half a step until the
            // middle, and then climbs diagonally while the tilt rises toward 15.
            case 2:
                if (w >= width-thirdWidth) {
                    w -= 2 * screenvalue;
                    angle = 0;
                }
                else
                if (w < width-thirdWidth && w >= width-halfWidth) {
                    w -= screenvalue/2;
                    angle = 0;
                }
                else {
                    w -= screenvalue;
                    h -= screenvalue;
                    if (angle < 15)
                        angle += 0.2f;
                    else
                        angle = 15;
                }
                break;
            case 3:
                w -= screenvalue;
                break;
            case 4:
                w -= screenvalue;
                break;
            case 5:
                if (w >= width-thirdWidth) {
                    w -= screenvalue;
                }
                else
                if (w < width-thirdWidth && w >= width-halfWidth) {
                    h+=screenvalue;
                    w -= screenvalue/2;
                    angle = 0;
                }
                else {
                    w -= screenvalue;
                    h -= screenvalue/2;
                    if (angle < 15)
                        angle += 0.2f;
                    else
                        angle = 15;
                }
                break;
            // The tilt falls by 0.3 per frame, and because of the >= test it can pass -15 once
            // before being clamped.
            case 6:
                if (w >= width-quarterWidth) {
                    w -= screenvalue;
                    angle = 0;
                }
                else {
                    w -= screenvalue;
                    h += screenvalue;
                    if (angle >= -15)
                        angle -= 0.3f;
                    else
                        angle = -15;
                }

                break;
            // The fish is level inside the first fifth from the right edge, and fast and level
            // until a quarter width. Below that it dives one step per frame and tilts toward -15.
            case 7:
                if(w<width-fifthWidth) {

                    if (w > width/4) {
                        w -= screenvalue*2;
                        angle = 0;
                    } else {
                        w -= screenvalue;
                        h += screenvalue;

                        if (angle > -15)
                            angle -= 0.2f;
                        else
                            angle = -15;

                    }
                }
                else
                {
                    angle=0;

                    w-=screenvalue;
                }
                break;
            case 8:
                w -= screenvalue;
                break;
            // It goes straight, then rises level through the middle band. Past half width it drops
            // at 1.2 steps per axis.
            case 9:
                if (w >= width-quarterWidth) {
                    w -= screenvalue;
                }
                else
                if (w < width-quarterWidth && w >= width-halfWidth) {
                    h -=screenvalue;
                    w -= screenvalue;
                    angle = 0;
                }
                else {
                    w -= 1.2f*screenvalue;
                    h += 1.2f*screenvalue;
                    if (angle > -15)
                        angle -= 0.2f;
                    else
                        angle = -15;
                }
                break;


        }
    }

    /**
     * Routes for fish moving toward larger w, with thresholds counted from the left edge.
     */
    private void left() {
        switch (turn) {

            case 0:
                w += screenvalue*1.2f;
                break;

            case 1:
                w += screenvalue;
                break;

            // Width 1080: the fish uses two steps until 270 and half a step, level, until 360.
            // Beyond that it moves diagonally down while tilting toward 15.
            case 2:
                if (w <=quarterWidth) {
                    w += 2 * screenvalue;
                }
                else
                if (w > quarterWidth && w <= thirdWidth) {
                    w += screenvalue / 2;
                    angle = 0;
                }
                else {
                    w += screenvalue;
                    h += screenvalue;
                    if (angle < 15)
                        angle += 0.2f;
                    else
                        angle = 15;
                }
                break;
            // The else test always holds when reached, so beyond a quarter width this route always
            // rises slowly with the tilt going toward -15.
            case 3:
                if (w < quarterWidth) {
                    w += screenvalue / 2;
                }
                else
                if (w >= quarterWidth) {
                    w += screenvalue / 3;
                    h -= screenvalue / 2;
                    if (angle > -15)
                        angle -= 0.2f;
                    else
                        angle = -15;
                }
                break;
            case 4:
                w += screenvalue;
                break;
            case 5:
                if (w <= quarterWidth) {
                    w += screenvalue;
                    angle = 0;
                }
                else {
                    w += screenvalue;
                    h += screenvalue;
                    if (angle <= 15)
                        angle += 0.3f;
                    else
                        angle = 15;
                }
                break;
            // The fish is level within the first fifth and at double speed until two thirds of the
            // width. After that it rises one step per frame, tilting toward -15.
            case 6:
                if (w > fifthWidth) {
                    if(w<width-thirdWidth) {
                        w += screenvalue * 2;
                        angle=0;
                    }
                    else
                    {
                        w += screenvalue;
                        h -= screenvalue;
                        if (angle > -15)
                            angle -= 0.2f;
                        else
                            angle = -15;
                    }

                }
                else
                {
                    angle=0;

                    w+=screenvalue;
                }
                break;
            // It is straight until a quarter width and rises level until a third. Then it drops at
            // 1.2 steps per axis while tilting toward 15.
            case 7:
                if (w <= quarterWidth) {
                    w += screenvalue;
                }
                else
                if (w > quarterWidth && w <= thirdWidth) {
                    h -= screenvalue;
                    w += screenvalue;
                    angle = 0;
                }
                else {
                    w += 1.2f*screenvalue;
                    h += 1.2f*screenvalue;

                    if (angle < 15)
                        angle += 0.2f;
                    else
                        angle = 15;
                }
                break;
            case 8:
                w += screenvalue;
                break;
            case 9:
                if (w <= quarterWidth) {
                    w += screenvalue;
                }
                else
                if (w > quarterWidth && w <= thirdWidth) {
                    h +=screenvalue;
                    w += screenvalue/2;
                    angle = 0;
                }
                else {
                    w += screenvalue;
                    h -= screenvalue/2;
                    if (angle > -15)
                        angle -= 0.2f;
                    else
                        angle = -15;
                }
                break;


        }

    }

    /**
     * The left margin is a third of the width. With width 1080, a fish spawned at -270 is removed
     * only once w falls below -360. The right margin is w above 1440, and the vertical margin is a
     * quarter height.
     */
    private void life() {
        if(w < -thirdWidth || w > width+width/3 || h < -height/4  || h > height + height/4) {
            life = LIFE.dead;
        }
    }

    /**
     * The four quadrant checks together cover a width/6 by height/6 square on each side of
     * Update's touch point. A fish inside it jumps three steps forward and switches to touch
     * motion.
     */
    public void touchfish(float x,float y) {

        if(w<=Update.touchX+width/6 && w >= Update.touchX
                && h >= Update.touchY-height/6 && h <= Update.touchY)
        {
            if(heading==0) {
                w += screenvalue*3;
                touch=true;
            }
            else
            { touch=true;
                w -= screenvalue*3;
            }
        }

        else if(w>Update.touchX-width/6 && w < Update.touchX
                && h >= Update.touchY-height/6 && h <= Update.touchY)
        {
            if(heading==0) {
                w += screenvalue*3;
                touch=true;
            }
            else
            { touch=true;
                w -= screenvalue*3;
            }
        }
        else if(w>Update.touchX-width/6 && w < Update.touchX
                && h<=Update.touchY+height/6 && h > Update.touchY)
        {
            if(heading==0) {
                w += screenvalue*3;
                touch=true;
            }
            else
            { touch=true;
                w -= screenvalue*3;
            }
        }
        else if(w<=Update.touchX+width/6 && w > Update.touchX
                && h<Update.touchY+height/6 && h > Update.touchY)
        {
            if(heading==0) {
                w += screenvalue*3;
                touch=true;
            }
            else
            { touch=true;
                w -= screenvalue*3;
            }
        }



    }
    /**
     * The counter wraps at 8, 10, 9, 11 and 8 for ids 0 to 4. For example, id 3 runs from 0 to 10
     * and then resets. Ids outside 0 to 4 never advance.
     */
    public void counter()
    {
        if(id==0) {
            counter++;
            if (counter >= 8)
                counter = 0;
        }
        else if(id==1) {
            counter++;
            if (counter >= 10)
                counter = 0;
        }
        else if(id==2) {
            counter++;
            if (counter >= 9)
                counter = 0;
        }
        else if(id==3) {
            counter++;
            if (counter >= 11)
                counter = 0;
        }
        else if(id==4) {

            counter++;
            if (counter >= 8)
                counter = 0;
        }

    }
}
