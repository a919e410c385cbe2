/*
 * Owns the scene's moving objects and advances them once per updatedata call. It spawns fish,
 * Fish2, swimmers and bubbles on millisecond timers, updates each object, removes those marked
 * LIFE.dead, then delivers any pending touch. The fish, Fish2 and bubble lists are static, so
 * other classes such as Swimmer add to them directly, and each new Update replaces them. Touches
 * arrive through the static flags and coordinates, and each flag is cleared after one delivery.
 */
package com.talsabex.fishocean.lwp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class Update {
	
	/**
	 * Milliseconds between fish spawns; each spawn adds one Fish and one Fish2.
	 */
	public static long Elapsedtime = 3000;
	Fish fishob;
	public static float touchX;
	public static float touchX2;
	
	public static float touchY2;
	public static float touchY;
	
	public BubbleSwim sbob;	
	Fish2 fish2ob;
	Swimmer swimmerob;
	/**
	 * Milliseconds between background bubble spawns.
	 */
	public static long elapsedtimebubble = 1000;
	Random random = new Random();
	
	
	/**
	 * The sizes are read once when the class loads. The type ids are read again by each new Update,
	 * and Settings copies them on each change.
	 */
	static int fishtypeid=FishScreen.fishtype;
	static int bubbleid=FishScreen.bubbletype;
	static int screenWidth = FishScreen.width;
	static int screenHeight = FishScreen.height;
	static int fifthWidth = FishScreen.width / 5;
	static int quarterWidth = FishScreen.width / 4;
	static int thirdWidth = FishScreen.width / 3;

/**
 * When set, the next updatedata passes touchX, touchY to every fish and swimmer; touch2 does the
 * same with touchX2, touchY2 for swimmers only.
 */
public 	static boolean touch=false;
	public static boolean touch1=false;
	public static boolean touch2=false;

	public static ArrayList<Fish> fishArrayList;
	public static ArrayList<Fish2> fish2ArrayList;
	
	long starttime;
	/**
	 * Bubbles emitted by swimmers; it has package access so Swimmer can add to it.
	 */
	static ArrayList<BubbleSwim> sbArrayList;
	long sbtime;
	Bubble bubbleob;
	
	public static ArrayList<Bubble> bubbleArrayList;
	long bstarttime;
	
	ArrayList<Swimmer> swimmerArrayList;
	long swimtime;
	/**
	 * All timers start now, so the first fish, swimmer and bubble each appear only after a full
	 * interval.
	 */
	public Update() {
		fishtypeid=FishScreen.fishtype;
		bubbleid=FishScreen.bubbletype;
		fishArrayList = new ArrayList<Fish>();
		fish2ArrayList=new ArrayList<Fish2>();
		swimmerArrayList=new ArrayList<Swimmer>();
		starttime=System.currentTimeMillis();
		sbArrayList=new ArrayList<BubbleSwim>();
		sbtime=System.currentTimeMillis();
		
		bubbleArrayList=new ArrayList<Bubble>();
		bstarttime=System.currentTimeMillis();
		swimtime=System.currentTimeMillis();
		}


	/**
	 * A timer restarts only when it fires, so each kind spawns at most once per call even after a
	 * long gap. Random types are 0..4.
	 */
	public void updatedata() {
		
		if(FishScreen.randomfish){
			if (System.currentTimeMillis() - starttime > Elapsedtime) {
				
					fishArrayList.add(new Fish(random.nextInt(5),true));
					fish2ArrayList.add(new Fish2(random.nextInt(5),true));
					starttime = System.currentTimeMillis();
				
			}
		}else{
			if (System.currentTimeMillis() - starttime> Elapsedtime) {
				fishArrayList.add(new Fish(fishtypeid,true));
				fish2ArrayList.add(new Fish2(fishtypeid,true));
				starttime = System.currentTimeMillis();
			}
		}
		
		if(FishScreen.swimmershow){
			if (System.currentTimeMillis() - swimtime> 15000) {
				swimmerArrayList.add(new Swimmer(0,true));
				swimtime = System.currentTimeMillis();
			}
		}
		
		if(FishScreen.randombubble){
			
		
			if (System.currentTimeMillis() - bstarttime > elapsedtimebubble) {
				bubbleArrayList.add(new Bubble(random.nextInt(5)));
				bstarttime = System.currentTimeMillis();
			}
		
		}else{
		if (System.currentTimeMillis() - bstarttime > elapsedtimebubble) {
			bubbleArrayList.add(new Bubble(bubbleid));
			bstarttime = System.currentTimeMillis();
		}
	}

		// Dead objects are removed through the iterator; removing through the list during the walk
		// would throw ConcurrentModificationException.
		for (Iterator<Fish> itfish = fishArrayList.iterator(); itfish
				.hasNext();) {
			fishob=itfish.next();
			fishob.updatefish();		
			if(fishob.life==LIFE.dead){
				itfish.remove();
			}
		}
		for (Iterator<Fish2> itfish = fish2ArrayList.iterator(); itfish
				.hasNext();) {
			fish2ob=itfish.next();
			fish2ob.updatefish();		
			if(fish2ob.life==LIFE.dead){
				itfish.remove();
			}

		}
		
		// Swimmers run before the sbArrayList loop, so bubbles they add are moved in this same
		// call and the list is not changed while it is iterated.
		for (Iterator<Swimmer> swim = swimmerArrayList.iterator(); swim
				.hasNext();) {
			swimmerob=swim.next();
			swimmerob.updateswimmer();		
			if(swimmerob.life==LIFE.dead){
				swim.remove();
			}

		}
		
		for (Iterator<BubbleSwim> itsb = sbArrayList.iterator(); itsb
				.hasNext();) {
			sbob=itsb.next();
			sbob.updateXY();		
			if(sbob.life==LIFE.dead){
				itsb.remove();
			}

		}
		

		for (Iterator<Bubble> itbubble = bubbleArrayList.iterator(); itbubble
				.hasNext();) {
			bubbleob=itbubble.next();
			bubbleob.updatebubble();		
			if(bubbleob.life==LIFE.dead){
				itbubble.remove();
			}
		}
		
// The fishArrayList monitor is held during delivery; then touch is cleared so each tap is handled
// once.
if(touch){
	synchronized(fishArrayList){
		for(Fish fish: fishArrayList){  
	fish.touchfish(touchX, touchY);
	
		}
		for(Fish2 fish2: fish2ArrayList){  
	fish2.touchfish(touchX, touchY);
			}
		for(Swimmer swimmer: swimmerArrayList){  
				swimmer.touchswim(touchX, touchY);
		
			}
		touch=false;

}
}


// Only swimmers react to this second touch; touchswim reads Update.touchX2, touchY2 itself.
if(touch2){
	
	synchronized(swimmerArrayList){
	for(Swimmer swimmer: swimmerArrayList){  
swimmer.touchswim(touchX2, touchY2);

	}
	touch2=false;
}
	}
}
	

}
