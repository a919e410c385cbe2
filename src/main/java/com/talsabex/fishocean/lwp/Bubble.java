/*
 * Models one rising bubble: it starts on the bottom edge in a horizontal band picked by the shared
 * static dir, then moves up on each updatebubble call until it passes the screen margins and is
 * marked dead.
 */
package com.talsabex.fishocean.lwp;

import java.util.Random;

public class Bubble {
public float w,h;
public int id;
static int width=FishScreen.width;
Random random=new Random();
static int dir=0;
public float dis;
public int choice;
static float dpi=FishScreen.screendpi;
public float screenvalue;
public static float value=1;
static int height=FishScreen.height;
static float vary=1;
public int life;
	public Bubble(int id) {
		this.id=id;
		position();
		screenvalue=FishScreen.screendpi*value;
		choice=random.nextInt(3);
		direction();
		life=LIFE.live;
	}
	private void position() {
		switch (dir) {
		case 0:
			w=random.nextInt(width/3);
			h=height;
			break;
		case 1:
			w=width/3+random.nextInt(width/3);
			h=height;
			break;
		case 2:
			w=width-random.nextInt(width/5);
			h=height;
			break;

		default:
			break;
		}
		
	}
	public void updatebubble() {
		// Rise per call is screenvalue plus dis, where dis is screenvalue, a half or a third of it
		// by choice; e.g. screendpi 2, value 1, choice 1 gives 2 + 1 = 3 px.
		h=h-screenvalue-dis;
		if(w<-width/4||w>width+100||h<-height/4||h>FishScreen.height+100)
			life=LIFE.dead;
	}
	private void direction() {
		switch (choice) {
		case 0:
			dis=screenvalue;
			break;
		case 1:
			dis=screenvalue/2;
			break;
		case 2:
			dis=screenvalue/3;
			break;
		default:
			break;
		}
		
	}

	
}
