/*
 * Rises screendpi per updateXY call; after two seconds alpha also drops 5 per call, so from 255 it
 * reaches 0 after 51 fading calls and the next call marks it dead.
 */
package com.talsabex.fishocean.lwp;

public class BubbleSwim {
public float x,y;
public int life;
long time;
public int id;
public int alpha;
	public BubbleSwim(int id,float x,float y) {
		this.id=id;
		this.x=x;
		this.y=y;
		alpha=255;
		time=System.currentTimeMillis();
		life=LIFE.live;
	}

	public void updateXY() {
		// after two seconds the bubble starts fading out while rising
		if((System.currentTimeMillis()-time)>2000){
			if(alpha>0){
				alpha-=5;
				y-=FishScreen.screendpi;
			}
			else{alpha=0;
			if(alpha==0)
			life=LIFE.dead;
			}
		}
		else
		y-=FishScreen.screendpi;
}
}
