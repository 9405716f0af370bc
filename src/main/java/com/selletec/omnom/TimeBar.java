/*
 * A sprite that draws the time left, from 0 to 100, as its vertical scale. add clamps at 100 and
 * rescales; remove subtracts and rescales, or calls nextLevel when the time would drop below zero.
 */
package com.selletec.omnom;

import com.e3roid.drawable.Sprite;
import com.e3roid.drawable.texture.Texture;

public class TimeBar extends Sprite {
	int timeLeft = 100;

  TimeBar(Texture texture, int posX, int posY, int full) {
      super(texture, posX, posY);
         timeLeft = full;
        // Vertical scale is timeLeft/100; full 50 draws the bar at half height.
        scale(1, (float)(timeLeft/100.0), 0, 1);
 
  }
  
  public void reposition()
  {
  	
  }

  // functions to decrement and increment bar
  public void add(int amount)
  {
  	if(timeLeft < 100 && timeLeft >= 0)
  	{
  		if(timeLeft + amount > 100)
      	{
  	  		timeLeft = 100;
  	  		
  	  		scale(1, (float)(timeLeft/100.0), 0, 0);	
  	  		reposition();
      	}else{
      			timeLeft += amount;
  	     		scale(1, (float)(timeLeft/100.0), 0, 0);
  	     		reposition();
  		}
  	}
  }
  
  public boolean nextLevel()
  {
	  return true;
  }
  
  public void remove(int amount)
  {
	  // Checked before the range test: with 10 left, removing 15 calls nextLevel and leaves
	  // timeLeft at 10, while removing 10 brings it to 0.
	  if((timeLeft-amount)<0)
  		{
  			nextLevel();
	  		
  		}else if(timeLeft <= 100 && timeLeft > 0){
  			timeLeft = timeLeft - amount;
  			scale(1, (float)(timeLeft/100.0), 0, 0);
  			reposition();
  		}
  	}
  }
