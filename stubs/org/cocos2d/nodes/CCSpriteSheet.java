// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: a sprite sheet, a
// node holding one texture that sprites cut their frames from.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSpriteSheet extends CCNode {
    private final CCTexture2D texture;

    private CCSpriteSheet(CCTexture2D texture) {
        this.texture = texture;
    }

    public static CCSpriteSheet spriteSheet(String file, int capacity) {
        return new CCSpriteSheet(CCTexture2D.fromAsset(file));
    }

    public CCTexture2D getTexture() {
        return texture;
    }
}
