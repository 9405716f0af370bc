/*
 * A tiled sprite for a food box item that stores the index passed to its constructor as id.
 */
package com.selletec.omnom;

import com.e3roid.drawable.sprite.TiledSprite;
import com.e3roid.drawable.texture.TiledTexture;

public class OldFoodBoxItem extends TiledSprite {
	int foodid;
	int id;
	

	
		public OldFoodBoxItem( TiledTexture texture, int posX, int posY, int i ) {
        super(texture, posX, posY);
        this.id=i;
      
        	}
}
