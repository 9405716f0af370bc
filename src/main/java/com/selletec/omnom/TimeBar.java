package com.selletec.omnom;

import com.e3roid.drawable.Sprite;
import com.e3roid.drawable.texture.Texture;

/**
 * Countdown bar with the same 0 to 100 scaling as Bar; running out calls nextLevel and leaves the
 * value as it was.
 */
public class TimeBar extends Sprite {
	int hunger = 100;

  TimeBar(Texture texture, int posX, int posY, int full) {
      super(texture, posX, posY);
         hunger = full;
        // Vertical scale is hunger/100; full 50 draws the bar at half height.
        scale(1, (float)(hunger/100.0), 0, 1);
 
  }
  
  public void reposition()
  {
  	
  }

  // functions to decrement and increment bar
  public void add(int amount)
  {
  	if(hunger < 100 && hunger >= 0)
  	{
  		// Caps the value, so 90 plus 30 stores 100.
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
  
  public boolean nextLevel()
  {
	  return true;
  }
  
  public void remove(int amount)
  {
	  // When the amount is more than what remains, nothing is subtracted; 10 minus 25 keeps 10 and
	  // the result of nextLevel is dropped.
	  if((hunger-amount)<0)
  		{
  			nextLevel();
	  		
  		}else if(hunger <= 100 && hunger > 0){
  			hunger = hunger - amount;
  			scale(1, (float)(hunger/100.0), 0, 0);
  			reposition();
  		}
  	}
  }
