// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: a sprite, showing a
// rectangle of its texture (nothing is drawn).
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
    private CCTexture2D texture;
    private CGRect textureRect = CGRect.make(0, 0, 0, 0);

    public static CCSprite sprite(String file) {
        CCSprite sprite = new CCSprite();
        sprite.setTexture(CCTexture2D.fromAsset(file));
        sprite.setTextureRect(CGRect.make(0, 0, sprite.texture.getWidth(), sprite.texture.getHeight()));
        return sprite;
    }

    public void setTexture(CCTexture2D texture) {
        this.texture = texture;
    }

    public CCTexture2D getTexture() {
        return texture;
    }

    /** The rectangle sets the sprite's size. */
    public void setTextureRect(CGRect rect) {
        textureRect = rect;
        contentSize = CGSize.make(rect.size.width, rect.size.height);
    }

    public CGRect getTextureRect() {
        return textureRect;
    }
}
