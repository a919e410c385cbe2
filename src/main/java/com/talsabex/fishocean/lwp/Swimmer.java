/*
 * Moves one swimmer sprite across the screen. The constructor places it just off the left or right
 * edge at a random height and picks one of three paths. Each updateswimmer call then advances it
 * by screenvalue along that path, tilting and drifting vertically, and drops a BubbleSwim into
 * Update.sbArrayList about once a second. A touch near Update.touchX2, touchY2 switches it to a
 * faster escape that keeps its current tilt. Once it drifts past the area around the screen, life
 * becomes LIFE.dead so Update can remove it.
 */
package com.talsabex.fishocean.lwp;

import android.content.Context;

import java.util.Random;

public class Swimmer {
	public static Context context;
	// 0: enters from the left and swims right, 1: enters from the right and swims left
	public int heading;
	/**
	 * Position in pixels: w is horizontal and h is vertical; both start off screen.
	 */
	public float w,h;
	public float disx,disy;
	Update update;
	/**
	 * Tilt kept near -15..15; its sign decides whether the escape in touchcall climbs or dives.
	 */
	public float angle = 0;
	/**
	 * Path chosen at construction, 0 to 2; left() and right() read it on every step.
	 */
	public int turn;
	public float pos;
	public boolean touch;
	public long time;
	public static float value =1;
	public int id;
	/**
	 * Read once when the class loads, so later screen size changes are not seen by swimmers.
	 */
	static float width=FishScreen.width,height=FishScreen.height;
	static float halfWidth=width/2;
	static float thirdWidth =width/3;
	static float quarterWidth =width/4;
	static float fifthWidth =width/5;
	Random random = new Random();	
	public int life;
	long start;
	public int counter;
	/**
	 * Step size in pixels per update, screendpi times value; it is static, so each new Swimmer
	 * resets it for all of them.
	 */
	static float screenvalue;
	public Swimmer(int id,boolean b) {
		this.id=id;
		this.start = System.currentTimeMillis();
		this.time=System.currentTimeMillis();
		this.turn = random.nextInt(3);
		screenvalue=FishScreen.screendpi*value;
		life=LIFE.live;
		touch=false;
		
		position();
	}

	/**
	 * With "both" a coin flip picks the side, "left" starts at w = -width/2 with heading 0, and
	 * anything else starts at 1.5 width with heading 1. h falls in [height/4, 3*height/4), e.g.
	 * 480..1439 for height 1920.
	 */
	private void position() {
		if(FishScreen.swimmerdirection.equals("both")){
			int side = random.nextInt(2);
		switch (side) {
		case 0:
			heading=0;
			w=-width/2;
			h=FishScreen.height/4+Math.max(0, random.nextInt(FishScreen.height/2));
			break;
		case 1:
			heading=1;
			w=FishScreen.width*1.5f;
			h=FishScreen.height/4+Math.max(0, random.nextInt(FishScreen.height/2));
			
			break;

		default:
			break;
		}
		}else if(FishScreen.swimmerdirection.equals("left")){
			heading=0;
			w=-FishScreen.width/2;
			h=FishScreen.height/4+Math.max(0, random.nextInt(FishScreen.height/2));
		}else{
			heading=1;
			w=FishScreen.width*1.5f;
			h=FishScreen.height/4+Math.max(0, random.nextInt(FishScreen.height/2));
			
		}
		
	}

	/**
	 * The bounds check runs after the move, so a swimmer that leaves the area in this step is dead
	 * at once.
	 */
	public void updateswimmer() {
		if(touch){
			touchcall();
		}else{
			nottouchcall();
		}
		life();
	}

	
	/**
	 * Moves three normal steps along the heading. A nonzero angle keeps growing away from 0, is
	 * capped at ±15, and moves h one step per call (heading 0 with a positive angle raises h;
	 * heading 1 mirrors this). With angle exactly 0 it only moves horizontally.
	 */
	private void touchcall() {
		if(heading==0){
			
			if(angle>0){
				w+=screenvalue*3f;
				h+=screenvalue;
				angle+=.2f;
				if(angle>=15){
					angle=15;
				}
			}else if(angle<0){
				w+=screenvalue*3f;
				h-=screenvalue;
				angle-=.2f;
				if(angle<-15){
					angle=-15;
				}
			
			}else{
				w+=screenvalue*3f;
			}
		}else if(heading==1){
			
			if(angle>0){
				w-=screenvalue*3f;
				h-=screenvalue;
				angle+=.2f;
				if(angle>=15){
					angle=15;
				}
			}else if(angle<0){
				w-=screenvalue*3f;
				h+=screenvalue;
				angle-=.2f;
				if(angle<-15){
					angle=-15;
				}
			
			}else{
				w-=screenvalue*3f;
			}
		}
	
	}

	/**
	 * A bubble is released once more than 1000 ms have passed since start, with a horizontal
	 * offset that depends on heading.
	 */
	private void nottouchcall() {
		if(heading==0){
			left();
			if(System.currentTimeMillis()-start>1000){
				Update.sbArrayList.add(new BubbleSwim(0,w+width/2.6f, h+height/6));
				start=System.currentTimeMillis();
			}
		}else{
			right();
			
			if(System.currentTimeMillis()-start>1000){
				Update.sbArrayList.add(new BubbleSwim(0,w+width/10.2f, h+height/6));
				start=System.currentTimeMillis();
			}
		}
	
	}

	 
	
	/**
	 * Moves w down (heading 1). Paths 0 and 1 go straight while w is at or above width -
	 * quarterWidth, then fall or rise half a step per update while tilting by 0.3. Because the
	 * limit is tested before the change, angle can pass ±15 by up to 0.3 for one step before the
	 * clamp. Path 2 stays level.
	 */
	private void right() {
		switch (turn) {
		case 0:
			if(w>=width-quarterWidth){
				w -= screenvalue;
				angle=0;
			}else{
			w-=screenvalue;
			h+=screenvalue/2;
			if(angle>=-15){
				angle-=.3f;
			}else{
				angle=-15;
			}
			}
			break;
case 1:
	if(w>=width-quarterWidth){
		w -= screenvalue;
		angle=0;
	}else{
			w-=screenvalue;
			h-=screenvalue/2;
			if(angle<=15){
				angle+=.3f;
			}else{
				angle=15;
			}
			}
			break;
		
case 2:
	
		w-=screenvalue;
	
			break;
		}
		
	}

	/**
	 * Moves w up (heading 0). Path 0 goes straight until w reaches thirdWidth, then falls and
	 * tilts. Path 1 stays level. Path 2 goes straight until halfWidth, then halves its horizontal
	 * speed and rises. For width 1080 these turns happen at w = 360 and w = 540.
	 */
	private void left() {
		switch (turn) {
		case 0:
			if(w<thirdWidth){
				w += screenvalue;
				angle=0;
			}else{

				w+=screenvalue;
			h+=screenvalue/2;
			if(angle<=15){
				angle+=.3f;
			}else{
				angle=15;
			}
			}
			break;
case 1:
	
			w+=screenvalue;
			break;
		
case 2:
	if(w<halfWidth){
		w += screenvalue;
		angle=0;
	}else{
			w+=screenvalue/2;
			h-=screenvalue/2;
			if(angle>-15){
				angle-=.3f;
			}else{
				angle=-15;
			}
			}
			break;
		}
		
	}

	private void life() {
		
		// Spawn points lie exactly on these limits (w = -width/2 or 1.5 width), and the strict
		// comparisons keep a new swimmer alive.
		if(w<-halfWidth || w>width+width/2 ||h<-height/2 || h> height + height/2){

			life = LIFE.dead;
		}
		
	}

/**
 * Only while id is 0, counter cycles through 0..10 and wraps to 0 on reaching 11.
 */
public void counter(){
	if(id ==0){
counter++;
if(counter>=11){
	counter=0;
}
	}
}


	/**
	 * The four tests are the quadrants of a box reaching width/2 and height/2 around
	 * Update.touchX2, touchY2. If w, h lies in any of them, the swimmer enters touch mode, id
	 * becomes 0 and it jumps three steps along its heading.
	 */
	public void touchswim(float posx, float posy) {
		if((w <= Update.touchX2+width/2&& w>=Update.touchX2) &&( h>=Update.touchY2-height/2 &&h<=Update.touchY2)){
			if(heading==0){
				id=0;
			w+=screenvalue*3f;
			touch=true;
			
			}else{
				id=0;
				touch=true;
				w-=screenvalue*3f;
			}
			}else if((w>Update.touchX2-width/2&& w<Update.touchX2) && (h>=Update.touchY2-height/2 &&h<=Update.touchY2)){

				if(heading==0){
					id=0;
				w+=screenvalue*3f;
				touch=true;
				
				}else{
					id=0;
					touch=true;
					w-=screenvalue*3f;
				}
			}
				else if((w>Update.touchX2-width/2&& w<Update.touchX2)&& (h<=Update.touchY2+height/2 &&h>Update.touchY2)){

					if(heading==0){
						id=0;
					w+=screenvalue*3f;
					touch=true;
					
					}else{
						id=0;touch=true;w-=screenvalue*3f;
					}
				}else if((w<=Update.touchX2+width/2&& w>Update.touchX2 )&&( h<Update.touchY2+height/2 &&h>Update.touchY2)){
					if(heading==0){
						id=0;
					w+=screenvalue*3f;
					touch=true;
					
					}else{touch=true;id=0;w-=screenvalue*3f;
					}
				}
		
	}
}
