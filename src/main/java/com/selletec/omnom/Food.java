/*
 * An animated food sprite that carries an id, drag and hit flags, a random value from 0 to 3, and
 * a left/right flag chosen from its starting x.
 */
package com.selletec.omnom;

import com.e3roid.drawable.sprite.AnimatedSprite;
import com.e3roid.drawable.texture.TiledTexture;

public class Food extends AnimatedSprite {
	int moved = (int)Math.round(Math.random()*3);
	int id;
	boolean dragged;
	boolean hit;
	int leftright;

	public Food(TiledTexture texture, int x, int y, int thisid) {
		super(texture, x, y);
		this.id = thisid;
		if(x<this.getWidth()/2)
		{
			this.leftright=0;
		}
		if(x>this.getWidth()/2)
		{
			this.leftright=1;
		}
	}
	
	void collided()
	{
		
	}
	

}
