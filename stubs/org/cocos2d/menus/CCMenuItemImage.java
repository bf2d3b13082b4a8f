// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: a menu item shown as
// an image, with another image while it is pressed (nothing is drawn).
package org.cocos2d.menus;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class CCMenuItemImage extends CCMenuItem {
    private final CCTexture2D normalImage;
    private final CCTexture2D selectedImage;

    private CCMenuItemImage(CCTexture2D normalImage, CCTexture2D selectedImage, Object target, String selector) {
        super(target, selector);
        this.normalImage = normalImage;
        this.selectedImage = selectedImage;
        contentSize = CGSize.make(normalImage.getWidth(), normalImage.getHeight());
    }

    public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
        return new CCMenuItemImage(CCTexture2D.fromAsset(normalImage), CCTexture2D.fromAsset(selectedImage),
                target, selector);
    }

    public CCTexture2D getNormalImage() {
        return normalImage;
    }
}
