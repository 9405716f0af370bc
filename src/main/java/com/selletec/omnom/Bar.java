/*
 * A sprite that draws a hunger level from 0 to 100 as its vertical scale; add and remove change
 * the level, clamp it to that range and rescale the sprite.
 */
package com.selletec.omnom;

import com.e3roid.drawable.Sprite;
import com.e3roid.drawable.texture.Texture;

public class Bar extends Sprite {
	int hunger = 100;

  Bar(Texture texture, int posX, int posY, int full) {
      super(texture, posX, posY);
         hunger = full;
        scale(1, (float)(hunger/100.0), 0, 1);
        reposition();
  }
  
  public void reposition()
  {
  	
  }

  // functions to decrement and increment bar
  public void add(int amount)
  {
  	// Does nothing when hunger is already 100; otherwise it clamps, so 90 plus 20 gives 100 and a
  	// scale of 1.0.
  	if(hunger < 100 && hunger >= 0)
  	{
  		if(hunger + amount > 100)
      	{
  	  		hunger = 100;
  	  		
  	  		scale(1, (float)(hunger/100.0), 0, 0);	
  	  		reposition();
      	}else{
      			hunger += amount;
  	     		scale(1, (float)(hunger/100.0), 0, 0);
  	     		reposition();
  		}
  	}
  }
  
  /**
   * Does nothing at 0; otherwise it clamps, so 10 minus 30 gives 0 and scales the bar to zero
   * height.
   */
  public void remove(int amount)
  {
  	if(hunger <= 100 && hunger > 0)
  	{
  		if(hunger-amount < 0)
  		{
  			hunger=0;
  			scale(1,(float)(hunger/100.0),0,0);
  			reposition();
  			
  		}else{
  			hunger = hunger - amount;
  			scale(1, (float)(hunger/100.0), 0, 0);
  			reposition();
  		}
  	}
  }

}
